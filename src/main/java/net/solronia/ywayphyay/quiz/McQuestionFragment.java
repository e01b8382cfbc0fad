/*
 * Runs one multiple-choice quiz page. The question, the correct answer and three options come in
 * through arguments and are shown as HTML text in three tappable cards. A tap goes to checkHint1,
 * checkHint2 or checkHint3. Each one saves the chosen option to the matching Realm record, then
 * colors the cards through markCorrect or markAnswer. After 1.2 seconds the host activity's pager
 * either moves to the next page or, on the last page, opens ResultActivity with the score. The
 * score lives in ScoreRecord, is shared by every page, loses one point for each wrong pick and is
 * reset to 10 once it has been reported.
 */
package net.solronia.ywayphyay.quiz;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.Realm;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.Activities.ResultActivity;
import net.solronia.ywayphyay.adapter.IndicatorAdapter;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.model.ScoreRecord;
import net.solronia.ywayphyay.util.NonSwipeableViewPager;
import net.solronia.ywayphyay.util.RealmHelper;

public class McQuestionFragment extends Fragment implements View.OnClickListener {
    private String question;
    private String answer;
    private String hint1;
    private String hint2;
    private String hint3;
    private String hint4;
    /**
     * Total number of pages in the test. The page index questionSize - 1 is the last page, the one
     * that ends the quiz.
     */
    int questionSize;
    CardView hint1Card;
    CardView hint2Card;
    CardView hint3Card;
    TextView questionView;
    TextView hint1View;
    TextView hint2View;
    TextView hint3View;
    /**
     * The pager belongs to the host activity, not to this fragment's layout, so moving to the next
     * page changes the whole test.
     */
    NonSwipeableViewPager pager;
    CardView changeColorCard;
    RealmHelper realmHelper;
    Realm realm;
    ChapterRecord chapter;
    /**
     * Created in saveAnswer. The delayed page step calls notifyDataSetChanged on it, so saveAnswer
     * must run before markCorrect or markAnswer.
     */
    IndicatorAdapter indicatorAdapter;
    RecyclerView indicatorRecycler;

    /**
     * Argument keys must match those read back in onCreate(Bundle). qsnSize is the total number of
     * questions and decides when the quiz ends.
     */
    public static McQuestionFragment newInstance(String qsn, String ans, String hint1, String hint2, String hint3, String hint4, int qsnSize) {
        McQuestionFragment qsnFragment = new McQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("question", qsn);
        bundle.putString("answer", ans);
        bundle.putString("hint1", hint1);
        bundle.putString("hint2", hint2);
        bundle.putString("hint3", hint3);
        bundle.putString("hint4", hint4);
        bundle.putInt("questionSize", qsnSize);

        qsnFragment.setArguments(bundle);

        return qsnFragment;
    }

    /**
     * The comparison ignores case and surrounding spaces, so an option " Paris" matches the answer
     * "paris". The pick is saved in both branches before any coloring, so the indicator adapter
     * exists when the delayed step runs.
     */
    public void checkHint1() {

        if (hint1.trim().equalsIgnoreCase(answer.trim())) {
            saveAnswer(hint1);
            markCorrect("hint1");
        } else {
            saveAnswer(hint1);
            markAnswer("hint1", answer);
        }
    }

    /**
     * Same flow as checkHint1, applied to the second option, and the option text is logged first.
     */
    public void checkHint2() {
        Log.d("hint2:", hint2);
        if (hint2.trim().equalsIgnoreCase(answer.trim())) {
            saveAnswer(hint2);
            markCorrect("hint2");
        } else {
            saveAnswer(hint2);
            markAnswer("hint2", answer);
        }
    }

