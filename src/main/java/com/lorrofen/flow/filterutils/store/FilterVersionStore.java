package com.lorrofen.flow.filterutils.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrofen.flow.filterutils.AppResources;

/**
 * Remembers, per key, the version of each filter pack last unpacked from the assets, so a pack is
 * unpacked again only when the app ships a newer one.
 */
public class FilterVersionStore {

    private static final String PREFS_NAME = "filter_pack_versions";

    public static int getVersion(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void setVersion(String key, int version) {
        prefs().edit().putInt(key, version).apply();
    }

    private static SharedPreferences prefs() {
        return AppResources.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
