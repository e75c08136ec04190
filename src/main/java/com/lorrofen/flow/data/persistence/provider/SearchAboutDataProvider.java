/*
 * Keeps search history for topics, brands, users and plain keywords in one private
 * SharedPreferences file, along with a cached recommended-topic object, all stored as JSON
 * strings. The constructor loads every key into fields once, and each add method then edits a
 * newest-first LinkedList in memory and rewrites all keys through saveData(). Every list is capped
 * at MAX_COUNT entries, and a repeated entry is moved to the front instead of being stored twice.
 * The topic, brand and user lists are also pruned of entries older than 15 days each time their
 * getter is called; the keyword list has no timestamps and is never aged out.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;
import android.text.TextUtils;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.search.CacheSearchBrandData;
import com.lorrofen.flow.data.model.search.CacheSearchTopicData;
import com.lorrofen.flow.data.model.search.CacheSearchUserData;
import com.lorrofen.flow.data.model.search.response.SearchUserResponse;
import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.LinkedList;

import lombok.Data;

/**
 * 搜索相关的历史数据
 */
@Data
public class SearchAboutDataProvider extends AbstractDataProvider {
    /**
     * Name of the SharedPreferences file; each KEY_ constant below holds one field serialized as
     * JSON.
     */
    private static final String SP_NAME = "sp_search_about_data";

    private static final String KEY_RECOMMEND_TOPIC_DATA = "key_recommend_topic_data";
    private static final String KEY_NEARLY_SEARCH_TOPIC_DATA = "key_nearly_search_topic_data";
    private static final String KEY_NEARLY_ADD_TOPIC_DATA = "key_nearly_add_topic_data";
    private static final String KEY_NEARLY_SEARCH_BRAND_DATA = "key_nearly_search_brand_data";
    private static final String KEY_NEARLY_ADD_BRAND_DATA = "key_nearly_add_brand_data";
    private static final String KEY_NEARLY_SEARCH_USER_DATA = "key_nearly_search_user_data";
    private static final String KEY_NEARLY_SEARCH_ALL_DATA = "key_nearly_search_all_data";

    /** 热门推荐 */
    private RecChannelFeedResponse.RecommendTopicData recommendTopicData;

    /** 最近使用过的topic */
    private LinkedList<CacheSearchTopicData> nearlySearchUseTopicList;
    /** 最近创建过的topic */
    private LinkedList<CacheSearchTopicData> nearlyAddUseTopicList;
    /** 最近使用过的品牌 */
    private LinkedList<CacheSearchBrandData> nearlySearchUseBrandList;
    /** 最近添加的品牌 */
    private LinkedList<CacheSearchBrandData> nearlyAddBrandList;
    /** 最近搜索的用户 */
    private LinkedList<CacheSearchUserData> nearlySearchUserList;
    /**
     * Plain keyword history, newest first; strings carry no timestamp, so the age pruning skips
     * this list.
     */
    private LinkedList<String> nearlySearchList;


    /**
     * Upper bound for every history list: an add on a full list drops the last (oldest) entry
     * before inserting at the front.
     */
    private static final int MAX_COUNT = 16;
    private static final int MAX_DAY = 15;
    /**
     * 15 * 24 * 60 * 60 is 1,296,000, computed as int, and the 1000L turns the result into the
     * long 1,296,000,000 ms.
     */
    private static final long TIME_WITH_FIFTEEN_DAY_POOR_MILL = MAX_DAY * 24 * 60 * 60 * 1000L;


