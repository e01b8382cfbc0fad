/*
 * One fill-in-the-blank page of a test shown in the activity's pager. newInstance packs the
 * question, correct answer and page count into arguments that onCreate unpacks; onCreateView shows
 * the question and wires the next button. On a tap, onClick compares answers with all whitespace
 * removed and case ignored, lowers the shared test score on a miss, saves the typed text to the
 * matching ChapterRecord, flashes the card green or red, and 1200 ms later either turns the page
 * or, on the last page, opens ResultActivity with the score.
 */
package net.solronia.ywayphyay.quiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.realm.Realm;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.Activities.ResultActivity;
import net.solronia.ywayphyay.adapter.IndicatorAdapter;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.model.ScoreRecord;
import net.solronia.ywayphyay.util.NonSwipeableViewPager;
import net.solronia.ywayphyay.util.RealmHelper;

public class BlankQuestionFragment extends Fragment implements View.OnClickListener {

    TextView questionText;
    FloatingActionButton nextButton;
    EditText answerInput;
    Realm realm;
    ChapterRecord chapterRecord;
    RealmHelper realmHelper;
    NonSwipeableViewPager pager;
    ScoreRecord score = new ScoreRecord();
    int questionSize;
    RecyclerView indicatorList;
    private String question, answer;
    CardView colorCard;
    IndicatorAdapter indicatorAdapter;

    /**
     * The argument keys written here are the ones onCreate reads, and arguments survive the system
     * recreating the fragment.
     */
    public static BlankQuestionFragment newInstance(String question, String answer, int questionSize) {
        BlankQuestionFragment f = new BlankQuestionFragment();
        Bundle args = new Bundle();
        args.putString("question", question);
        args.putString("answer", answer);
        args.putInt("questionSize", questionSize);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blankquestion, container, false);

        questionText = (TextView) view.findViewById(R.id.question);
        nextButton = (FloatingActionButton) view.findViewById(R.id.next_fab);
        answerInput = (EditText) view.findViewById(R.id.answer);
        colorCard = (CardView) view.findViewById(R.id.id_blank_change_color);
        // The pager and indicator list are looked up in the hosting activity, not in this
        // fragment's view, so that activity's layout must contain both ids.
        pager = (NonSwipeableViewPager) getActivity().findViewById(R.id.vpPager);
        indicatorList = (RecyclerView) getActivity().findViewById(R.id.id_recycler_view_pager_indicator_blank);
        nextButton.setOnClickListener(this);
        // Html.fromHtml renders any markup in the question text rather than showing tags.
        questionText.setText(Html.fromHtml(question));

        return view;
    }

    /**
     * Writes the answer, then rebuilds the indicator list's adapter; onClick's delayed page turn
     * calls notifyDataSetChanged on that adapter, so this must run first, as both answer branches
     * ensure.
     */
    public void saveAnswer(String answer) {
        realmHelper = new RealmHelper();
        realm = Realm.getInstance(realmHelper.getConfig(getActivity().getApplicationContext()));
        // Rows are matched by the question text, id 3 for this question type and a still-null
        // userAnswer; findFirst returns null when no such row exists, so one must be present.
        // Because answered rows drop out, a repeated question text fills the next unanswered row.
        chapterRecord = realm.where(ChapterRecord.class).equalTo("title", question).equalTo("id", 3).isNull("userAnswer").findFirst();
        realm.beginTransaction();
        chapterRecord.assignUserAnswer(answer);
        realm.commitTransaction(); // Persist your data in a transaction
        realm.close();
        indicatorAdapter = new IndicatorAdapter(getActivity());
        indicatorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        indicatorList.setAdapter(indicatorAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            question = getArguments().getString("question");
            answer = getArguments().getString("answer");
            questionSize = getArguments().getInt("questionSize");
        }
    }

    @Override
    public void onClick(View view) {

        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(answerInput.getWindowToken(), 0);


        // All whitespace is removed, not just trimmed, so H 2 O and H2O compare equal; answer
        // keeps its stripped form afterward.
        answer = answer.replaceAll("\\s+", "");
        String userAnswer = answerInput.getText().toString();

        userAnswer = userAnswer.replaceAll("\\s+", "");

        // An empty or whitespace-only entry is rejected with a toast and counts neither right nor
        // wrong.
        if (userAnswer.matches("")) {
            Toast.makeText(getActivity().getApplicationContext(), "Please make answer valid", Toast.LENGTH_SHORT).show();
        } else if (userAnswer.equalsIgnoreCase(answer)) {

            // The raw typed text is saved, spaces included, not the stripped form used for
            // comparison; with case ignored, h2o passes for H2O.
            saveAnswer(answerInput.getText().toString());
            ColorDrawable[] color = {new ColorDrawable(Color.parseColor("#03a9f4")), new ColorDrawable(Color.parseColor("#00e676"))};
            TransitionDrawable trans = new TransitionDrawable(color);
            colorCard.setBackground(trans);
            trans.startTransition(500);

            // Disabling the button stops a second tap within the delay from saving again and
            // posting a second page turn.
            nextButton.setClickable(false);
            //next question

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Left within the delay, the test has no page to turn.
                    if (getActivity() == null) return;
                    // Page indices start at 0, so with questionSize 10 the last page is index 9.
                    if (pager.getCurrentItem() == questionSize - 1) {
                        Bundle bundle = new Bundle();
                        // The score is read, then reset to 10 so the next test starts full.
                        int score = ScoreRecord.getTestScore();
                        bundle.putInt("Result", score);
                        // Type id 3 matches the id used in saveAnswer and the blank case in the
                        // bar chart.
                        bundle.putInt("Question_typeId", 3);
                        ScoreRecord.setTestScore(10);

                        Intent in = new Intent(getActivity(), ResultActivity.class);
                        in.putExtras(bundle);
                        startActivity(in);
                        // Finishing removes the test activity, so Back from the results does not
                        // return to it.
                        getActivity().finish();
                    } else {
                        int currentItem = pager.getCurrentItem();
                        indicatorAdapter.notifyDataSetChanged();
                        pager.setCurrentItem(currentItem + 1);
                    }
                }
            }, 1200);
        } else {
            // A miss lowers the shared score before saving; with ten questions and two misses the
            // result is 8.
            ScoreRecord.setTestScore(ScoreRecord.getTestScore() - 1);
            saveAnswer(answerInput.getText().toString());
            ColorDrawable[] color = {new ColorDrawable(Color.parseColor("#03a9f4")), new ColorDrawable(Color.parseColor("#F44336"))};
            TransitionDrawable trans = new TransitionDrawable(color);
            colorCard.setBackground(trans);
            trans.startTransition(500);

            nextButton.setClickable(false);
            // Same page turn as the correct branch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Left within the delay, the test has no page to turn.
                    if (getActivity() == null) return;
                    if (pager.getCurrentItem() == questionSize - 1) {
                        Bundle bundle = new Bundle();
                        int score = ScoreRecord.getTestScore();
                        bundle.putInt("Result", score);
                        bundle.putInt("Question_typeId", 3);
                        ScoreRecord.setTestScore(10);

                        Intent in = new Intent(getActivity(), ResultActivity.class);
                        in.putExtras(bundle);
                        startActivity(in);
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
