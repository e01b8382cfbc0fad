/*
 * Publishes the running Application through a static instance. It also loads a typeface cache from
 * the app's assets at startup and builds SecurePreferences storage lazily on first request.
 */
package net.solronia.ywayphyay;

import android.app.Application;
import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;

import net.solronia.ywayphyay.cache.TypefaceCache;

public class MainApplication extends Application
{
    protected static MainApplication instance;
    public static TypefaceCache assetLoader;
    private SecurePreferences preferences;

    public MainApplication()
    {
        // Set in the constructor, so getInstance returns this object from creation onward, even
        // before onCreate runs.
        instance = this;
    }

    public static MainApplication getInstance()
    {
        return instance;
    }

    public SharedPreferences getPreferences()
    {
        // Built on the first call and then reused, so every later caller gets the same preferences
        // object.
        if (preferences == null) {
            preferences = new SecurePreferences(this, "YOUR_PREFERENCES_PASSWORD", "ApiKey");
        }
        return preferences;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        assetLoader = new TypefaceCache( getAssets());
    }

    @Override
    public void onTerminate() {


        super.onTerminate();
    }
}