    /**
     * sharedPreferences must be assigned before loadData(), because loadData reads from it.
     */
    public SearchAboutDataProvider(Context context) {
        this.sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    @Override
    protected void loadData() {
        // No "[]" default here because this value is a single object, not a list.
        recommendTopicData = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_RECOMMEND_TOPIC_DATA, ""), RecChannelFeedResponse.RecommendTopicData.class);
        // Each list key defaults to "[]", so a key that was never saved loads as an empty list.
        nearlySearchUseTopicList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_NEARLY_SEARCH_TOPIC_DATA, "[]"), new TypeToken<LinkedList<CacheSearchTopicData>>() {
        }.getType());
        nearlyAddUseTopicList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_NEARLY_ADD_TOPIC_DATA, "[]"), new TypeToken<LinkedList<CacheSearchTopicData>>() {
        }.getType());
        nearlySearchUseBrandList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_NEARLY_SEARCH_BRAND_DATA, "[]"), new TypeToken<LinkedList<CacheSearchBrandData>>() {
        }.getType());
        nearlyAddBrandList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_NEARLY_ADD_BRAND_DATA, "[]"), new TypeToken<LinkedList<CacheSearchBrandData>>() {
        }.getType());
        nearlySearchUserList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_NEARLY_SEARCH_USER_DATA, "[]"), new TypeToken<LinkedList<CacheSearchUserData>>() {
        }.getType());
        nearlySearchList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_NEARLY_SEARCH_ALL_DATA, "[]"), new TypeToken<LinkedList<String>>() {
        }.getType());
    }

    @Override
    public void saveData() {
        // Rewrites all seven keys in one editor; apply() writes to disk asynchronously. Any add
        // method therefore also persists whatever age pruning the getters have done in memory.
        sharedPreferences.edit()
                .putString(KEY_RECOMMEND_TOPIC_DATA, JsonUtils.getPlainGson().toJson(recommendTopicData))
                .putString(KEY_NEARLY_SEARCH_TOPIC_DATA, JsonUtils.getPlainGson().toJson(nearlySearchUseTopicList))
                .putString(KEY_NEARLY_ADD_TOPIC_DATA, JsonUtils.getPlainGson().toJson(nearlyAddUseTopicList))
                .putString(KEY_NEARLY_SEARCH_BRAND_DATA, JsonUtils.getPlainGson().toJson(nearlySearchUseBrandList))
                .putString(KEY_NEARLY_ADD_BRAND_DATA, JsonUtils.getPlainGson().toJson(nearlyAddBrandList))
                .putString(KEY_NEARLY_SEARCH_USER_DATA, JsonUtils.getPlainGson().toJson(nearlySearchUserList))
                .putString(KEY_NEARLY_SEARCH_ALL_DATA, JsonUtils.getPlainGson().toJson(nearlySearchList))
                .apply();
    }

    /**
     * Replaces the cached recommendation and persists it together with every history list.
     */
    public void saveRecommendTopicData(RecChannelFeedResponse.RecommendTopicData recommendTopicData) {
        this.recommendTopicData = recommendTopicData;
        saveData();
    }

    /**
     * Returns the live list without pruning, so changes made by the caller alter the stored
     * history on the next save.
     */
    public LinkedList<String> getNearlySearchList() {
        return nearlySearchList;
    }

    /**
     * Writes only this one key rather than calling saveData(); nothing is written when the list is
     * null or already empty.
     */
    public void clearNearlySearchList() {
        if (nearlySearchList != null && nearlySearchList.size() != 0) {
            nearlySearchList.clear();
            sharedPreferences.edit().putString(KEY_NEARLY_SEARCH_ALL_DATA, "[]").apply();
        }
    }

    /**
     * Each getter below first drops entries older than 15 days, then returns the live field. The
     * removal stays in memory until some later saveData().
     */
    public LinkedList<CacheSearchTopicData> getNearlySearchUseTopicList() {
        deleteLargeOf15DayData(nearlySearchUseTopicList);
        return nearlySearchUseTopicList;
    }

    public LinkedList<CacheSearchTopicData> getNearlyAddUseTopicList() {
        deleteLargeOf15DayData(nearlyAddUseTopicList);
        return nearlyAddUseTopicList;
    }

    public LinkedList<CacheSearchBrandData> getNearlySearchUseBrandList() {
        deleteLargeOf15DayData(nearlySearchUseBrandList);
        return nearlySearchUseBrandList;
    }

    public LinkedList<CacheSearchBrandData> getNearlyAddBrandList() {
        deleteLargeOf15DayData(nearlyAddBrandList);
        return nearlyAddBrandList;
    }

    public LinkedList<CacheSearchUserData> getNearlySearchUserList() {
        deleteLargeOf15DayData(nearlySearchUserList);
        return nearlySearchUserList;
    }


    /**
     * 添加到用户搜索历史
     */
    public void addItemSearchData(String keyword) {
        // A null keyword list makes this call do nothing; the user list below creates a new list
        // instead.
        if (nearlySearchList != null) {
            // Example with 16 keywords: if the keyword is present it is removed (15 left) and no
            // eviction happens; if absent, pollLast drops the oldest; either way it ends at the
            // front and the size is 16.
            int theSameDataPosition = getTheSameDataPosition(keyword, nearlySearchList);
            if (theSameDataPosition >= 0) {
                nearlySearchList.remove(theSameDataPosition);
            }
            if (nearlySearchList.size() >= MAX_COUNT) {
                nearlySearchList.pollLast();
            }
            nearlySearchList.addFirst(keyword);
            saveData();
        }
    }

    /**
     * 添加到用户使用过的查找历史
     */
    public void addItemSearchUserData(SearchUserResponse.SearchUserInfo itemData) {
        // A null list is replaced by a new one stored in the field, so the user history always
        // exists after this call.
        if (nearlySearchUserList == null) {
            nearlySearchUserList = new LinkedList<>();
        }

        // Users are matched by id converted to a string, the same form getTheSameDataPosition
        // compares against.
        int theSameDataPosition = getTheSameDataPosition(String.valueOf(itemData.getUserId()), nearlySearchUserList);
        if (theSameDataPosition >= 0) {
            nearlySearchUserList.remove(theSameDataPosition);
        }
        // The current time is the timestamp that deleteLargeOf15DayData later checks.
        CacheSearchUserData cacheSearchUserData = new CacheSearchUserData(System.currentTimeMillis(), itemData);
        if (nearlySearchUserList.size() >= MAX_COUNT) {
            nearlySearchUserList.pollLast();
        }
        nearlySearchUserList.addFirst(cacheSearchUserData);
        saveData();
    }


    /**
     * 添加到用户使用过的品牌数据历史
     */

    public void addItemSearchBrandData(ItemBrandInfoData itemData) {
        // Brands chosen from search go to the "used" list; addItemSendBrandData below fills the
        // separate "added" list.
        addItemCacheBrandData(nearlySearchUseBrandList, itemData);
    }


    public void addItemSendBrandData(ItemBrandInfoData itemData) {
        addItemCacheBrandData(nearlyAddBrandList, itemData);
    }

    /**
     * Topics follow the same split: the "added" list here, the "searched" list in
     * addItemSearchTopicData.
     */
    public void addItemSendTopicData(SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean itemData) {
        addItemCacheTopicData(nearlyAddUseTopicList, itemData);
    }

    public void addItemSearchTopicData(SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean itemData) {
        addItemCacheTopicData(nearlySearchUseTopicList, itemData);
    }


    /**
     * 添加用户品牌搜索历史
     *
     * @param cacheBrandDataList list
     * @param itemData           itemData
     */

    private void addItemCacheBrandData(LinkedList<CacheSearchBrandData> cacheBrandDataList, ItemBrandInfoData itemData) {

        if (cacheBrandDataList == null) {
            cacheBrandDataList = new LinkedList<>();
        }
        // Brands are matched by name, so picking a brand again moves it to the front with a fresh
        // timestamp.
        int theSameDataPosition = getTheSameDataPosition(itemData.getBrandName(), cacheBrandDataList);
        if (theSameDataPosition >= 0) {
            cacheBrandDataList.remove(theSameDataPosition);
        }
        CacheSearchBrandData useCacheData = new CacheSearchBrandData(System.currentTimeMillis(), itemData);
        if (cacheBrandDataList.size() >= MAX_COUNT) {
            cacheBrandDataList.pollLast();
        }
        cacheBrandDataList.addFirst(useCacheData);
        saveData();

    }

    /**
     * 添加用户话题搜索历史
     *
     * @param cacheTopicDataList list
     * @param itemData           itemData
     */

    private void addItemCacheTopicData(LinkedList<CacheSearchTopicData> cacheTopicDataList, SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean itemData) {

        if (cacheTopicDataList == null) {
            cacheTopicDataList = new LinkedList<>();
        }
        // Topics are matched by topic name, in the same way as brands.
        int theSameDataPosition = getTheSameDataPosition(itemData.getTopicName(), cacheTopicDataList);
        if (theSameDataPosition >= 0) {
            cacheTopicDataList.remove(theSameDataPosition);
        }
        CacheSearchTopicData useCacheData = new CacheSearchTopicData(System.currentTimeMillis(), itemData);
        if (cacheTopicDataList.size() >= MAX_COUNT) {
            cacheTopicDataList.pollLast();
        }
        cacheTopicDataList.addFirst(useCacheData);
        saveData();

    }


    /**
     * 检查列表中是否有相同内容的数据，返回其位置，没有则返回 -1
     */
    private int getTheSameDataPosition(String contentName, LinkedList<?> values) {

        // The loop checks each element against the four stored types and returns the first index
        // that matches. Because every add removes an earlier match first, each key appears at most
        // once.
        if (CollectionUtils.isEmpty(values)) {
            return -1;
        }
        for (int i = 0; i < values.size(); i++) {

            Object object = values.get(i);
            if (object instanceof CacheSearchTopicData && ((CacheSearchTopicData) object).getItemData().getTopicName().equals(contentName)) {
                return i;
            }
            if (object instanceof CacheSearchBrandData && ((CacheSearchBrandData) object).getItemBrandInfoData().getBrandName().equals(contentName)) {
                return i;
            }

            // The user id is turned into a string here, so it compares in the same form as the
            // value the caller passed.
            if (object instanceof CacheSearchUserData && String.valueOf(((CacheSearchUserData) object).getSearchUserInfo().getUserId()).equals(contentName)) {
                return i;
            }
            // TextUtils.equals treats two nulls as equal and does not throw when either side is
            // null.
            if (object instanceof String && TextUtils.equals((String) object, contentName)) {
                return i;
            }


        }
        return -1;
    }


    /**
     * 删除超过15天的数据
     */

    private void deleteLargeOf15DayData(LinkedList<?> values) {
        if (CollectionUtils.isEmpty(values)) {
            return;
        }
        // Removal goes through the iterator so the list can change while it is being walked. Each
        // element matches at most one instanceof branch, so remove() runs at most once per next();
        // String elements never match and are kept.
        Iterator<?> iterator = values.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof CacheSearchTopicData && shouldDelete(((CacheSearchTopicData) object).getTimestamp()))
                iterator.remove();
            if (object instanceof CacheSearchBrandData && shouldDelete(((CacheSearchBrandData) object).getTimestamp()))
                iterator.remove();
            if (object instanceof CacheSearchUserData && shouldDelete(((CacheSearchUserData) object).getTimestamp()))
                iterator.remove();
        }
    }


    private boolean shouldDelete(long oldTimeStamp) {
        //15天 超过时间！
        long currentTimeStampMillis = System.currentTimeMillis();
        // The comparison is strict, so an entry exactly 15 days old is kept; a timestamp later
        // than the current clock gives a negative difference and is also kept.
        if (currentTimeStampMillis - oldTimeStamp > TIME_WITH_FIFTEEN_DAY_POOR_MILL) {
            return true;
        }
        return false;
    }

}
