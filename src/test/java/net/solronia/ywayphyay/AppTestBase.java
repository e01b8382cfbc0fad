/*
 * A base for Robolectric tests that drive the app end to end. An API server starts once per test
 * class on a port the system picks, and each test points the app at it through the api.base.url
 * property. Every activity start is recorded in the started queue after a parcel round trip, and
 * next() builds the expected activity from the head of that queue, so a test walks the app screen
 * by screen. Other helpers run the main looper until network replies arrive, read views, and query
 * or seed the store directly.
 */
package net.solronia.ywayphyay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import io.realm.Realm;

import java.time.Duration;
import java.util.Date;
import java.util.ArrayDeque;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.Activities.ChapterActivity;
import net.solronia.ywayphyay.Activities.MainActivity;
import net.solronia.ywayphyay.Activities.QTypeActivity;
import net.solronia.ywayphyay.model.ChapterRecord;
import net.solronia.ywayphyay.model.ScoreRecord;
import net.solronia.ywayphyay.util.RealmHelper;

/**
 * Runs the app under Robolectric against the API server stand-in on a free loopback port.
 */
abstract class AppTestBase {

    /**
     * Shared by all tests in a class: started in startServer and stopped in stopServer.
     */
    static ApiServer server;
    /** The intents the app started, parcelled when started, as a phone does. */
    final ArrayDeque<Intent> started = new ArrayDeque<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which server.port() then reports.
        server = ApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // Set before every test, so a serverDown call in one test does not carry over to the next.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/api/v1/");
        ScoreRecord.setTestScore(10);
        // Records each started intent; next() builds the activity from it.
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                Parcel parcel = Parcel.obtain();
                // The parcel round trip copies the intent and checks that its extras can be
                // parcelled, as a real start would.
                intent.writeToParcel(parcel, 0);
                // Rewinds to the start; otherwise reading begins after the written data.
                parcel.setDataPosition(0);
                started.add(Intent.CREATOR.createFromParcel(parcel));
                parcel.recycle();
                return null;
            }
        });
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The history entry of the question on the page, before it is answered. */
    static ChapterRecord entry(View page) {
        // Matches the entry MCActivity wrote with the question text as title. isNull on userAnswer
        // keeps only unanswered entries, and findFirst returns null when none match.
        return realm().where(ChapterRecord.class).equalTo("title", text(page, R.id.question)).isNull("userAnswer").findFirst();
    }

    /**
     * Seeds a score with the subject in id, the question type in attempts and a ratio of 5, dated
     * at the given time.
     */
    static ScoreRecord score(int subject, int type, long time) {
        realm().beginTransaction();
        ScoreRecord score = realm().createObject(ScoreRecord.class);
        score.assignId(subject);
        score.assignAttempts(type);
        score.assignRatio(5);
        score.assignCreatedAt(new Date(time));
        realm().commitTransaction();
        return score;
    }

    static Realm realm() {
        // Uses the app's own configuration, so tests see the same data the activities write.
        return Realm.getInstance(new RealmHelper().getConfig(RuntimeEnvironment.getApplication()));
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the server's answers reach the main looper until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up without failing after 100 rounds of 50 ms, about 5 seconds. Callers such as
        // waitForToast assert afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Lets the answers to the requests already sent reach the main looper. */
    static void settle() throws InterruptedException {
        // A fixed ten rounds, about half a second, for when there is no condition to wait on.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Points the app at a loopback port where no server listens. */
    static void serverDown() {
        // Nothing normally listens on port 1, so requests fail with a connection error.
        System.setProperty("api.base.url", "http://127.0.0.1:1/api/v1/");
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Fails the test when the toast did not appear within waitFor's limit.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The next activity the app started, created as Android would create it. */
    <T extends Activity> T next(Class<T> activity) {
        // Returns null when nothing was started, and the next line then throws.
        Intent intent = started.poll();
        // Checks the target class before building, so a test that expects the wrong screen fails
        // here.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume with the recorded intent.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    MainActivity main() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for MainActivity's key request to store API_KEY; when a key is already stored, the
        // wait ends at once.
        waitFor(() -> MainApplication.getInstance().getPreferences().contains("API_KEY"));
        return main;
    }

    /** Home: the first tap on a subject downloads the chapters, the second opens the subject. */
    ChapterActivity subject(int card) throws InterruptedException {
        MainActivity main = main();
        main.findViewById(card).performClick();
        // The toast confirms the download before the second tap, which then starts
        // ChapterActivity.
        waitForToast("All chapters downloaded");
        main.findViewById(card).performClick();
        return next(ChapterActivity.class);
    }

    static View row(RecyclerView list, int position) {
        // Scrolling and idling lay out the row first; for a position that is not laid out,
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        idle(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void download(ChapterActivity chapters, int position) throws InterruptedException {
        View row = row(chapters.findViewById(R.id.chapter_recycler), position);
        row.performClick();
        // The row's check icon turns visible when its download is done.
        waitFor(() -> row.findViewById(R.id.chapter_check).getVisibility() == View.VISIBLE);
    }

    /** Chemistry's first chapter downloaded and chosen, then the test of the given button. */
    <T extends Activity> T chemistryTest(int typeButton, Class<T> activity) throws InterruptedException {
        ChapterActivity chapters = subject(R.id.chem_card);
        download(chapters, 0);
        // The second tap on the now-downloaded row chooses it.
        row(chapters.findViewById(R.id.chapter_recycler), 0).performClick();
        chapters.findViewById(R.id.next_btn).performClick();
        next(QTypeActivity.class).findViewById(typeButton).performClick();
        return next(activity);
    }

    /** The view of the pager's current page. */
    static View page(ViewPager pager) {
        idle(10);
        // For a position that is already shown, instantiateItem returns the existing fragment, so
        // this is the visible page's view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The text a text badge draws. */
    static String badge(ImageView image) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        // The bounds match the 40 by 40 bitmap so the drawable draws onto all of it.
        image.getDrawable().setBounds(0, 0, 40, 40);
        image.getDrawable().draw(canvas);
        // The shadow canvas records its draw calls, and the first text drawn is the badge's.
        return ((ShadowLegacyCanvas) shadowOf(canvas)).getDrawnTextEvent(0).text;
    }
}
