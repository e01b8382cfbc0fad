package net.solronia.ywayphyay;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.Activities.ChooseFontActivity;
import net.solronia.ywayphyay.Activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    static void dump(View v, String indent) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + t + (v.getVisibility()==View.VISIBLE?"":" (hidden)"));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    @Test
    public void launch() throws Exception {
        apiserver.ApiServer server = apiserver.ApiServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/api/v1/");
        ChooseFontActivity a = Robolectric.buildActivity(ChooseFontActivity.class).setup().get();
        dump(a.getWindow().getDecorView(), "");
        a.findViewById(R.id.ma_myin_ya_pr).performClick();
        android.content.Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int i = 0; i < 100 && !MainApplication.getInstance().getPreferences().contains("API_KEY"); i++) { Shadows.shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100); }
        System.out.println("KEY " + MainApplication.getInstance().getPreferences().getString("API_KEY", null));
        dump(m.getWindow().getDecorView(), "");
        System.out.println(FontConverter.convert("မြန်မာ"));
        server.stop();
    }
}
