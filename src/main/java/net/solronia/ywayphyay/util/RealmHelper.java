package net.solronia.ywayphyay.util;

import android.content.Context;

import io.realm.DefaultRealmModuleMediator;
import io.realm.RealmConfiguration;

/**
 * Gives the configuration of the app's store, kept in the app's files folder.
 */
public class RealmHelper {

    public RealmConfiguration getConfig(Context context) {
        return new RealmConfiguration(context.getFilesDir(), new DefaultRealmModuleMediator());
    }
}
