/*
 * Base for providers that keep values in memory backed by SharedPreferences; clearAll empties the
 * stored file, then reloads in-memory state from it.
 */
package com.lorrofen.flow.data.persistence;

import android.content.SharedPreferences;

public abstract class AbstractDataProvider {

    protected SharedPreferences sharedPreferences;

    public void clearAll() {
        sharedPreferences.edit()
                .clear()
                .apply();
        loadData();
    }

    protected abstract void loadData();

    public abstract void saveData();

}
