/*
 * Tests for the rules and failure branches that the app's jobs rest on. They cover Zawgyi display
 * of chapters, subjects with no chapters, and refused or failed downloads (an unknown key or a
 * stopped server). They also cover the offline dialog, the update check and its cancel, drawing
 * questions without repeats, scoring wrong and spaced answers, pruning old scores, empty charts
 * and the default about text. Like the job tests, they build activities with Robolectric over the
 * inherited local server, Realm and started queue. They change the stored key, the server or the
 * network between steps and then check toasts, dialogs, view visibility and Realm counts.
 */
package net.solronia.ywayphyay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.Activities.BlankActivity;
import net.solronia.ywayphyay.Activities.ChapterActivity;
import net.solronia.ywayphyay.Activities.ChooseFontActivity;
import net.solronia.ywayphyay.Activities.MCActivity;
import net.solronia.ywayphyay.Activities.MainActivity;
import net.solronia.ywayphyay.Activities.ResultActivity;
import net.solronia.ywayphyay.Activities.TFActivity;
import net.solronia.ywayphyay.adapter.IndicatorAdapter;
import net.solronia.ywayphyay.model.AnswerRecord;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.model.MarkRecord;
import net.solronia.ywayphyay.model.ScoreRecord;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestBase {

    /**
     * Reads the card's background colour, which the MC screen changes to mark the chosen and the
     * right answers.
     */
    static int cardColor(View page, int card) {
        return ((CardView) page.findViewById(card)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void myanmarChaptersShowTheirFirstLetterAndZawgyiConvertsThem() throws Exception {
        Robolectric.buildActivity(ChooseFontActivity.class).setup().get().findViewById(R.id.ma_myin_ya_pr).performClick();
        // The font click queues the home screen's intent; clearing it leaves started empty for the
        // steps that follow.
        started.clear();
        View first = row(subject(R.id.myan_card).findViewById(R.id.chapter_recycler), 0);

        // With Zawgyi chosen, the title appears in converted form and the badge shows the title's
        // first letter instead of a row number.
        assertEquals("ျမန္မာ အကၡရာ", text(first, R.id.chap_main_title));
        assertEquals("မ", badge((ImageView) first.findViewById(R.id.chap_img)));
    }

    @Test
    public void aSubjectWithoutChaptersShowsTheRetryText() {
        // Subject 9 has no chapters, so the list is empty and the retry text shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class).putExtra("subjectID", 9);
        ChapterActivity chapters = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, chapters.findViewById(R.id.retry).getVisibility());
    }

    @Test
    public void aChapterDownloadRefusedOrFailedClosesTheSpinnerAndSaysSo() throws Exception {
        MainActivity main = main();
        // The issued key is kept here to be restored later, after a key the server does not
        // recognise has made the download be refused.
        String key = MainApplication.getInstance().getPreferences().getString("API_KEY", null);
        MainApplication.getInstance().getPreferences().edit().putString("API_KEY", "not issued").commit();
        main.findViewById(R.id.chem_card).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        waitForToast("Downloading failed. Please retry later");
        // Both a refused and a failed download must close the spinner, not just show the toast.
        assertFalse(spinner.isShowing());

        serverDown();
        ShadowToast.reset();
        main.findViewById(R.id.chem_card).performClick();
        spinner = ShadowDialog.getLatestDialog();
        waitForToast("Downloading failed. Please retry later");
        assertFalse(spinner.isShowing());

        // Left before the answer comes, the home screen takes no answer.
        pointAppAtServer();
        MainApplication.getInstance().getPreferences().edit().putString("API_KEY", key).commit();
        main.findViewById(R.id.chem_card).performClick();
        // Cancelling the spinner and moving to the about screen leaves the home screen before the
        // answer arrives. Once the request settles, no chapters must have been stored.
        ShadowDialog.getLatestDialog().cancel();
        main.findViewById(R.id.about_btn).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        settle();
        assertEquals(0, realm().where(MarkRecord.class).count());
    }

    @Test
    public void aChapterWithoutQuestionsOrADownloadRefusedOrFailedBringsTheDownloadIconBack() throws Exception {
        ChapterActivity chapters = subject(R.id.chem_card);
        // The third chemistry chapter has no questions on the server.
        View empty = row(chapters.findViewById(R.id.chapter_recycler), 2);
        empty.performClick();
        waitForToast("Questions are not still available yet for this chapter. Please retry later");

        // A chapter with no questions puts the download icon back and leaves it unchecked.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.img_download).getVisibility());
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.chapter_check).getVisibility());

        View first = row(chapters.findViewById(R.id.chapter_recycler), 0);
        // A key the server does not recognise makes the chapter download be refused.
        MainApplication.getInstance().getPreferences().edit().putString("API_KEY", "not issued").commit();
        first.performClick();
        waitForToast("Downloading failed. Please retry later");
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_download).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.img_loading).getVisibility());

        serverDown();
        ShadowToast.reset();
        first.performClick();
        waitForToast("Downloading failed. Please retry later");
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_download).getVisibility());
        // Neither the refused nor the failed download stores any questions.
        assertEquals(0, realm().where(AnswerRecord.class).count());
    }

    @Test
    public void nextWithoutACheckedChapterOnlyAsksForOne() throws Exception {
        ChapterActivity chapters = subject(R.id.chem_card);
        // The chapter is downloaded but never checked, so the selection is empty when next is
        // pressed.
        download(chapters, 0);
        chapters.findViewById(R.id.next_btn).performClick();

        assertEquals("You need to choose at lease one chapter", ShadowToast.getTextOfLatestToast());
        assertEquals(0, started.size());
    }

    @Test
    public void offlineEveryDownloadShowsTheNoConnectionDialog() throws Exception {
        ChapterActivity chapters = subject(R.id.chem_card);
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) chapters.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The lambdas are built first but run after the MarkRecords are cleared. This means the
        // physics card on a new home screen finds no stored chapters when clicked.
        List<Runnable> downloads = Arrays.asList(
                () -> row(chapters.findViewById(R.id.chapter_recycler), 0).performClick(),
                () -> shadowOf(chapters).clickMenuItem(R.id.action_settings),
                () -> Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.phy_card).performClick());
        realm().executeTransaction(realm -> realm.where(MarkRecord.class).findAll().deleteAllFromRealm());
        for (Runnable download : downloads) {
            download.run();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

            assertEquals("No Internet Connection", shadowOf(dialog).getTitle());
            // Each trigger must raise its own dialog; dismissing it keeps the next check from
            // reading the previous one.
            dialog.dismiss();
        }
        // None of the offline attempts stores a question.
        assertEquals(0, realm().where(AnswerRecord.class).count());
    }

    @Test
    public void updateFindsNothingWhenEveryCountMatchesAndCancelClearsTheChoice() throws Exception {
        ChapterActivity chapters = subject(R.id.phy_card);
        download(chapters, 0);
        download(chapters, 1);
        shadowOf(chapters).clickMenuItem(R.id.action_settings);
        // With both chapters downloaded in full, the check ends in a plain message instead of a
        // list.
        waitFor(() -> "Your Questions are all up-to-date.".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("Your Questions are all up-to-date.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Removing one of chapter 10's questions makes that chapter the only one behind the
        // server.
        realm().executeTransaction(realm -> realm.where(AnswerRecord.class).equalTo("score", 10).findAll().deleteFirstFromRealm());
        shadowOf(chapters).clickMenuItem(R.id.action_settings);
        waitFor(() -> ShadowAlertDialog.getLatestDialog().findViewById(R.id.id_recycler_update) != null);
        AlertDialog updates = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        RecyclerView list = updates.findViewById(R.id.id_recycler_update);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("10", text(row(list, 0), R.id.chapter_id_update));
        row(list, 0).performClick();
        updates.findViewById(R.id.id_btn_cancel_update).performClick();
        // Cancel empties the list of checked chapters and downloads nothing, so chapter 10 keeps 3
        // questions (its 4 less the one deleted).
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(3, realm().where(AnswerRecord.class).equalTo("score", 10).count());
    }

    @Test
    public void anUpdateCheckOrDownloadThatFailsClosesItsSpinnerAndSaysSo() throws Exception {
        ChapterActivity chapters = subject(R.id.chem_card);
        download(chapters, 0);
        realm().executeTransaction(realm -> realm.where(AnswerRecord.class).equalTo("score", 7).findAll().deleteFirstFromRealm());
        // With the server down, the update check itself fails and must close its spinner.
        serverDown();
        shadowOf(chapters).clickMenuItem(R.id.action_settings);
        Dialog spinner = ShadowDialog.getLatestDialog();
        waitForToast("Downloading failed. Please retry later");
        assertFalse(spinner.isShowing());

        pointAppAtServer();
        shadowOf(chapters).clickMenuItem(R.id.action_settings);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.id_recycler_update) != null);
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.id_recycler_update), 0).performClick();
        // This time the list loads, but the download started from it fails.
        serverDown();
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_update).performClick();
        spinner = ShadowDialog.getLatestDialog();
        waitForToast("Downloading failed. Please retry later");
        assertFalse(spinner.isShowing());
        // Chapter 7 stays at the 5 questions left after the deletion, so a failed update writes
        // nothing.
        assertEquals(5, realm().where(AnswerRecord.class).equalTo("score", 7).count());
    }

    @Test
    public void eachTestTakesNoQuestionTwiceWhileItsChaptersHaveOthersAndSkipsChaptersWithNone() {
        realm().beginTransaction();
        // Chapters 7 to 12, types 1 to 3 and 2 questions each make 36 questions, 12 per type.
        // Chapter 13 has none.
        for (int chapter = 7; chapter <= 12; chapter++) {
            for (int type = 1; type <= 3; type++) {
                for (int k = 0; k < 2; k++) {
                    AnswerRecord question = realm().createObject(AnswerRecord.class);
                    question.assignScore(chapter);
                    question.assignTotal(type);
                    question.assignLabel(chapter + "." + type + "." + k);
                    question.assignNote("a");
                    question.assignSubject("b");
                    question.assignChapter("c");
                    question.assignHint("d");
                    question.assignAnswer("a");
                }
            }
        }
        realm().commitTransaction();
        Class<?>[] tests = {MCActivity.class, TFActivity.class, BlankActivity.class};
        for (int type = 1; type <= 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), tests[type - 1])
                    .putIntegerArrayListExtra("chapter_id", new ArrayList<>(Arrays.asList(7, 8, 9, 10, 11, 12, 13)))
                    .putExtra("question_type_id", type);
            // create() alone is enough for the test screen to draw its questions into
            // ChapterRecords.
            Robolectric.buildActivity(tests[type - 1].asSubclass(Activity.class), intent).create();
            Set<String> asked = new HashSet<>();
            for (ChapterRecord entry : realm().where(ChapterRecord.class).findAll()) {
                asked.add(entry.getTitle());
            }
            // Ten distinct titles out of the 12 available show that no question was taken twice.
            // Titles differ by type, so on later passes this also shows that the earlier pass's
            // records are gone.
            assertEquals(10, asked.size());

            // With only the empty chapter 13 chosen, each test shows the no-questions toast and
            // finishes itself.
            intent.putIntegerArrayListExtra("chapter_id", new ArrayList<>(Arrays.asList(13)));
            Activity none = Robolectric.buildActivity(tests[type - 1].asSubclass(Activity.class), intent).create().get();
            assertEquals("Questions are not still available yet for this chapter. Please retry later",
                    ShadowToast.getTextOfLatestToast());
            assertTrue(none.isFinishing());
        }
    }

    @Test
    public void theIndicatorShowsAHistoryOfOneQuestion() {
        realm().beginTransaction();
        ChapterRecord entry = realm().createObject(ChapterRecord.class);
        entry.assignTitle("Symbol of sodium");
        entry.assignSubject("Na");
        entry.assignUserAnswer("Na");
        realm().commitTransaction();
        Activity activity = Robolectric.buildActivity(ChooseFontActivity.class).setup().get();
        // The adapter is placed in a bare horizontal RecyclerView, so it is checked apart from any
        // test screen.
        RecyclerView indicator = new RecyclerView(activity);
        indicator.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        indicator.setAdapter(new IndicatorAdapter(activity));
        activity.setContentView(indicator);

        View cell = row(indicator, 0);
        // The one stored answer matches its right answer, so its cell is green.
        assertEquals(Color.parseColor("#00e676"), ((ColorDrawable) cell.getBackground()).getColor());
    }

    @Test
    public void aWrongChoiceCostsAPointAndShowsTheRightOne() throws Exception {
        MCActivity test = chemistryTest(R.id.mc_btn, MCActivity.class);
        View page = page((ViewPager) test.findViewById(R.id.vpPager));
        ChapterRecord entry = entry(page);
        int[] cards = {R.id.hint1_card, R.id.hint2_card, R.id.hint3_card};
        int[] texts = {R.id.hint1, R.id.hint2, R.id.hint3};
        // Compares the hint texts with the right answer to find its index, and then takes the next
        // index, wrapping around. For example, right 2 gives wrong 0.
        int right = text(page, texts[0]).equals(entry.getSubject()) ? 0 : text(page, texts[1]).equals(entry.getSubject()) ? 1 : 2;
        int wrong = (right + 1) % 3;
        page.findViewById(cards[wrong]).performClick();

        // The test score starts at 10, and one wrong answer brings it to 9.
        assertEquals(9, ScoreRecord.getTestScore());
        // The chosen wrong card turns red and the right card turns green. The wrong card's text is
        // recorded as the user's answer.
        assertEquals(Color.parseColor("#F44336"), cardColor(page, cards[wrong]));
        assertEquals(Color.parseColor("#00e676"), cardColor(page, cards[right]));
        assertEquals(text(page, texts[wrong]), entry.getUserAnswer());
        idle(1300);
        View cell = row(test.findViewById(R.id.id_recycler_view_pager_indicator_mc), 0);
        assertEquals(Color.parseColor("#F44336"), ((android.graphics.drawable.ColorDrawable) cell.getBackground()).getColor());
        // After the delay the indicator cell for that answer is red, and the pager has moved to
        // the second question.
        assertEquals(1, ((ViewPager) test.findViewById(R.id.vpPager)).getCurrentItem());
    }

    @Test
    public void aWrongTrueFalseAnswerCostsAPoint() throws Exception {
        TFActivity test = chemistryTest(R.id.tf_btn, TFActivity.class);
        idle(1000);
        View page = page((ViewPager) test.findViewById(R.id.vpPager));
        ChapterRecord entry = entry(page);
        page.findViewById(entry.getSubject().equals("true") ? R.id.falsefab : R.id.truefab).performClick();

        assertEquals(9, ScoreRecord.getTestScore());
        // The opposite of the right answer is recorded as the user's answer.
        assertEquals(entry.getSubject().equals("true") ? "false" : "true", entry.getUserAnswer());
    }

    @Test
    public void blankAnswersIgnoreSpacesAndCaseAndEmptyOnesAreRefused() throws Exception {
        BlankActivity test = chemistryTest(R.id.blank_btn, BlankActivity.class);
        ViewPager pager = test.findViewById(R.id.vpPager);
        View page = page(pager);
        ChapterRecord entry = entry(page);
        EditText answer = page.findViewById(R.id.answer);
        answer.setText("   ");
        page.findViewById(R.id.next_fab).performClick();
        // Input of only spaces is refused with a toast and records no answer.
        assertEquals("Please make answer valid", ShadowToast.getTextOfLatestToast());
        assertNull(entry.getUserAnswer());

        // The right answer is upper-cased, spaced between its characters and padded at both ends.
        // For example, "Na" becomes " N A ". It still counts as correct, so the comparison ignores
        // spaces and case.
        String spaced = " " + entry.getSubject().toUpperCase().replace("", " ").trim() + " ";
        answer.setText(spaced);
        page.findViewById(R.id.next_fab).performClick();
        assertEquals(10, ScoreRecord.getTestScore());
        // The text is recorded exactly as typed, even though the comparison normalised it.
        assertEquals(spaced, entry.getUserAnswer());
        idle(1300);

        page = page(pager);
        ((EditText) page.findViewById(R.id.answer)).setText("wrong answer");
        page.findViewById(R.id.next_fab).performClick();
        // A wrong blank answer costs one point, like the other types.
        assertEquals(9, ScoreRecord.getTestScore());
    }

    @Test
    public void theSixthScoreOfATypeDropsTheOldestOfThatSubject() {
        // The times are not in order, so removing the first record inserted would not pass; only
        // the oldest, 1000, must go.
        long[] times = {3000L, 1000L, 4000L, 2000L};
        for (long time : times) {
            score(5, 1, time);
        }
        // The single subject-6 score of type 1 brings the type-1 total to 5, so the result
        // screen's save makes 6.
        score(6, 1, 500L);
        ScoreRecord.setCurrentSubjectId(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("Result", 8).putExtra("Question_typeId", 1);
        Robolectric.buildActivity(ResultActivity.class, intent).setup();

        List<Long> left = new ArrayList<>();
        for (ScoreRecord score : realm().where(ScoreRecord.class).equalTo("id", 5).findAll().sort("createdAt")) {
            left.add(score.getCreatedAt().getTime());
        }
        // The oldest score of subject 5, at 1000, is dropped, and 2000, 3000 and 4000 remain. The
        // new score sorts last, giving 4. Subject 6's score at 500 survives although it is older.
        assertEquals(Arrays.asList(2000L, 3000L, 4000L), left.subList(0, 3));
        assertEquals(4, left.size());
        assertEquals(1, realm().where(ScoreRecord.class).equalTo("id", 6).count());
    }

    @Test
    public void aTypeWithoutScoresShowsTheEmptyText() throws Exception {
        // The only score belongs to subject 2 and type 3, so the chart page opened here has no
        // scores.
        score(2, 3, new Date().getTime());
        MainActivity main = main();
        main.findViewById(R.id.recent_btn).performClick();
        idle(10);
        View myanmar = page((ViewPager) main.findViewById(R.id.my_view_pager));
        View chart = page((ViewPager) myanmar.findViewById(R.id.id_recent_sub_view_pager));

        // Without scores the empty text shows and the chart is hidden.
        assertEquals(View.VISIBLE, chart.findViewById(R.id.biotxt1).getVisibility());
        assertEquals(View.INVISIBLE, chart.findViewById(R.id.id_chart).getVisibility());
    }

    @Test
    public void aboutShowsTheUnicodeTextUnlessZawgyiWasChosen() throws Exception {
        MainActivity main = main();
        // No font was chosen in this test, so the about screen falls back to the text kept under
        // the unicode string.
        main.findViewById(R.id.about_btn).performClick();
        idle(10);

        assertEquals(main.getString(R.string.unicode), text(main.getWindow().getDecorView(), R.id.id_txt_about));
    }
}