    /**
     * Same flow as checkHint1, applied to the third option.
     */
    public void checkHint3() {
        Log.d("hint3:", hint3);
        if (hint3.trim().equalsIgnoreCase(answer.trim())) {
            saveAnswer(hint3);
            markCorrect("hint3");

        } else {
            saveAnswer(hint3);
            markAnswer("hint3", answer);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Runs after onCreate, which has already filled the strings used below.
        View view = inflater.inflate(R.layout.fragment_mcquestion,
                container, false);

        // The indicator strip and the pager are looked up in the activity's layout, so the host
        // must contain both ids.
        indicatorRecycler = (RecyclerView) getActivity().findViewById(R.id.id_recycler_view_pager_indicator_mc);
        changeColorCard = (CardView) view.findViewById(R.id.id_mc_change_color);
        questionView = (TextView) view.findViewById(R.id.question);
        hint1View = (TextView) view.findViewById(R.id.hint1);
        hint2View = (TextView) view.findViewById(R.id.hint2);
        hint3View = (TextView) view.findViewById(R.id.hint3);
        hint1Card = (CardView) view.findViewById(R.id.hint1_card);
        hint2Card = (CardView) view.findViewById(R.id.hint2_card);
        hint3Card = (CardView) view.findViewById(R.id.hint3_card);
        pager = (NonSwipeableViewPager) getActivity().findViewById(R.id.vpPager);

        hint1Card.setOnClickListener(this);
        hint2Card.setOnClickListener(this);
        hint3Card.setOnClickListener(this);

        // The text is rendered from HTML markup, but the answer checks compare the raw strings,
        // not the rendered text.
        questionView.setText(Html.fromHtml(question));
        hint1View.setText(Html.fromHtml(hint1));
        hint2View.setText(Html.fromHtml(hint2));
        hint3View.setText(Html.fromHtml(hint3));

        return view;

    }

    // Wrong choice: deducts a point, marks the chosen card red and the correct one green.
    public void markAnswer(String hint, String answer) {
        // Each wrong pick takes one point from the shared score. Starting from 10, two wrong picks
        // leave 8.
        ScoreRecord.setTestScore(ScoreRecord.getTestScore() - 1);
        switch (hint) {
            case "hint1":
                hint1Card.setCardBackgroundColor(Color.parseColor("#F44336"));
                break;
            case "hint2":
                hint2Card.setCardBackgroundColor(Color.parseColor("#F44336"));
                break;
            case "hint3":
                hint3Card.setCardBackgroundColor(Color.parseColor("#F44336"));
                break;
        }

        // The correct card is found with the same trimmed, case-insensitive match. If two options
        // match, only the first turns green; if none match, no card turns green.
        if (hint1.trim().toLowerCase().equalsIgnoreCase(answer.trim())) {
            hint1Card.setCardBackgroundColor(Color.parseColor("#00e676"));
        } else if (hint2.trim().toLowerCase().equalsIgnoreCase(answer.trim())) {
            hint2Card.setCardBackgroundColor(Color.parseColor("#00e676"));
        } else if (hint3.trim().toLowerCase().equalsIgnoreCase(answer.trim())) {
            hint3Card.setCardBackgroundColor(Color.parseColor("#00e676"));
        }

        // Turning off all three cards stops a second tap during the delay from saving again or
        // taking off another point.
        hint1Card.setClickable(false);
        hint2Card.setClickable(false);
        hint3Card.setClickable(false);
        // A Handler made here is tied to the UI thread's looper, so the runnable can touch views
        // and the pager.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left within the delay, the test has no page to turn.
                if (getActivity() == null) return;
                // With questionSize 10, reaching page index 9 ends the test instead of turning the
                // page.
                if (pager.getCurrentItem() == questionSize - 1) {
                    int points = ScoreRecord.getTestScore();
                    Bundle bundle = new Bundle();
                    bundle.putInt("Result", points);
                    // This page type reports type id 1; the true/false page reports 2.
                    bundle.putInt("Question_typeId", 1);
                    // The score is read before this reset. Because the value is static, the reset
                    // is what lets the next test start again at 10.
                    ScoreRecord.setTestScore(10);
                    Intent intentScore = new Intent(getActivity(), ResultActivity.class);
                    intentScore.putExtras(bundle);
                    startActivity(intentScore);
                    // Finishing removes the finished quiz activity, so going back does not return
                    // to it.
                    getActivity().finish();
                } else {
                    int currentItem = pager.getCurrentItem();
                    // The strip is refreshed to show the answer just saved, and only then does the
                    // pager move one page forward.
                    indicatorAdapter.notifyDataSetChanged();
                    pager.setCurrentItem(currentItem + 1);
                }
            }
        }, 1200);
    }

    /**
     * Opens its own Realm instance for each call and closes it after the write. A matching record
     * with no user answer must exist, because findFirst returns null when nothing matches.
     */
    public void saveAnswer(String userAnswer) {
        realmHelper = new RealmHelper();
        realm = Realm.getInstance(realmHelper.getConfig(getActivity().getApplicationContext()));
        // The record is matched by question, correct answer and a missing user answer, so a
        // question picked twice fills its first unanswered record.
        chapter = realm.where(ChapterRecord.class).
                equalTo("title", question).
                equalTo("subject", answer).isNull("userAnswer").findFirst();
        Log.d("correct:", chapter.fetchSubject());
        Log.d("user:", userAnswer);
        // Realm allows changes to a managed object only inside a transaction, so the assignment is
        // wrapped in begin and commit.
        realm.beginTransaction();
        chapter.assignUserAnswer(userAnswer);
        realm.commitTransaction();
        realm.close();

        // A new indicator adapter is built and attached after every save. This also sets the field
        // that the delayed page step uses.
        indicatorAdapter = new IndicatorAdapter(getActivity());
        indicatorRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        indicatorRecycler.setAdapter(indicatorAdapter);
    }

    /**
     * A correct pick leaves the score unchanged, so only wrong picks move it away from 10. Apart
     * from the coloring, the flow matches markAnswer: lock the cards, then advance or finish after
     * the delay.
     */
    public void markCorrect(String hint) {
        switch (hint) {
            case "hint1":
                hint1Card.setCardBackgroundColor(Color.parseColor("#00e676"));
                break;
            case "hint2":
                hint2Card.setCardBackgroundColor(Color.parseColor("#00e676"));
                break;
            case "hint3":
                hint3Card.setCardBackgroundColor(Color.parseColor("#00e676"));
                break;
        }

        hint1Card.setClickable(false);
        hint2Card.setClickable(false);
        hint3Card.setClickable(false);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left within the delay, the test has no page to turn.
                if (getActivity() == null) return;
                if (pager.getCurrentItem() == questionSize - 1) {
                    int points = ScoreRecord.getTestScore();
                    Bundle bundle = new Bundle();
                    bundle.putInt("Result", points);
                    bundle.putInt("Question_typeId", 1);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets the arguments. Without them every string stays null and
        // questionSize stays 0.
        if (getArguments() != null) {
            question = getArguments().getString("question");
            answer = getArguments().getString("answer");
            hint1 = getArguments().getString("hint1");
            hint2 = getArguments().getString("hint2");
            hint3 = getArguments().getString("hint3");
            hint4 = getArguments().getString("hint4");
            questionSize = getArguments().getInt("questionSize");
        }
    }

    @Override
    public void onClick(View v) {
        // Sends the tap to the check for whichever card was touched. The three cards are the only
        // views registered with this listener.
        switch (v.getId()) {
            case R.id.hint1_card:

                checkHint1();

                break;
            case R.id.hint2_card:
                checkHint2();
                break;
            case R.id.hint3_card:
                checkHint3();
                break;
        }
    }
}
