/*
 * Turns the chapter ids and question type passed in the intent into a ten-question test. For each
 * chapter it queries the AnswerRecords of that type (total holds the type, score the chapter id),
 * drops empty chapters and picks ten questions from the rest in turn. The stored ChapterRecord
 * history is then replaced by one entry per chosen question, and the questions go to a
 * DetailPagerAdapter. When no chapter has any question it shows a toast and closes instead.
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
import net.solronia.ywayphyay.adapter.DetailPagerAdapter;
import net.solronia.ywayphyay.adapter.IndicatorAdapter;
import net.solronia.ywayphyay.data.QuestionItem;
import net.solronia.ywayphyay.model.AnswerRecord;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.util.RealmHelper;

/**
 * Builds a ten-question multiple-choice test from the chosen chapters and pages through it.
 */
public class MCActivity extends AppCompatActivity {

    /**
     * Holds only non-empty results, so random.nextInt below always gets a positive bound.
     */
    ArrayList<RealmResults> chapterResultLists = new ArrayList<>();
    /**
     * Kept as a field so the anonymous transaction below can read it.
     */
    RealmResults<ChapterRecord> pendingResults;
    RealmResults<AnswerRecord> chapterResults;
    /**
     * 1, 2 or 3, as QTypeActivity sends it.
     */
    int questionTypeId;
    RealmHelper realmConfigHelper;
    Realm realm;
    List<QuestionItem> questions = new ArrayList<>();
    ArrayList<Integer> chapterIds = new ArrayList<>();

    FragmentStatePagerAdapter pagerAdapter;

    //Questions counter Recycler view
    RecyclerView indicatorView;
    IndicatorAdapter indicatorAdapter;

    /**
     * Back asks for confirmation. "Yes" returns to MainActivity and closes the test, and "No"
     * leaves it running.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder aB = new AlertDialog.Builder(this);
        aB.setMessage("Do you want to stop this test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(MCActivity.this, MainActivity.class);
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
        setContentView(R.layout.activity_mc);

        //indicator view
        indicatorView = (RecyclerView) findViewById(R.id.id_recycler_view_pager_indicator_mc);
        indicatorAdapter = new IndicatorAdapter(getApplicationContext());
        indicatorView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        indicatorView.setAdapter(indicatorAdapter);

        // Needs both extras; a start without extras throws here.
        Bundle bundle = getIntent().getExtras();
        chapterIds = bundle.getIntegerArrayList("chapter_id");
        questionTypeId = bundle.getInt("question_type_id");

        realmConfigHelper = new RealmHelper();
        realm = Realm.getInstance(realmConfigHelper.getConfig(this));

        // One result list per chosen chapter, in the order the ids were passed.
        for (int i = 0; i < chapterIds.size(); i++) {
            chapterResults = realm.where(AnswerRecord.class)
                    .equalTo("total", questionTypeId)
                    .equalTo("score", chapterIds.get(i)).findAll();

            // A chapter with no question of this type has none to give.
            if (chapterResults.size() > 0) {
                chapterResultLists.add(chapterResults);
            }
        }
        // Closes the store and returns before picking, because on an empty list
        // chapterResultLists.get(0) would throw.
        if (chapterResultLists.isEmpty()) {
            Toast.makeText(getApplicationContext(),
                    "Questions are not still available yet for this chapter. Please retry later",
                    Toast.LENGTH_SHORT).show();
            realm.close();
            finish();
            return;
        }

        // pick 10 random questions, taking the chapters in turn; a question already taken gives
        // way to the next while its chapter has others left (each has given i / size so far)
        Random random = new Random();
        int j = 0;
        List<Object> picked = new ArrayList<>();
        // Always ten picks, even when the chapters hold fewer than ten questions between them;
        // repeats fill the gap.
        for (int i = 0; i < 10; i++) {
            int index = random.nextInt(chapterResultLists.get(j).size());
            // i / size is how many questions chapter j has given so far, since j walks the
            // chapters in turn. While that count is below the chapter's size an unpicked question
            // remains, so the stepping ends. Once the chapter is used up, this check ends the
            // search and a repeat is taken. Example: with chapters of 3 and 20, at i = 6 and j = 0
            // the count is 6 / 2 = 3, which is not below 3, so one of the three is reused.
            while (i / chapterResultLists.size() < chapterResultLists.get(j).size()
                    && picked.contains(chapterResultLists.get(j).get(index))) {
                // Steps forward and wraps; with size 4, index 3 becomes 0.
                index = (index + 1) % chapterResultLists.get(j).size();
            }
            AnswerRecord answerRecord = (AnswerRecord) chapterResultLists.get(j).get(index);
            picked.add(answerRecord);
            // Copies the record's fields into a plain QuestionItem, which the pager reads after
            // realm.close() below.
            questions.add(new QuestionItem(
                    answerRecord.getId(), answerRecord.getScore(), answerRecord.getLabel(),
                    answerRecord.getNote(), answerRecord.getSubject(), answerRecord.getChapter(),
                    answerRecord.getAnswer(), answerRecord.getHint(),
                    answerRecord.getTotal()));

            // Moves to the next chapter and wraps; with three chapters j goes 0, 1, 2, 0.
            j = j < chapterResultLists.size() - 1 ? ++j : 0;
        }

        // The history of the last test gives way to one ChapterRecord per question, with id 1.
        pendingResults = realm.where(ChapterRecord.class).findAll();
        // The delete commits as its own step before any new entry is written.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                pendingResults.deleteAllFromRealm();
            }
        });
        for (QuestionItem question : questions) {
            // Each entry is created and committed in its own transaction.
            realm.beginTransaction();
            ChapterRecord chapterRecord = realm.createObject(ChapterRecord.class);
            // title holds the question text and subject the correct answer. AppTestBase.entry
            // finds entries by this title.
            chapterRecord.assignTitle(question.getLabel());
            chapterRecord.assignSubject(question.getAnswer());
            chapterRecord.assignId(1);
            realm.commitTransaction();
        }

        ViewPager pager = (ViewPager) findViewById(R.id.vpPager);
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), questions);
        pager.setAdapter(pagerAdapter);
        // Closed only after everything is written; the pager works from the copied questions.
        realm.close();
    }
}
