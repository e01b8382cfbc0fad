/*
 * Builds a ten-question test for one question type from the chapters chosen on the screen before,
 * then shows it in a ViewPager. onCreate opens Realm, gathers the AnswerRecord rows of each
 * chapter id whose total field equals the type id and whose score field equals the chapter id, and
 * finishes early if none of the chapters has any. It then picks ten questions by taking the
 * non-empty chapters in turn, stores each pick as a ChapterRecord after clearing the old ones, and
 * hands the list to SubjectPagerAdapter before closing Realm. Pressing back asks for confirmation
 * before returning to MainActivity.
 */
package net.solronia.ywayphyay.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.adapter.IndicatorAdapter;
import net.solronia.ywayphyay.adapter.SubjectPagerAdapter;
import net.solronia.ywayphyay.data.QuestionItem;
import net.solronia.ywayphyay.model.AnswerRecord;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.util.RealmHelper;

public class TFActivity extends AppCompatActivity {

    /**
     * Raw list of per-chapter query results, holding only non-empty ones, so each element taken
     * from it needs the cast seen below.
     */
    ArrayList<RealmResults> chapterResultLists = new ArrayList<>();
    RealmResults<ChapterRecord> pendingResults;
    RealmResults<AnswerRecord> chapterResults;
    int questionTypeId;
    RealmHelper realmConfigHelper;
    Realm realm;
    /**
     * Filled with exactly ten items by the picking loop, then handed to the pager adapter.
     */
    List<QuestionItem> questions = new ArrayList<>();
    int questionIndex = 0;
    ArrayList<Integer> chapterIds = new ArrayList<>();

    FragmentStatePagerAdapter pagerAdapter;


    //Questions counter Recycler view
    RecyclerView indicatorView;
    IndicatorAdapter indicatorAdapter;

    @Override
    public void onBackPressed() {

        // Back never leaves directly: Yes starts MainActivity and finishes this test, No only
        // dismisses the dialog.
        AlertDialog.Builder aB = new AlertDialog.Builder(this);
        aB.setMessage("Do you want to stop this test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(TFActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("No", null);

        aB.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tf);

        //indicator view
        indicatorView = (RecyclerView) findViewById(R.id.id_recycler_view_pager_indicator);
        indicatorAdapter = new IndicatorAdapter(getApplicationContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        indicatorView.setLayoutManager(linearLayoutManager);
        indicatorView.setAdapter(indicatorAdapter);

        Bundle bundle = getIntent().getExtras();
        // Without a chosen chapter that has a question of this type, the screen only says so.
        chapterIds = bundle.getIntegerArrayList("chapter_id");
        questionTypeId = bundle.getInt("question_type_id");

        realmConfigHelper = new RealmHelper();
        realm = Realm.getInstance(realmConfigHelper.getConfig(this));

        for (int i = 0; i < chapterIds.size(); i++) {
            chapterResults = realm.where(AnswerRecord.class)
                    .equalTo("total", questionTypeId)
                    .equalTo("score", chapterIds.get(i)).findAll();

            // A chapter with no question of this type has none to give.
            if (chapterResults.size() > 0) {
                chapterResultLists.add(chapterResults);
            }
        }
        if (chapterResultLists.isEmpty()) {
            Toast.makeText(getApplicationContext(),
                    "Questions are not still available yet for this chapter. Please retry later",
                    Toast.LENGTH_SHORT).show();
            realm.close();
            finish();
            return;
        }

        Random random = new Random();
        int j = 0;
        List<Object> picked = new ArrayList<>();

        // pick 10 random questions, taking the chapters in turn
        for (int i = 0; i < 10; i++) {

            // Each turn starts from a random position in the current chapter's results.
            int index = random.nextInt(chapterResultLists.get(j).size());
            // A question already taken gives way to the next while its chapter has others left;
            // each chapter has given i / chapterResultLists.size() questions so far.
            while (i / chapterResultLists.size() < chapterResultLists.get(j).size()
                    && picked.contains(chapterResultLists.get(j).get(index))) {
                // Steps forward and wraps to the chapter's first question; in a chapter of 4 with
                // index 3 already taken, the next one tried is 0.
                index = (index + 1) % chapterResultLists.get(j).size();
            }
            AnswerRecord answerRecord = (AnswerRecord) chapterResultLists.get(j).get(index);
            picked.add(answerRecord);
            questions.add(new QuestionItem(
                    answerRecord.getId(), answerRecord.getScore(), answerRecord.getLabel(),
                    answerRecord.getNote(), answerRecord.getSubject(), answerRecord.getChapter(),
                    answerRecord.getAnswer(), answerRecord.getHint(),
                    answerRecord.getTotal()));

            // Advances to the next chapter and wraps to the first; with three chapters j runs 0,
            // 1, 2, 0 and so on, so the ten picks split 4, 3, 3.
            j = j < chapterResultLists.size() - 1 ? ++j : 0;
        }

        pendingResults = realm.where(ChapterRecord.class).findAll();
        // Both branches write the same rows; this one first deletes the ChapterRecord rows left by
        // an earlier test so only the ten new picks remain.
        if (pendingResults.size() > 0) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    pendingResults.deleteAllFromRealm();
                }
            });


            // Each pick is saved in its own transaction, with its label as title and its answer as
            // subject.
            for (QuestionItem question : questions) {
                realm.beginTransaction();
                ChapterRecord chapterRecord = realm.createObject(ChapterRecord.class);
                chapterRecord.assignTitle(question.getLabel());
                chapterRecord.assignSubject(question.getAnswer());

                chapterRecord.assignId(2);
                realm.commitTransaction();
            }

        } else {

            for (QuestionItem question : questions) {
                realm.beginTransaction();
                ChapterRecord chapterRecord = realm.createObject(ChapterRecord.class);
                chapterRecord.assignTitle(question.getLabel());
                chapterRecord.assignSubject(question.getAnswer());

                chapterRecord.assignId(2);
                realm.commitTransaction();
            }

        }


        ViewPager pager = (ViewPager) findViewById(R.id.vpPager);
        pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), questions);
        pager.setAdapter(pagerAdapter);
        // Closed at the end of onCreate; the pager gets the QuestionItem objects built from field
        // values above, not the query results.
        realm.close();
    }
}
