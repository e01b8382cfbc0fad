/*
 * Builds a ten-question test and shows it one question per page. onCreate reads chapter ids and a
 * question type from the intent, queries the Realm AnswerRecord rows whose "total" matches the
 * type and whose "score" matches each chapter, and keeps the non-empty result sets. It then draws
 * questions from those sets in turn, copies each into a QuestionItem, rewrites the stored
 * ChapterRecord rows to list the chosen questions, and hands the items to an ItemPagerAdapter.
 * Pressing back asks for confirmation before returning to MainActivity.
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
import android.util.Log;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.adapter.IndicatorAdapter;
import net.solronia.ywayphyay.adapter.ItemPagerAdapter;
import net.solronia.ywayphyay.data.QuestionItem;
import net.solronia.ywayphyay.model.AnswerRecord;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.util.RealmHelper;

public class BlankActivity extends AppCompatActivity
{

    /**
     * Filled in draw order by onCreate; holds exactly ten items once onCreate gets past the empty
     * check.
     */
    List<QuestionItem> questionItems = new ArrayList<>();
    ArrayList<Integer> chapterIds = new ArrayList<Integer>();
    RealmResults<AnswerRecord> questionResults;
    FragmentStatePagerAdapter pagerAdapter;
    Realm realm;
    RealmHelper realmHelper;
    int questionTypeId;
    int currentIndex=0;
    RecyclerView pagerIndicator;
    IndicatorAdapter indicatorAdapter;
    ChapterRecord historyEntry;
    RealmResults<ChapterRecord> results;
    /**
     * One non-empty result set per chapter, in the order of chapterIds; the list is raw-typed, so
     * each drawn element needs the cast to AnswerRecord.
     */
    ArrayList<RealmResults> questionLists = new ArrayList<RealmResults>();

    @Override
    public void onBackPressed()
    {
        // Replaces the default back action: "Yes" opens MainActivity and finishes this test, while
        // "No" has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this)
            .setMessage("Do you want to stop this test?")
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent intent = new Intent(BlankActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            })
            .setNegativeButton("No",null)
            .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        pagerIndicator = (RecyclerView) findViewById(R.id.id_recycler_view_pager_indicator_blank);

        indicatorAdapter = new IndicatorAdapter(getApplicationContext());

        pagerIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        pagerIndicator.setAdapter(indicatorAdapter);

        // The launching intent must carry extras with a "chapter_id" integer list; without the
        // extras or that list, the calls below fail on a null reference. A missing
        // "question_type_id" reads as 0.
        Bundle extras = getIntent().getExtras();
        chapterIds=extras.getIntegerArrayList("chapter_id");
        questionTypeId=extras.getInt("question_type_id");

        realmHelper = new RealmHelper();
        // This instance is closed on both ways out of onCreate: the early finish and the end of
        // the method.
        realm = Realm.getInstance(realmHelper.getConfig(BlankActivity.this));

        for(int i=0; i < chapterIds.size(); i++)
        {
            questionResults = realm.where(AnswerRecord.class).equalTo("total", questionTypeId).equalTo("score",chapterIds.get(i)).findAll();

            // A chapter with no question of this type has none to give.
            if (questionResults.size() > 0) {
                questionLists.add(questionResults);
            }
        }
        // The return matters here: the draw loop below would otherwise index into an empty list.
        if (questionLists.isEmpty()) {
            Toast.makeText(getApplicationContext(),
                    "Questions are not still available yet for this chapter. Please retry later",
                    Toast.LENGTH_SHORT).show();
            realm.close();
            finish();
            return;
        }

        // Pick 10 random questions, taking one chapter after another in turn
        Random random= new Random();
        int i = 0;
        List<Object> picked = new ArrayList<>();
        // For example, with three chapters i runs 0,1,2,0,..., so the chapters supply 4, 3 and 3
        // questions. A question already taken gives way to the next while its chapter has others
        // left; each chapter has given j / questionLists.size() questions so far.
        for(int j = 0; j < 10; j++)
        {
            // nextInt needs a positive bound, which holds because only non-empty sets were kept.
            int index = random.nextInt(questionLists.get(i).size());
            while (j / questionLists.size() < questionLists.get(i).size() && picked.contains(questionLists.get(i).get(index)))
            {
                index = (index + 1) % questionLists.get(i).size();
            }
            AnswerRecord theQuestion=(AnswerRecord) questionLists.get(i).get(index);
            picked.add(theQuestion);

            // Copies the record's values into a plain QuestionItem, which the pager receives after
            // the Realm is closed.
            questionItems.add(new QuestionItem(theQuestion.getId(),theQuestion.getScore(),theQuestion.getLabel(),theQuestion.getNote(),theQuestion.getSubject(),theQuestion.getChapter(),theQuestion.getAnswer(),theQuestion.getHint(),theQuestion.getTotal()));

            // Moves on to the next chapter set, wrapping back to the first after the last.
            if(i < questionLists.size()-1)
            {
                i++;
            }
            else
            {
                i = 0;
            }
        }


        Log.d("lol","haha");


        results=realm.where(ChapterRecord.class).findAll();
        Log.d("rshistory",""+results.size());

        // Both branches store the same ten ChapterRecord entries; this one first clears every
        // existing ChapterRecord so that only the new test remains.
        if(results.size()>0)
        {
            // results.deleteAllFromRealm() runs inside the executeTransaction callback, before any new
            // entry is written.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                }
            });

            for(QuestionItem singleItem:questionItems)
            {
                // Each entry gets its own beginTransaction()/commitTransaction() pair, so ten questions mean
                // ten separate pairs.
                realm.beginTransaction();

                historyEntry = realm.createObject(ChapterRecord.class);

                historyEntry.assignTitle(singleItem.getLabel());
                historyEntry.assignSubject(singleItem.getAnswer());
                // Every entry gets the same id, 3, which the re-query below filters on.
                historyEntry.assignId(3);

                realm.commitTransaction();
            }
            // After the clear, only the ten new rows exist and all carry id 3, so this query finds
            // all ten and the log shows 10.
            results=realm.where(ChapterRecord.class).equalTo("id",3).findAll();

            Log.d("myhis",""+results.size());
        }
        else
        {
            for(QuestionItem singleItem:questionItems)
            {
                realm.beginTransaction();

                historyEntry = realm.createObject(ChapterRecord.class);

                historyEntry.assignTitle(singleItem.getLabel());
                historyEntry.assignSubject(singleItem.getAnswer());
                historyEntry.assignId(3);

                realm.commitTransaction();
            }
        }

        ViewPager pager = (ViewPager) findViewById(R.id.vpPager);


        // Creates one page per question item, so the pager has ten pages.
        pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager(), questionItems);

        pager.setAdapter(pagerAdapter);
        realm.close();



    }

}
