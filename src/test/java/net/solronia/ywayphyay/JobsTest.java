/*
 * Robolectric tests that drive each job of the app from the screen where a user starts it. The
 * jobs covered are choosing a font, fetching the API key, downloading subjects and chapters,
 * picking chapters and a question type, taking the three kinds of test, leaving a test, the result
 * screen, reviewing answers, the recent-score charts, the about text and the Realm schema. Each
 * test builds activities with Robolectric, clicks their views, and then checks stored preferences,
 * Realm records, shown texts and the intents collected in the inherited started queue. Tests that
 * need questions first open a subject and download chapters through the inherited helpers, so
 * Realm holds data before any test screen is built.
 */
package net.solronia.ywayphyay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import io.realm.DefaultRealmModuleMediator;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.internal.modules.FilterableMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.Activities.BlankActivity;
import net.solronia.ywayphyay.Activities.ChapterActivity;
import net.solronia.ywayphyay.Activities.ChooseFontActivity;
import net.solronia.ywayphyay.Activities.MCActivity;
import net.solronia.ywayphyay.Activities.MainActivity;
import net.solronia.ywayphyay.Activities.QTypeActivity;
import net.solronia.ywayphyay.Activities.ResultActivity;
import net.solronia.ywayphyay.Activities.TFActivity;
import net.solronia.ywayphyay.Activities.ViewHistory;
import net.solronia.ywayphyay.Activities.ZzzActivity;
import net.solronia.ywayphyay.model.AnswerRecord;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.model.MarkRecord;
import net.solronia.ywayphyay.model.ScoreRecord;

