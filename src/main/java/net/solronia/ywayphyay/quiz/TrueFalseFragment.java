/*
 * Runs one true/false quiz page. The question and its answer, "true" or "false", come in through
 * arguments. Tapping the true or false button saves the choice to the matching Realm record, fades
 * the card to green or red, and takes one point from the shared ScoreRecord score on a wrong pick.
 * Both buttons are then locked. After 1.2 seconds the activity's pager moves on, or the last page
 * opens ResultActivity and resets the score to 10. Clicks within one second of the last accepted
 * one are ignored.
 */
package net.solronia.ywayphyay.quiz;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;

import io.realm.Realm;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.Activities.ResultActivity;
import net.solronia.ywayphyay.adapter.IndicatorAdapter;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.model.ScoreRecord;
import net.solronia.ywayphyay.util.NonSwipeableViewPager;
import net.solronia.ywayphyay.util.RealmHelper;

public class TrueFalseFragment extends Fragment implements View.OnClickListener {
    private String question;
    private String answer;
    int questionSize;
    /**
     * Elapsed-realtime milliseconds of the last accepted click. It starts at 0, so the first click
     * passes the one-second check once the device has been running for more than a second.
     */
    private long lastClickTime;

    CardView changeColorCard;
    FloatingActionButton trueFab;
    FloatingActionButton falseFab;
    NonSwipeableViewPager pager;
    RealmHelper realmHelper;
    Realm realm;
    ChapterRecord chapter;
    IndicatorAdapter indicatorAdapter;
    RecyclerView indicatorRecycler;

    /**
     * Argument keys must match those read in onCreate(Bundle). qsnSize is the total question count that
     * decides when the quiz ends.
     */
    public static TrueFalseFragment newInstance(String qsn, String ans, int qsnSize) {
        TrueFalseFragment qsnFragment = new TrueFalseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("question", qsn);
        bundle.putString("answer", ans);
        bundle.putInt("questionSize", qsnSize);
        qsnFragment.setArguments(bundle);
        return qsnFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tfquestion,
                container, false);
        // This page uses a different indicator strip id from the multiple-choice page but the same
        // pager id.
        indicatorRecycler = (RecyclerView) getActivity().findViewById(R.id.id_recycler_view_pager_indicator);
        TextView qsnTextView = (TextView) view.findViewById(R.id.question);
        trueFab = (FloatingActionButton) view.findViewById(R.id.truefab);
        falseFab = (FloatingActionButton) view.findViewById(R.id.falsefab);
        changeColorCard = (CardView) view.findViewById(R.id.id_tf_change_color);
        pager = (NonSwipeableViewPager) getActivity().findViewById(R.id.vpPager);

