/*
 * Persists a set of followed user ids as JSON in its own SharedPreferences file. The set is loaded
 * at construction, and every add, remove or clear rewrites the whole set.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 一键添加好友数据缓存
 */
public class ContactFriendDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "contact_friend_data_provider";
    private static final String TAG = "Contact";
    private static final String KEY_COMMENT_REQUEST_DATA = "key_contact_friend_request_data";
    // 缓存关注好友UserId
    private Set<Long> cacheUserIds = new LinkedHashSet<>();

    public ContactFriendDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    public Set<Long> getCacheUserIds() {
        return cacheUserIds;
    }

    @Override
    public void saveData() {
        sharedPreferences.edit()
                .putString(KEY_COMMENT_REQUEST_DATA, JsonUtils.getPlainGson().toJson(cacheUserIds))
                .apply();
    }

    /**
     * Set semantics make a duplicate id a no-op, although the set is still written again.
     */
    public void addUserId(long uid) {
        cacheUserIds.add(uid);
        saveData();
    }

    public void removeUserId(long uid) {
        // Skips the write when the set is already empty.
        if (ObjectUtils.isEmpty2(cacheUserIds)) {
            return;
        }
        cacheUserIds.remove(uid);
        saveData();
    }

    public void clearCache() {
        cacheUserIds.clear();
        saveData();
    }

    @Override
    protected void loadData() {
        Set<Long> cacheUserIdSet = JsonUtils.getPlainGson().fromJson(
                sharedPreferences.getString(KEY_COMMENT_REQUEST_DATA, ""),
                new TypeToken<Set<Long>>(){}.getType());
        // Keeps the initial empty LinkedHashSet when nothing is stored or the stored set is empty.
        if (ObjectUtils.isNotEmpty(cacheUserIdSet)) {
            cacheUserIds = cacheUserIdSet;
        }
    }
}
