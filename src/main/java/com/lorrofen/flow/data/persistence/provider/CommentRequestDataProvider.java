/*
 * Keeps two JSON-encoded caches in one SharedPreferences file. The first is a level-2 comment list
 * held in memory and persisted by saveData. The second is a comment list that is never held in a
 * field; each call re-reads it from storage, edits it and writes it back. Both caches are bounded
 * by maxCacheCount, which defaults to 10. getCommentCacheRequestData is the single parser for the
 * second list.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Request缓存数据
 */
public class CommentRequestDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_comment_request_cache_data";
    private static final String KEY_COMMENT_REQUEST_DATA = "key_comment_request_data";
    private static final String KEY_LEVEL2_COMMENT_REQUEST_DATA = "key_level2_comment_request_data";

    // 最大缓存Request数
    private int maxCacheCount = 10;
    // 缓存评论
    private LinkedList<ItemLevel2CommentEntity> cacheLevel2CommentList;

    public CommentRequestDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    /**
     * Trims nothing by itself; each add method applies the new limit the next time it runs.
     */
    public void setMaxCacheCount(int maxCacheCount) {
        this.maxCacheCount = maxCacheCount;
    }

    public int getMaxCacheCount() {
        return maxCacheCount;
    }

    /**
     * Returns the field's list itself, or null when nothing was stored. Changes made through it
     * are persisted only by a later saveData.
     */
    public LinkedList<ItemLevel2CommentEntity> getCacheLevel2CommentList() {
        return cacheLevel2CommentList;
    }

    @Override
    public void saveData() {
        sharedPreferences.edit()
                .putString(KEY_LEVEL2_COMMENT_REQUEST_DATA, JsonUtils.getPlainGson().toJson(cacheLevel2CommentList))
                .apply();
    }

    @Override
    protected void loadData() {
        // Loaded once at construction. An empty stored string parses to null, which
        // addItemLevel2Comment replaces with a new list.
        cacheLevel2CommentList = JsonUtils.getPlainGson().fromJson(
                sharedPreferences.getString(KEY_LEVEL2_COMMENT_REQUEST_DATA, ""),
                new TypeToken<LinkedList<ItemLevel2CommentEntity>>(){}.getType());
    }

    public void addItemLevel2Comment(ItemLevel2CommentEntity itemLevel2CommentEntity) {
        if (ObjectUtils.isEmpty2(cacheLevel2CommentList)) {
            cacheLevel2CommentList = new LinkedList<>();
        }

        // Entries are dropped from the tail until there is room. With maxCacheCount 10 and 10
        // entries, one tail entry is removed, then the new one is appended at the tail, leaving
        // 10.
        while (cacheLevel2CommentList.size() >= maxCacheCount) {
            cacheLevel2CommentList.pollLast();
        }

        cacheLevel2CommentList.add(itemLevel2CommentEntity);

        saveData();
    }

    public void removeItemLevel2Comment(String uuid) {
        if (ObjectUtils.isEmpty2(cacheLevel2CommentList) || ObjectUtils.isEmpty2(uuid)) {
            return;
        }

        // Removes every entry with a matching uuid, not just the first. Using the iterator avoids
        // modifying the list behind the loop.
        Iterator<ItemLevel2CommentEntity> iterator = cacheLevel2CommentList.iterator();

        while (iterator.hasNext()) {
            if (uuid.equals(iterator.next().getUuid())) {
                iterator.remove();
            }
        }

        saveData();
    }

    /**
     * 添加评论缓存
     */
    public void saveCommentRequest(ItemCommentEntity commentEntity) {
        List<ItemCommentEntity> commentEntityList = getCommentCacheRequestData();
        // New entries go to the front. When that pushes the size past the limit, the last and
        // oldest entry is dropped: 10 stored plus 1 new gives 11, so index 10 is removed.
        if (CollectionUtils.hasNonEmptyFirst(commentEntityList)) {
            commentEntityList.add(0, commentEntity);
            if (commentEntityList.size() > maxCacheCount) {
                commentEntityList.remove(commentEntityList.size() - 1);
            }
        } else {
            // Otherwise a one-element list replaces whatever was stored.
            commentEntityList = new ArrayList<>();
            commentEntityList.add(commentEntity);
        }
        sharedPreferences.edit()
                .putString(KEY_COMMENT_REQUEST_DATA, JsonUtils.getPlainGson().toJson(commentEntityList))
                .apply();
    }

    /**
     * 获取Request缓存数据
     */
    public List<ItemCommentEntity> getCommentCacheRequestData() {
        // Parses storage anew on each call and returns null when nothing is stored.
        return JsonUtils.getPlainGson().fromJson(
                sharedPreferences.getString(KEY_COMMENT_REQUEST_DATA, ""),
                new TypeToken<List<ItemCommentEntity>>(){}.getType());
    }

    /**
     * 获取当前FeedId的所有Request缓存数据
     */
    public List<ItemCommentEntity> getCurrentFeedIdRequestData(String feedId) {
        List<ItemCommentEntity> commentEntityList = getCommentCacheRequestData();
        List<ItemCommentEntity> cacheEntityList = new ArrayList<>();
        // Never returns null, since a missing cache yields an empty list. feedId must be non-null
        // once any entry exists, because equals is called on it.
        if (commentEntityList == null) {
            return cacheEntityList;
        }
        for (int i = 0; i < commentEntityList.size(); i++) {
            if (feedId.equals(commentEntityList.get(i).getFeedId())) {
                cacheEntityList.add(commentEntityList.get(i));
            }
        }
        return cacheEntityList;
    }

    /**
     * 删除缓存评论、回复
     */
    public void deleteCommentRequest(String uuid) {
        if (ObjectUtils.isEmpty2(uuid)) {
            return;
        }
        List<ItemCommentEntity> commentEntityList = getCommentCacheRequestData();
        if (CollectionUtils.hasNonEmptyFirst(commentEntityList)) {
            Iterator<ItemCommentEntity> iterator = commentEntityList.iterator();
            while (iterator.hasNext()) {
                if (uuid.equals(iterator.next().getUuid())) {
                    iterator.remove();
                }
            }
        }
        // Writes the list back even when nothing matched.
        sharedPreferences.edit()
                .putString(KEY_COMMENT_REQUEST_DATA, JsonUtils.getPlainGson().toJson(commentEntityList))
                .apply();
    }

}
