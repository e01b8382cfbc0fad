/*
 * Shows the outcome of a finished ten-question test, saves it as a ScoreRecord and prunes older
 * records. It takes the correct count and question type from the intent extras, the elapsed time
 * from the static Counters start time set before this screen, and the subject from static
 * ScoreRecord state set when a subject card was tapped. All store work happens inside onCreate,
 * which opens and closes its own Realm instance; the home button returns to MainActivity and
 * finishes this screen, while the history button opens ViewHistory on top of it.
 */
package net.solronia.ywayphyay.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.Counters;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.model.ScoreRecord;
import net.solronia.ywayphyay.util.RealmHelper;

public class ResultActivity extends AppCompatActivity {

    TextView correctCountView;
    TextView wrongCountView;
    Button homeButton;
    Button historyButton;
    TextView timeView;
    String time;
    int questionTypeId;
    int correctCount;
    RealmResults<ScoreRecord> savedResults;

    RealmHelper realmConfigHelper;
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);


        Bundle bundle = getIntent().getExtras();
        correctCount = bundle.getInt("Result");
        questionTypeId = bundle.getInt("Question_typeId");


        /*---- custom fonts loading for spent time view ----*/

        Typeface digitalFont = Typeface.createFromAsset(getAssets(),"fonts/digital-7_mono.ttf");
        timeView = (TextView)findViewById(R.id.spent_time);
        timeView.setTypeface(digitalFont);
        time = bundle.getString("Time");

        /*---- end of time counting and displaying ----*/
        // The elapsed span ends when this screen opens. Counters.startTime must already hold the
        // start time.
        Counters.endTime = System.currentTimeMillis();

        // Minutes are the whole minutes of the span and seconds the remainder; 125000 ms gives 2
        // minutes and 125 - 120 = 5 seconds, shown as 2 min : 5 sec.
        timeView.setText(String.format("%d min : %d sec", TimeUnit.MILLISECONDS.toMinutes
                        (Counters.endTime - Counters.startTime),
                TimeUnit.MILLISECONDS.toSeconds
                        (Counters.endTime - Counters.startTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes
                                (Counters.endTime - Counters.startTime))));


        /*---- title based on subject ----*/
        switch (ScoreRecord.getCurrentSubjectId()) {
            case 2:
                setTitle("Myanmar");
                break;

            case 3:
                setTitle("English");
                break;

            case 4:
                setTitle("Maths");
                break;

            case 5:
                setTitle("Chemistry");
                break;

            case 6:
                setTitle("Physics");
                break;

            case 7:
                setTitle("Biology");
                break;

            default:
                break;
        }
        /*---- end of title changing ----*/


        homeButton = (Button) findViewById(R.id.home);
        historyButton = (Button) findViewById(R.id.history);
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ResultActivity.this, ViewHistory.class);
                startActivity(intent);

            }
        });

        //correct and wrong value count
        correctCountView = (TextView) findViewById(R.id.correct_no);
        wrongCountView = (TextView) findViewById(R.id.wrong_no);
        correctCountView.setText("" + correctCount);
        // Wrong answers are whatever is left of ten, the number of questions TFActivity picks; 7
        // correct shows 3 wrong.
        wrongCountView.setText("" + (10 - correctCount));

        Date currentDate = new Date();

        //save the result
        realmConfigHelper = new RealmHelper();
        realm = Realm.getInstance(realmConfigHelper.getConfig(this));
        // The record stores the subject number as id, the question type in attempts and the
        // correct count as ratio.
        realm.beginTransaction();
        ScoreRecord scoreRecord = realm.createObject(ScoreRecord.class);
        scoreRecord.assignId(ScoreRecord.getCurrentSubjectId());
        scoreRecord.assignAttempts(questionTypeId);
        scoreRecord.assignCreatedAt(currentDate);
        scoreRecord.assignRatio(correctCount);


        realm.commitTransaction();

        realm.where(ChapterRecord.class).findAll();


        // The count covers every record of this question type across all subjects; when it is
        // exactly six, the oldest record by createdAt for the current subject and type is removed.
        if (realm.where(ScoreRecord.class).equalTo("attempts", questionTypeId).count() == 6) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    savedResults = realm.where(ScoreRecord.class)
                            .equalTo("id", ScoreRecord.getCurrentSubjectId())
                            .equalTo("attempts", questionTypeId)
                            .findAll();

                    savedResults = savedResults.sort("createdAt");
                    savedResults.deleteFirstFromRealm();
                }
            });
        }
        // Closed before the button listeners run; they only start activities and never touch the
        // store.
        realm.close();


        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ResultActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        });


    }
}
