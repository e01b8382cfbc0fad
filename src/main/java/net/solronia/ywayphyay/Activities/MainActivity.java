/*
 * Hosts one fragment at a time in the container, swapped by three buttons. On a fresh start it
 * adds Home. When no API_KEY is stored it sends an asynchronous first request and saves the
 * returned key in the app's shared preferences.
 */
package net.solronia.ywayphyay.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import net.minkhantlu.ywayphyay.R;
import net.solronia.ywayphyay.MainApplication;
import net.solronia.ywayphyay.network.ApiClient;
import net.solronia.ywayphyay.network.ApiService;
import net.solronia.ywayphyay.quiz.AboutFragment;
import net.solronia.ywayphyay.quiz.RecentActivitiesFragment;
import net.solronia.ywayphyay.response.KeyResponse;

/**
 * Shows Home, Recent activities or About, chosen by the buttons above them. On the first start,
 * with no API_KEY stored, it asks the server for the key that every later request sends.
 */
public class MainActivity extends AppCompatActivity {

    SharedPreferences prefs;

    private void show(Fragment fragment) {
        // replace drops whatever fragment was shown, so each tap builds a new fragment instead of
        // reusing one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void requestApiKey() {
        // The app's package name is the argument of the first request.
        final Call<KeyResponse> keyCall = ApiClient.createService(ApiService.class)
                .postFirstRequest(getPackageName());
        keyCall.enqueue(new Callback<KeyResponse>() {
            @Override
            public void onResponse(Call<KeyResponse> call, Response<KeyResponse> response) {
                // A refusal or server error comes without a body; the next start asks again.
                if (response.body() != null) {
                    // commit writes synchronously, so the key is on disk when the callback
                    // returns.
                    prefs.edit().putString("API_KEY", response.body().getKey()).commit();
                }
            }

            // A network failure stores nothing. API_KEY stays absent, so the next start asks
            // again.
            @Override
            public void onFailure(Call<KeyResponse> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.home_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new HomeFragment());
            }
        });
        findViewById(R.id.recent_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new RecentActivitiesFragment());
            }
        });
        findViewById(R.id.about_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new AboutFragment());
            }
        });
        // On recreation the fragment manager restores the shown fragment, so Home is added only on
        // a fresh start.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }

        // Must be assigned before requestApiKey, whose callback writes through this field.
        prefs = MainApplication.getInstance().getPreferences();
        if (!prefs.contains("API_KEY")) {
            requestApiKey();
        }
    }
}