        trueFab.setOnClickListener(this);
        falseFab.setOnClickListener(this);
        qsnTextView.setText(Html.fromHtml(question));
        return view;
    }

    public void saveAnswer(String userAnswer) {
        realmHelper = new RealmHelper();
        realm = Realm.getInstance(realmHelper.getConfig(getActivity().getApplicationContext()));
        // Unlike the multiple-choice query, this one also requires id to equal 2 and takes the
        // first record with no user answer. That record must exist, because findFirst returns null
        // when nothing matches.
        chapter = realm.where(ChapterRecord.class).
                equalTo("title", question).
                equalTo("subject", answer).equalTo("id", 2).isNull("userAnswer").findFirst();
        realm.beginTransaction();
        chapter.assignUserAnswer(userAnswer);
        realm.commitTransaction();
        realm.close();
        // The adapter is rebuilt after each save. Both click branches rely on this field being set
        // before they refresh the strip.
        indicatorAdapter = new IndicatorAdapter(getActivity());
        indicatorRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        indicatorRecycler.setAdapter(indicatorAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets the arguments. Without them answer stays null, and onClick reads
        // it.
        if (getArguments() != null) {
            question = getArguments().getString("question");
            answer = getArguments().getString("answer");
            questionSize = getArguments().getInt("questionSize");
        }

    }

    @Override
    public void onClick(View v) {
        // A tap counts as right only if the tapped button agrees with the answer, trimmed and
        // compared without case. Tapping true with the answer " TRUE " sets rightAnswerTrue. An
        // answer that is neither word makes every tap wrong.
        final boolean rightAnswerTrue = ((v.getId() == R.id.truefab) & (answer.trim().equalsIgnoreCase("true")));
        final boolean rightAnswerFalse = ((v.getId() == R.id.falsefab) & (answer.trim().equalsIgnoreCase("false")));
        if (rightAnswerTrue | rightAnswerFalse) {
            // Ignore clicks that come within a second of the previous one.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();
            switch (v.getId()) {
                case R.id.truefab:
                    saveAnswer("true");
                    break;
                case R.id.falsefab:
                    saveAnswer("false");
                    break;
            }
            // Fades the card from blue to green over 500 ms to show a right answer.
            ColorDrawable[] color = {new ColorDrawable(Color.parseColor("#03a9f4")), new ColorDrawable(Color.parseColor("#00e676"))};
            TransitionDrawable trans = new TransitionDrawable(color);
            changeColorCard.setBackground(trans);
            trans.startTransition(500);
            // Locking both buttons stops a second answer during the 1.2-second delay, alongside
            // the one-second click check.
            trueFab.setClickable(false);
            falseFab.setClickable(false);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Left within the delay, the test has no page to turn.
                    if (getActivity() == null) return;
                    // The last page index is questionSize - 1. Reaching it sends the score to the
                    // result screen instead of turning the page.
                    if (pager.getCurrentItem() == questionSize - 1) {
                        int points = ScoreRecord.getTestScore();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Result", points);
                        // This page type reports type id 2; the multiple-choice page reports 1.
                        bundle.putInt("Question_typeId", 2);
                        // The score is reset only after it has been read into the bundle. Because
                        // the value is static, the reset prepares the next test.
                        ScoreRecord.setTestScore(10);
                        Intent intentScore = new Intent(getActivity(), ResultActivity.class);
                        intentScore.putExtras(bundle);
                        startActivity(intentScore);
                        getActivity().finish();
                    } else {
                        int currentItem = pager.getCurrentItem();
                        indicatorAdapter.notifyDataSetChanged();
                        pager.setCurrentItem(currentItem + 1);
                    }
                }
            }, 1200);

        } else {
            // The same one-second check applies to wrong answers, so a quick double tap cannot
            // take off two points.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
            lastClickTime = SystemClock.elapsedRealtime();
            switch (v.getId()) {
                case R.id.truefab:
                    saveAnswer("true");
                    // Refreshes the strip right after the save, using the adapter that saveAnswer
                    // has just created.
                    indicatorAdapter.notifyDataSetChanged();
                    break;
                case R.id.falsefab:
                    saveAnswer("false");
                    indicatorAdapter.notifyDataSetChanged();
                    break;

            }
            // A wrong answer costs one point. Starting from 10, three wrong answers leave 7.
            ScoreRecord.setTestScore(ScoreRecord.getTestScore() - 1);
            // Same fade as the right-answer branch, but it ends in red instead of green.
            ColorDrawable[] color = {new ColorDrawable(Color.parseColor("#03a9f4")), new ColorDrawable(Color.parseColor("#F44336"))};
            TransitionDrawable trans = new TransitionDrawable(color);
            changeColorCard.setBackground(trans);
            trans.startTransition(500);
            trueFab.setClickable(false);
            falseFab.setClickable(false);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Left within the delay, the test has no page to turn.
                    if (getActivity() == null) return;
                    // Same end-or-advance step as the right-answer branch. The score read here
                    // already includes the deduction made above.
                    if (pager.getCurrentItem() == questionSize - 1) {
                        int points = ScoreRecord.getTestScore();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Result", points);
                        bundle.putInt("Question_typeId", 2);
                        ScoreRecord.setTestScore(10);
                        Intent intentScore = new Intent(getActivity(), ResultActivity.class);
                        intentScore.putExtras(bundle);
                        startActivity(intentScore);
                        getActivity().finish();
                    } else {
                        int currentItem = pager.getCurrentItem();
                        indicatorAdapter.notifyDataSetChanged();
                        pager.setCurrentItem(currentItem + 1);
                    }
                }
            }, 1200);
        }
    }



}
