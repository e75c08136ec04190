/*
 * Stores one integer alias-registration code in a private SharedPreferences file; save writes it
 * and get reads it back, falling back to ALIAS_FAIL.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.data.persistence.AbstractDataProvider;

public class JpushDataProvider extends AbstractDataProvider {
    private static final String JPUSH_PROVIDER = "jpush_provider";
    private static final String REGISTER_ALIAS_SUCCESS = "register_alias_success";

    public static final int ALIAS_SUCCESS = 1;
    public static final int ALIAS_FAIL = -1;

    public JpushDataProvider(Context applicationContext) {
        // The inherited sharedPreferences field is assigned here, so save and get work right after
        // construction.
        sharedPreferences = applicationContext.getSharedPreferences(JPUSH_PROVIDER, Context.MODE_PRIVATE);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void saveData() {

    }

    public void save(int code) {
        try {
            // apply writes to disk in the background and returns at once, but a later get in the
            // same process already sees the new value.
            sharedPreferences.edit().putInt(REGISTER_ALIAS_SUCCESS, code).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int get() {
        try {
            // Returns ALIAS_FAIL (-1) when no code was ever saved, and also when the read throws.
            return sharedPreferences.getInt(REGISTER_ALIAS_SUCCESS, ALIAS_FAIL);
        } catch (Exception e) {
            e.printStackTrace();
            return ALIAS_FAIL;
        }
    }
}
