/*
 * Remembers, per user id, whether a like tip applies, as a Long-to-Boolean map serialized to JSON
 * in a private SharedPreferences file. likeFeed marks a user and saves at once, and isLikeFeed
 * reads the map. loadData guarantees the map is never null after construction.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class LikeTipDataProvider extends AbstractDataProvider {


    private static final String SP_NAME = "like_tip_data_provider";
    //key
    private static final String KEY_LIKE_TIP_USER = "key_like_tip_user";

    @SuppressLint("UseSparseArrays")
    private HashMap<Long, Boolean> likeTipUserHashMap = new HashMap<>();

    public LikeTipDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    public HashMap<Long, Boolean> getLikeTipUserHashMap() {
        return likeTipUserHashMap;
    }

    public void likeFeed(long userId) {
        // Only true is ever stored, so a present entry means the user was marked.
        likeTipUserHashMap.put(userId, true);
        saveData();
    }

    public boolean isLikeFeed(long userId) {
        // Checks for null before unboxing, so an unknown user gives false instead of a
        // NullPointerException.
        return likeTipUserHashMap.get(userId) != null && likeTipUserHashMap.get(userId);
    }

    @Override
    public void saveData() {
        sharedPreferences.edit().putString(KEY_LIKE_TIP_USER, JsonUtils.getPlainGson().toJson(likeTipUserHashMap)).apply();
    }

    @SuppressLint("UseSparseArrays")
    @Override
    protected void loadData() {
        // A missing key falls back to "[]". The null check below covers a stored value that parses
        // to null.
        likeTipUserHashMap = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_LIKE_TIP_USER, "[]"), new TypeToken<HashMap<Long, Boolean>>() {
        }.getType());

        if (likeTipUserHashMap == null) {
            likeTipUserHashMap = new HashMap<>();
        }
    }
}
