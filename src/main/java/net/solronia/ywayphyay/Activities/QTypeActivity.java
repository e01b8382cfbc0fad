/*
 * Reads the chosen chapter ids from the ChapterId extra and gives each of three buttons a listener
 * that starts its test activity. The listener passes the ids under chapter_id and the type number
 * 1, 2 or 3 under question_type_id.
 */
package net.solronia.ywayphyay.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.Counters;

/**
 * Starts the multiple-choice, true/false or blank test on the chapters chosen in ChapterActivity,
 * and notes the start time that ResultActivity measures from.
 */
public class QTypeActivity extends AppCompatActivity {

    ArrayList<Integer> chapterIds = new ArrayList<>();

    private View.OnClickListener startTest(final Class<?> testActivity, final int questionTypeId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putIntegerArrayList("chapter_id", chapterIds);
                bundle.putInt("question_type_id", questionTypeId);
                // Counters.startTime is shared static state, set at the tap, so the measured time
                // also covers the test's own loading.
                Counters.startTime = System.currentTimeMillis();
                Intent intent = new Intent(QTypeActivity.this, testActivity);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qtype);
        setTitle("Choose Question Type");

        chapterIds = getIntent().getExtras().getIntegerArrayList("ChapterId");

        // MCActivity matches AnswerRecord.total against this number, so these numbers must match
        // the stored question types.
        findViewById(R.id.mc_btn).setOnClickListener(startTest(MCActivity.class, 1));
        findViewById(R.id.tf_btn).setOnClickListener(startTest(TFActivity.class, 2));
        findViewById(R.id.blank_btn).setOnClickListener(startTest(BlankActivity.class, 3));
    }
}
