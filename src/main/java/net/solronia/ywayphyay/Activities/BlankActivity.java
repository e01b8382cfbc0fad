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
import io.realm.o;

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
    ArrayList<RealmResults> questionLists = new ArrayList<RealmResults>();

    @Override
    public void onBackPressed()
    {
        // Yes opens MainActivity and finishes this screen. No has no listener, so the test stays
        // open.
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

        Bundle extras = getIntent().getExtras();
        // A missing extras bundle or chapter_id list fails with a NullPointerException before any
        // query runs.
        chapterIds=extras.getIntegerArrayList("chapter_id");
        questionTypeId=extras.getInt("question_type_id");

        realmHelper = new RealmHelper();
        realm = Realm.b(realmHelper.getConfig(BlankActivity.this));

        // There is one result per chapter id, kept in the same order as chapterIds.
        for(int i=0; i < chapterIds.size(); i++)
        {
            questionResults = realm.b(AnswerRecord.class).a("total", questionTypeId).a("score",chapterIds.get(i)).b();

            // A chapter with no question of this type has none to give.
            if (questionResults.size() > 0) {
                questionLists.add(questionResults);
            }
        }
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
            int index = random.nextInt(questionLists.get(i).size());
            while (j / questionLists.size() < questionLists.get(i).size() && picked.contains(questionLists.get(i).a(index)))
            {
                index = (index + 1) % questionLists.get(i).size();
            }
            AnswerRecord theQuestion=(AnswerRecord) questionLists.get(i).a(index);
            picked.add(theQuestion);

            questionItems.add(new QuestionItem(theQuestion.getId(),theQuestion.getScore(),theQuestion.getLabel(),theQuestion.getNote(),theQuestion.getSubject(),theQuestion.getChapter(),theQuestion.getAnswer(),theQuestion.getHint(),theQuestion.getTotal()));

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


        results=realm.b(ChapterRecord.class).b();
        Log.d("rshistory",""+results.size());

        if(results.size()>0)
        {
            // results.c() runs inside the realm.a callback, before any new entry is written.
            realm.a(new o() {
                @Override
                public void a(Realm realm) {
                    results.c();
                }
            });

            for(QuestionItem singleItem:questionItems)
            {
                // Each entry gets its own c()/d() pair, so ten questions mean ten separate pairs.
                realm.c();

                historyEntry = realm.a(ChapterRecord.class);

                historyEntry.assignTitle(singleItem.getLabel());
                historyEntry.assignSubject(singleItem.getAnswer());
                // Every entry gets the same value 3, whatever the question's own type id is.
                historyEntry.assignId(3);

                realm.d();
            }
            results=realm.b(ChapterRecord.class).a("id",3).b();

            Log.d("myhis",""+results.size());
        }
        else
        {
            // When there are no earlier records, the same ten entries are written, but no filtered
            // reread follows.
            for(QuestionItem singleItem:questionItems)
            {
                realm.c();

                historyEntry = realm.a(ChapterRecord.class);

                historyEntry.assignTitle(singleItem.getLabel());
                historyEntry.assignSubject(singleItem.getAnswer());
                historyEntry.assignId(3);

                realm.d();
            }
        }

        ViewPager pager = (ViewPager) findViewById(R.id.vpPager);


        pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager(), questionItems);

        pager.setAdapter(pagerAdapter);
        realm.close();



    }

}