/**
 * One test for each job of the app, each started where a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppTestBase {

    @Test
    public void choosingUnicodeStoresItAndOpensHome() {
        ChooseFontActivity font = Robolectric.buildActivity(ChooseFontActivity.class).setup().get();
        font.findViewById(R.id.myin_ya_de).performClick();

        // The -1 default tells an unset preference apart from a stored 0, so this passes only if
        // the Unicode click wrote 1.
        assertEquals(1, font.getSharedPreferences("storeFontTypeFace", 0).getInt("isUnicode", -1));
        next(MainActivity.class);
        assertTrue(font.isFinishing());
    }

    @Test
    public void firstStartStoresTheServersKeyAndLaterStartsKeepIt() throws Exception {
        // The base URL points at a path the local server does not serve, so the key request on the
        // first start fails; the following assert shows that a failed request stores no API_KEY.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/no/such/api/");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the background request finish, so the absent key is checked after the failure and
        // not before the request ends.
        settle();
        assertFalse(MainApplication.getInstance().getPreferences().contains("API_KEY"));

        pointAppAtServer();
        main();
        String key = MainApplication.getInstance().getPreferences().getString("API_KEY", null);
        assertNotNull(key);

        // A further start with a key already stored must leave that same key in place.
        main();
        assertEquals(key, MainApplication.getInstance().getPreferences().getString("API_KEY", null));
    }

    @Test
    public void aSubjectCardDownloadsEveryChapter() throws Exception {
        // Clicking a subject card on the home screen downloads every chapter of that subject
        // without opening another screen, which is why started stays empty.
        MainActivity main = main();
        main.findViewById(R.id.bio_card).performClick();
        waitForToast("All chapters downloaded");

        // The downloaded subject yields 13 MarkRecords; chapter id 11 is checked for its label and
        // its score field of 7.
        assertEquals(13, realm().where(MarkRecord.class).count());
        MarkRecord cell = realm().where(MarkRecord.class).equalTo("id", 11).findFirst();
        assertEquals("The Cell", cell.getLabel());
        assertEquals(7, cell.getScore());
        assertTrue(started.isEmpty());
    }

    @Test
    public void aSubjectListsItsOwnChaptersWithRowNumbers() throws Exception {
        // The English subject lists 2 chapters. On the second row the chapter_id field shows the
        // chapter id 4, while the badge shows 2, its row position plus one.
        ChapterActivity chapters = subject(R.id.eng_card);
        RecyclerView list = chapters.findViewById(R.id.chapter_recycler);

        assertEquals(2, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("Word Forms", text(second, R.id.chap_main_title));
        assertEquals("Opposites and plurals of common words.", text(second, R.id.chap_sub_title));
        assertEquals("4", text(second, R.id.chapter_id));
        assertEquals("2", badge((ImageView) second.findViewById(R.id.chap_img)));
        // With chapters present the retry text stays hidden.
        assertEquals(View.INVISIBLE, chapters.findViewById(R.id.retry).getVisibility());
    }

    @Test
    public void tappingAChapterDownloadsItsQuestions() throws Exception {
        ChapterActivity chapters = subject(R.id.chem_card);
        View row = row(chapters.findViewById(R.id.chapter_recycler), 0);
        View second = row(chapters.findViewById(R.id.chapter_recycler), 1);
        // Both rows are clicked before any wait, so the two downloads are in flight together. Only
        // their combined total of 13 AnswerRecords ends the wait.
        row.performClick();
        second.performClick();
        waitFor(() -> realm().where(AnswerRecord.class).count() == 13);
        waitForToast("Questions downloaded");

        // AnswerRecord.score holds the chapter id: chapter 7 brings 6 questions, and chapter 8
        // brings the other 7 (6 + 7 = 13).
        assertEquals(6, realm().where(AnswerRecord.class).equalTo("score", 7).count());
        for (View tapped : new View[] {row, second}) {
            assertEquals(View.VISIBLE, tapped.findViewById(R.id.chapter_check).getVisibility());
            assertEquals(View.GONE, tapped.findViewById(R.id.img_loading).getVisibility());
        }
    }

    @Test
    public void nextHandsTheCheckedChaptersOn() throws Exception {
        ChapterActivity chapters = subject(R.id.chem_card);
        download(chapters, 0);
        download(chapters, 1);
        RecyclerView list = chapters.findViewById(R.id.chapter_recycler);
        // The rows are clicked in the order 1 then 0, yet the list passed on is [7, 8], so it
        // follows the chapter order and not the click order.
        row(list, 1).performClick();
        row(list, 0).performClick();
        chapters.findViewById(R.id.next_btn).performClick();

        Bundle extras = next(QTypeActivity.class).getIntent().getExtras();
        assertEquals(Arrays.asList(7, 8), extras.getIntegerArrayList("ChapterId"));
        // Chemistry has subject id 5.
        assertEquals(5, extras.getInt("SubjectId"));
    }

    @Test
    public void updateDownloadsTheCheckedChaptersThatTheServerHasMoreOf() throws Exception {
        ChapterActivity chapters = subject(R.id.chem_card);
        download(chapters, 0);
        // Dropping one question of chapter 7 leaves 5 of the server's 6. Chapter 8 was never
        // downloaded (0 of 7), so the update check lists both chapters.
        realm().executeTransaction(realm -> realm.where(AnswerRecord.class).equalTo("score", 7).findAll().deleteFirstFromRealm());
        shadowOf(chapters).clickMenuItem(R.id.action_settings);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.id_recycler_update) != null);
        RecyclerView updates = ShadowDialog.getLatestDialog().findViewById(R.id.id_recycler_update);

        assertEquals(2, updates.getAdapter().getItemCount());
        // The two titles are compared as a set, because the order of the update rows is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("Atoms and Elements", "Acids, Bases and Salts")), new HashSet<>(Arrays.asList(
                text(row(updates, 0), R.id.chap_main_title_update), text(row(updates, 1), R.id.chap_main_title_update))));
        row(updates, 0).performClick();
        row(updates, 1).performClick();
        // Checking rows must not remove them from the update list; the count stays at 2.
        settle();
        assertEquals(2, updates.getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_update).performClick();
        waitFor(() -> realm().where(AnswerRecord.class).equalTo("score", 8).count() > 0);
        // After the update, chapter 7 is back to 6 questions and chapter 8 has its 7.
        assertEquals(6, realm().where(AnswerRecord.class).equalTo("score", 7).count());
        assertEquals(7, realm().where(AnswerRecord.class).equalTo("score", 8).count());
    }

    @Test
    public void eachTypeButtonStartsItsTestAndTheClock() {
        // The chapter list goes in under the key "ChapterId" and must come out of each test intent
        // under "chapter_id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QTypeActivity.class)
                .putIntegerArrayListExtra("ChapterId", new ArrayList<>(Arrays.asList(9, 10)));
        QTypeActivity types = Robolectric.buildActivity(QTypeActivity.class, intent).setup().get();
        int[] buttons = {R.id.mc_btn, R.id.tf_btn, R.id.blank_btn};
        Class<?>[] tests = {MCActivity.class, TFActivity.class, BlankActivity.class};
        // Type numbers 1 to 3 index both arrays, so type 1 is the MC button and MCActivity, type 2
        // true/false and type 3 blank.
        for (int type = 1; type <= 3; type++) {
            long before = System.currentTimeMillis();
            types.findViewById(buttons[type - 1]).performClick();
            // Each click queues exactly one intent, and poll consumes it, so every pass of the
            // loop reads its own intent.
            Intent test = started.poll();

            assertEquals(tests[type - 1].getName(), test.getComponent().getClassName());
            assertEquals(Arrays.asList(9, 10), test.getIntegerArrayListExtra("chapter_id"));
            assertEquals(type, test.getIntExtra("question_type_id", 0));
            // The click sets the shared start time, which the result screen later uses to compute
            // the time spent.
            assertTrue(Counters.startTime >= before);
        }
    }

    @Test
    public void multipleChoiceTestRecordsTenAnswersAndShowsTheResult() throws Exception {
        MCActivity test = chemistryTest(R.id.mc_btn, MCActivity.class);
        ViewPager pager = test.findViewById(R.id.vpPager);
        assertEquals(10, pager.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            View page = page(pager);
            // The record's subject field holds the right answer, and the user's choice is written
            // to userAnswer on the same record.
            ChapterRecord entry = entry(page);
            for (int card : new int[] {R.id.hint1_card, R.id.hint2_card, R.id.hint3_card}) {
                // Each hint card's first child is the text view, and only the card whose text
                // equals the right answer is clicked.
                if (((TextView) ((CardView) page.findViewById(card)).getChildAt(0)).getText().toString()
                        .equals(entry.getSubject())) {
                    page.findViewById(card).performClick();
                }
            }
            assertEquals(entry.getSubject(), entry.getUserAnswer());
            // After an answer the pager moves on after a delay; idling 1300 ms lets that happen
            // before the next page is read.
            idle(1300);
        }

        // ChapterRecord.id holds the question type (1 MC, 2 true/false, 3 blank), so a full MC
        // test leaves 10 records with id 1.
        assertEquals(10, realm().where(ChapterRecord.class).equalTo("id", 1).count());
        View firstCell = row(test.findViewById(R.id.id_recycler_view_pager_indicator_mc), 0);
        // A correct answer colours its indicator cell green.
        assertEquals(Color.parseColor("#00e676"), ((ColorDrawable) firstCell.getBackground()).getColor());
        ResultActivity result = next(ResultActivity.class);
        assertEquals("10", text(result.getWindow().getDecorView(), R.id.correct_no));
    }

    @Test
    public void trueFalseTestRecordsTenAnswersAndShowsTheResult() throws Exception {
        TFActivity test = chemistryTest(R.id.tf_btn, TFActivity.class);
        ViewPager pager = test.findViewById(R.id.vpPager);
        // Runs pending timed work before the first page is read.
        idle(1000);
        for (int i = 0; i < 10; i++) {
            View page = page(pager);
            ChapterRecord entry = entry(page);
            // For true/false questions the stored right answer is the text "true" or "false",
            // which picks the button to press.
            page.findViewById(entry.getSubject().equals("true") ? R.id.truefab : R.id.falsefab).performClick();
            assertEquals(entry.getSubject(), entry.getUserAnswer());
            idle(1300);
        }

        assertEquals(10, realm().where(ChapterRecord.class).equalTo("id", 2).count());
        Intent result = started.poll();
        // The result intent carries the number correct as "Result" and the test's type as
        // "Question_typeId".
        assertEquals(10, result.getIntExtra("Result", 0));
        assertEquals(2, result.getIntExtra("Question_typeId", 0));
    }

    @Test
    public void blankTestRecordsTenAnswersAndShowsTheResult() throws Exception {
        BlankActivity test = chemistryTest(R.id.blank_btn, BlankActivity.class);
        ViewPager pager = test.findViewById(R.id.vpPager);
        for (int i = 0; i < 10; i++) {
            View page = page(pager);
            ChapterRecord entry = entry(page);
            ((EditText) page.findViewById(R.id.answer)).setText(entry.getSubject());
            page.findViewById(R.id.next_fab).performClick();
            assertEquals(entry.getSubject(), entry.getUserAnswer());
            idle(1300);
        }

        assertEquals(10, realm().where(ChapterRecord.class).equalTo("id", 3).count());
        Intent result = started.poll();
        assertEquals(10, result.getIntExtra("Result", 0));
        assertEquals(3, result.getIntExtra("Question_typeId", 0));
    }

    @Test
    public void backAsksBeforeLeavingEachTest() throws Exception {
        // Downloading chapter 7 first gives every test type questions to draw from.
        download(subject(R.id.chem_card), 0);
        Class<?>[] tests = {MCActivity.class, TFActivity.class, BlankActivity.class};
        for (int type = 1; type <= 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), tests[type - 1])
                    .putIntegerArrayListExtra("chapter_id", new ArrayList<>(Arrays.asList(7)))
                    .putExtra("question_type_id", type);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(tests[type - 1].asSubclass(Activity.class), intent).setup();
            Activity test = controller.get();
            ViewPager pager = test.findViewById(R.id.vpPager);
            for (int i = 0; i < 10; i++) {
                // Waiting before each page lets the previous answer's delayed page change finish.
                idle(1300);
                View page = page(pager);
                // A blank test refuses empty input, so type 3 needs some text before next_fab
                // records an answer.
                if (type == 3) {
                    ((EditText) page.findViewById(R.id.answer)).setText("x");
                }
                // The array index picks the answer control for the current type: the first hint
                // card for MC, the true button for true/false, the next button for blank.
                page.findViewById(new int[] {R.id.hint1_card, R.id.truefab, R.id.next_fab}[type - 1]).performClick();
            }
            test.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

            assertEquals("Do you want to stop this test?", text(dialog.getWindow().getDecorView(), android.R.id.message));
            // The negative button must leave the test running; only the positive button finishes
            // it and reopens the home screen.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle(10);
            assertFalse(test.isFinishing());
            test.onBackPressed();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(10);
            next(MainActivity.class);
            assertTrue(test.isFinishing());
            // Destroying the controller and idling clears that test's screen and timers before the
            // next type starts.
            controller.pause().stop().destroy();
            idle(1300);
        }
    }

    @Test
    public void resultShowsTheScoreAndTimeAndSavesIt() {
        ScoreRecord.setCurrentSubjectId(5);
        // A start time 125000 ms back must show as "2 min : 5 sec" (125 s = 2 × 60 + 5).
        Counters.startTime = System.currentTimeMillis() - 125000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("Result", 7).putExtra("Question_typeId", 2);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        View screen = result.getWindow().getDecorView();

        assertEquals("Chemistry", result.getTitle());
        assertEquals("7", text(screen, R.id.correct_no));
        assertEquals("3", text(screen, R.id.wrong_no));
        assertEquals("2 min : 5 sec", text(screen, R.id.spent_time));
        ScoreRecord saved = realm().where(ScoreRecord.class).findFirst();
        // The saved ScoreRecord takes the current subject 5 as id, the question type 2 as
        // attempts, and the 7 correct as ratio.
        assertEquals(5, saved.getId());
        assertEquals(2, saved.getAttempts());
        assertEquals(7f, saved.getRatio(), 0f);
        result.findViewById(R.id.history).performClick();
        next(ViewHistory.class);
        result.findViewById(R.id.home).performClick();
        next(MainActivity.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void reviewOpensOneQuestionAtATime() {
        realm().beginTransaction();
        // The first record's answer "Na" matches the right answer and the second's "So" does not.
        // This makes one green header and one red header.
        for (String answer : new String[] {"Na", "So"}) {
            ChapterRecord entry = realm().createObject(ChapterRecord.class);
            entry.assignTitle("Symbol of sodium " + answer);
            entry.assignSubject("Na");
            entry.assignUserAnswer(answer);
        }
        realm().commitTransaction();
        RecyclerView list = Robolectric.buildActivity(ViewHistory.class).setup().get()
                .findViewById(R.id.id_recycler_expandable);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Color.parseColor("#81C784"),
                ((CardView) row(list, 0).findViewById(R.id.id_header_card)).getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.parseColor("#E57373"),
                ((CardView) row(list, 1).findViewById(R.id.id_header_card)).getCardBackgroundColor().getDefaultColor());
        // Opening row 1 inserts its detail row directly below it, at position 2.
        row(list, 1).performClick();
        assertEquals("So", text(row(list, 2), R.id.id_txt_user_answer));
        assertEquals("Na", text(row(list, 2), R.id.id_txt_answer));
        row(list, 0).performClick();
        // Opening row 0 leaves only 3 rows, not 4, so opening one question closes the other. Its
        // detail row takes position 1 and pushes the second header to 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Na", text(row(list, 1), R.id.id_txt_user_answer));
        assertEquals("Symbol of sodium So", text(row(list, 2), R.id.id_txt_header_question));
    }

    /** The number of bars a chart page's chart draws, then the texts it draws. */
    static List<String> drawing(View chartPage) {
        // The 400 × 300 bitmap gives the chart a size to lay out and draw into.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        ((BarChart) chartPage.findViewById(R.id.id_chart)).draw(canvas);
        ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) shadowOf(canvas);
        // The bar count is stored as text first, so that one list can hold both the count and the
        // drawn labels.
        List<String> texts = new ArrayList<>(Arrays.asList("" + drawn.getRectPaintHistoryCount()));
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    @Test
    public void recentActivitiesChartASubjectsScoresOfOneType() throws Exception {
        // Subject 6 gets two scores of type 3 and one of type 2, and subject 5 gets one of each
        // type. A chart of one subject and one type should therefore draw only that pair's bars.
        score(6, 3, 1700000000000L);
        score(6, 3, 1600000000000L);
        score(6, 2, 1650000000000L);
        score(5, 3, 1650000000000L);
        score(5, 2, 1600000000000L);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.recent_btn).performClick();
        idle(10);
        ViewPager subjects = main.findViewById(R.id.my_view_pager);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        View physics = page(subjects);
        ((TabLayout) physics.findViewById(R.id.id_recent_sub_tab)).getTabAt(1).select();
        View blank = page((ViewPager) physics.findViewById(R.id.id_recent_sub_view_pager));
        List<String> drawn = drawing(blank);

        // Two bars are drawn, one for each matching score. Each label is the day of the month from
        // Date.toString (characters 8 to 10) plus a month abbreviation.
        assertEquals("2", drawn.get(0));
        assertTrue(drawn.containsAll(Arrays.asList(
                new Date(1600000000000L).toString().substring(8, 10) + "," + "Sep",
                new Date(1700000000000L).toString().substring(8, 10) + "," + "Nov")));
        // With scores present, the empty text is hidden.
        assertEquals(View.INVISIBLE, blank.findViewById(R.id.biotxt1).getVisibility());

        // Chemistry's True False chart, its view made anew after its third tab, shows a score come since.
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        View chemistry = page(subjects);
        // The score is added after the chemistry page already exists.
        score(5, 2, 1800000000000L);
        ViewPager types = chemistry.findViewById(R.id.id_recent_sub_view_pager);
        // Moving two pages away and back makes the pager rebuild page 0, so the chart reads the
        // new score. That page then draws the older score and the new one: 2 bars.
        types.setCurrentItem(2, false);
        idle(10);
        types.setCurrentItem(0, false);
        List<String> since = Arrays.asList(new Date(1600000000000L).toString().substring(8, 10) + "," + "Sep",
                new Date(1800000000000L).toString().substring(8, 10) + "," + "Jan");
        drawn = drawing(page(types));
        assertEquals("2", drawn.get(0));
        assertTrue(drawn.containsAll(since));

        // Made anew by the system, as when the screen turns, the charts find their subject again.
        controller.recreate();
        chemistry = page((ViewPager) controller.get().findViewById(R.id.my_view_pager));
        drawn = drawing(page((ViewPager) chemistry.findViewById(R.id.id_recent_sub_view_pager)));
        assertEquals("2", drawn.get(0));
        assertTrue(drawn.containsAll(since));
    }

    @Test
    public void aboutShowsTheZawgyiTextWhenZawgyiWasChosen() throws Exception {
        ChooseFontActivity font = Robolectric.buildActivity(ChooseFontActivity.class).setup().get();
        // The second font button chooses Zawgyi, and the about screen then shows the text kept
        // under the zawgyi string.
        font.findViewById(R.id.ma_myin_ya_pr).performClick();
        MainActivity main = next(MainActivity.class);
        main.findViewById(R.id.about_btn).performClick();
        idle(10);

        assertEquals(main.getString(R.string.zawgyi), text(main.getWindow().getDecorView(), R.id.id_txt_about));
    }

    @Test
    public void zzzShowsItsLayoutAndToast() {
        // Only checks that the activity sets a content view and shows a toast with the given text.
        ZzzActivity zzz = Robolectric.buildActivity(ZzzActivity.class).setup().get();

        assertNotNull(zzz.findViewById(android.R.id.content));
        assertEquals("fucking", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A Realm model that is not in the app's schema, used to show that queries on it are refused.
     */
    public static class Outside extends RealmObject {
    }

    @Test
    public void theSchemaRoutesTheAppsModelsAndSharesOneStorePerConfiguration() {
        RealmConfiguration config = new net.solronia.ywayphyay.util.RealmHelper().getConfig(RuntimeEnvironment.getApplication());
        try {
            // Building a query for a class outside the configured schema throws
            // IllegalArgumentException at where().
            Realm.getInstance(config).where(Outside.class);
            throw new AssertionError("a class outside the schema was queried");
        } catch (IllegalArgumentException e) {
            assertEquals("Outside is not part of the schema for this Realm", e.getMessage());
        }
        // Filtering the default mediator by a class list keeps only classes the mediator knows.
        // ScoreRecord stays, Outside is dropped, and a class left out, such as MarkRecord, is
        // refused by name.
        FilterableMediator subset = new FilterableMediator(new DefaultRealmModuleMediator(),
                Arrays.asList(ScoreRecord.class, Outside.class));
        assertEquals(new HashSet<>(Arrays.asList(ScoreRecord.class)), subset.getModelClasses());
        try {
            subset.getTableName(MarkRecord.class);
            throw new AssertionError("a class outside the subset was named");
        } catch (IllegalArgumentException e) {
            assertEquals("MarkRecord is not part of the schema for this Realm", e.getMessage());
        }
        // An object written through the test's realm() is seen through the helper's config, so
        // both open the same store.
        realm().beginTransaction();
        realm().createObject(MarkRecord.class);
        realm().commitTransaction();
        assertEquals(1, Realm.getInstance(config).where(MarkRecord.class).count());
        // A configuration on the cache directory opens a different store, which holds none of
        // those records.
        assertEquals(0, Realm.getInstance(new RealmConfiguration(RuntimeEnvironment.getApplication().getCacheDir(),
                new DefaultRealmModuleMediator())).where(MarkRecord.class).count());
    }
}
