/*
 * Keeps the cached splash ad list, per-ad last-show times, per-ad daily show counts and the last
 * request timestamp in one private SharedPreferences file. All of them are loaded in the
 * constructor and written together on every saveData. getShouldShowAdData removes expired ads
 * (only when isRelease is true), then picks the ad whose start date is nearest to now and returns
 * it only once that date has passed. checkShouldShow is then applied to that pick: it enforces the
 * minimum gap between shows and the daily limit, and when both pass it records the show. Ad start
 * and end dates are compared in seconds, while show times are stored in milliseconds.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;
import android.util.Log;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.ad.SplashAdResponse;
import com.lorrofen.flow.data.model.ad.TodayAdShowTimesData;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description：本地存储 - 开屏广告缓存
 */
public class SplashAdDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_splash_ad_data";
    private static final String KEY_SPLASH_AD_DATA = "key_splash_ad_data";
    private static final String KEY_SHOW_SPLASH_AD_TIMESTAMP = "key_show_splash_ad_timestamp";
    private static final String KEY_REQUEST_AD_DATA_TIMESTAMP = "key_request_ad_data_timestamp";
    private static final String KEY_TODAY_AD_SHOW_TIME_DATA = "key_today_ad_show_time_data";

    private SplashAdResponse.SplashAdData splashAdData;
    /**
     * Maps an ad id to the wall-clock milliseconds of its last show. An id with no entry reads as
     * 0, so an ad that was never shown always passes the gap check.
     */
    private Map<String, Long> lastShowAdTimestampMap;
    private long requestTimestamp;
    /**
     * Holds one entry per ad id, with its show count and the milliseconds of the show that started
     * the counted day.
     */
    private List<TodayAdShowTimesData> todayAdShowTimesDataList;
    /**
     * 是否是正式环境【测试环境将永不清除缓存】
     */
    private final boolean isRelease;

    public boolean isRelease() {
        return isRelease;
    }

    public SplashAdResponse.SplashAdData getSplashAdData() {
        return splashAdData;
    }

    public void setSplashAdData(SplashAdResponse.SplashAdData splashAdData) {
        this.splashAdData = splashAdData;
    }

    public long getRequestTimestamp() {
        return requestTimestamp;
    }

    public void setRequestTimestamp(long requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public List<TodayAdShowTimesData> getTodayAdShowTimesDataList() {
        return todayAdShowTimesDataList;
    }

    public Map<String, Long> getLastShowAdTimestampMap() {
        return lastShowAdTimestampMap;
    }

    /**
     * Loads the persisted state at once, so the getters return stored values as soon as
     * construction ends.
     */
    public SplashAdDataProvider(Context context, boolean isRelease) {
        this.isRelease = isRelease;
        this.sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        this.loadData();
    }

    @Override
    public void saveData() {
        // Every field is rewritten on each save, so any in-memory change, including edits made
        // through the live collections the getters return, is written by the next call from any
        // method. apply writes in the background.
        sharedPreferences.edit()
                .putString(KEY_SPLASH_AD_DATA, JsonUtils.getPlainGson().toJson(splashAdData))
                .putString(KEY_SHOW_SPLASH_AD_TIMESTAMP, JsonUtils.getPlainGson().toJson(lastShowAdTimestampMap))
                .putString(KEY_TODAY_AD_SHOW_TIME_DATA, JsonUtils.getPlainGson().toJson(todayAdShowTimesDataList))
                .putLong(KEY_REQUEST_AD_DATA_TIMESTAMP, requestTimestamp)
                .apply();
    }

    @Override
    protected void loadData() {
        splashAdData = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_SPLASH_AD_DATA, ""), SplashAdResponse.SplashAdData.class);

        lastShowAdTimestampMap = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_SHOW_SPLASH_AD_TIMESTAMP, "[]"), new TypeToken<Map<String, Long>>() {
        }.getType());

        todayAdShowTimesDataList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_TODAY_AD_SHOW_TIME_DATA, "[]"), new TypeToken<List<TodayAdShowTimesData>>() {
        }.getType());
        // Replaces a missing map or list with an empty one so later code can add to it.
        // splashAdData, by contrast, may stay null.
        if (lastShowAdTimestampMap == null) {
            lastShowAdTimestampMap = new HashMap<>();
        }
        if (todayAdShowTimesDataList == null) {
            todayAdShowTimesDataList = new ArrayList<>();
        }
        requestTimestamp = sharedPreferences.getLong(KEY_REQUEST_AD_DATA_TIMESTAMP, 0);
    }

    /**
     * 获取需要展示的广告数据
     * <p>
     * 可能存在多个广告在同一个展示期，那么按照开始时间在当前时间之间的差最小值取最近的那一个广告
     * <p>
     * 取最近的那一个广告后，此时就需要先验证该广告是否满足规定的展示次数
     */
    public SplashAdResponse.SplashAdEntity getShouldShowAdData() {
        if (splashAdData == null) {
            return null;
        }
        List<SplashAdResponse.SplashAdEntity> splashAds = splashAdData.getSplashAds();
        if (CollectionUtils.isEmpty(splashAds)) {
            return null;
        }
        //去除已经过期的广告
        Iterator<SplashAdResponse.SplashAdEntity> iterator = splashAds.iterator();
        while (iterator.hasNext()) {
            SplashAdResponse.SplashAdEntity splashAdEntity = iterator.next();
            // checkDataValid returns null for an ad whose end date is before the current second.
            // Such an ad is dropped only when isRelease is true, together with its last-show time
            // and its file under the album path, so test builds keep expired ads.
            if (checkDataValid(splashAdEntity) == null && isRelease) {
                iterator.remove();
                if (lastShowAdTimestampMap != null) {
                    lastShowAdTimestampMap.remove(splashAdEntity.getAdId());
                }
                FileUtils2.deleteFile(new File(PathUtils.getAlbumPath(splashAdEntity.getAdId())));
            }
        }
        // The list is stored back and persisted on every call, even when nothing was removed.
        splashAdData.setSplashAds(splashAds);
        saveData();
        SplashAdResponse.SplashAdEntity latelyItemAdEntity = getLatelyItemAdEntity(splashAdData.getSplashAds());
        if (latelyItemAdEntity == null) {
            return null;
        }
        // The nearest ad may not have started yet. In that case null is returned and no other ad
        // is tried.
        if (isInStartDate(latelyItemAdEntity)) {
            Log.d("TAG", "需要展示的广告 ： " + latelyItemAdEntity.toString());
            return latelyItemAdEntity;
        }
        return null;
    }

    private boolean isInStartDate(SplashAdResponse.SplashAdEntity latelyItemAdEntity) {
        // Uses seconds, the same unit as the ad start and end dates.
        return (System.currentTimeMillis() / 1000) >= latelyItemAdEntity.getStartDate();
    }

    /**
     * 获取最近开始时间的那个广告
     */
    private SplashAdResponse.SplashAdEntity getLatelyItemAdEntity(List<SplashAdResponse.SplashAdEntity> splashAdsData) {
        if (CollectionUtils.isEmpty(splashAdsData)) {
            return null;
        }
        if (splashAdsData.size() == 1) {
            return CollectionUtils.getFirstOrNull(splashAdsData);
        }
        // Ranks ads by their distance from now in either direction. For example, with now = 1000
        // and start dates 900, 1050 and 1200, the distances are 100, 50 and 200, so the ad
        // starting at 1050 is chosen. Ads at an equal distance overwrite each other in the
        // TreeMap, so the last one in list order wins.
        long currentTimeStamp = System.currentTimeMillis() / 1000;
        Map<Long, SplashAdResponse.SplashAdEntity> latelyMap = new TreeMap<>();
        for (SplashAdResponse.SplashAdEntity item : splashAdsData) {
            latelyMap.put(Math.abs(item.getStartDate() - currentTimeStamp), item);
        }
        Iterator<Long> iterator = latelyMap.keySet().iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        // The first key of a TreeMap is its smallest, so this is the ad with the least distance.
        return latelyMap.get(iterator.next());
    }

    /**
     * Returns null when the seconds since the last show are fewer than showStepSeconds. For
     * example, a show 10,000 ms ago with a step of 30 gives 10 < 30, so null is returned. It also
     * returns null when the daily limit is already reached. Otherwise it increments the day's
     * count and stamps the current time, so every non-null return is recorded as a show whether or
     * not the caller displays it.
     */
    public SplashAdResponse.SplashAdEntity checkShouldShow(SplashAdResponse.SplashAdEntity splashAdEntity) {
        if (splashAdEntity == null) {
            return null;
        } else if ((System.currentTimeMillis() - getLastShowAdTimestamp(splashAdEntity.getAdId())) / 1000 < splashAdEntity.getShowStepSeconds()) {
            //如果距离上次展示的时间间隔小于展示间隔会返回null
            return null;
        } else if (!checkTodayAdShowTime(splashAdEntity)) {
            //如果他当天的展示次数超过今天指定的最大展示次数会返回null
            return null;
        }
        //以上条件都满足的情况允许展示广告
        //每次返回的同时刷新次数记录和时间缓存
        updateTodayAdShowTimesData(splashAdEntity);
        //记录当前时间为展示时间
        addItemSplashAdShowTimestamp(splashAdEntity.getAdId(), System.currentTimeMillis());
        return splashAdEntity;
    }

    /**
     * 保存修改后的当天广告显示次数数据
     */
    private void updateTodayAdShowTimesData(SplashAdResponse.SplashAdEntity splashAdEntity) {
        // Removes every entry for this ad and keeps the last one seen, so duplicate entries
        // collapse into the single entry that is added back below.
        TodayAdShowTimesData oldData = null;
        Iterator<TodayAdShowTimesData> iterator = CollectionUtils.nullToEmpty(todayAdShowTimesDataList).iterator();
        while (iterator.hasNext()) {
            TodayAdShowTimesData todayAdShowTimesData = iterator.next();
            if (splashAdEntity.getAdId().equals(todayAdShowTimesData.getId())) {
                oldData = todayAdShowTimesData;
                iterator.remove();
            }
        }
        if (todayAdShowTimesDataList == null) {
            todayAdShowTimesDataList = new ArrayList<>();
        }
        if (oldData == null) {
            // This is the first show for the ad, or the first after checkTodayAdShowTime deleted a
            // stale entry. The count starts at 1 and the day is anchored to now.
            final TodayAdShowTimesData tempData = new TodayAdShowTimesData();
            tempData.setId(splashAdEntity.getAdId());
            tempData.setShowTimes(1);
            tempData.setTodayTimestamp(System.currentTimeMillis());
            todayAdShowTimesDataList.add(tempData);
        } else {
            // The day anchor is left unchanged, so the count keeps rising until that timestamp is
            // no longer today.
            oldData.setShowTimes(oldData.getShowTimes() + 1);
            todayAdShowTimesDataList.add(oldData);
        }
        saveData();
    }

    /**
     * Returns false only when this ad's entry is from today and its count has already reached
     * showTimePerDay. For example, with a limit of 3, three shows today give false and two give
     * true.
     */
    private boolean checkTodayAdShowTime(SplashAdResponse.SplashAdEntity splashAdEntity) {
        for (TodayAdShowTimesData todayAdShowTimesData : CollectionUtils.nullToEmpty(todayAdShowTimesDataList)) {
            if (splashAdEntity.getAdId().equals(todayAdShowTimesData.getId())
                    && TimeUtils.isToday(todayAdShowTimesData.getTodayTimestamp())
                    && todayAdShowTimesData.getShowTimes() >= splashAdEntity.getShowTimePerDay()) {
                return false;
            } else if (splashAdEntity.getAdId().equals(todayAdShowTimesData.getId())
                    && !TimeUtils.isToday(todayAdShowTimesData.getTodayTimestamp())) {
                //删除原来的数据
                deleteTodayAdShowTimesData(todayAdShowTimesData);
                // An entry from an earlier day is removed so the next update restarts the count at
                // 1. Returning right away avoids continuing the for-each over the list that was
                // just modified.
                return true;
            }
        }
        return true;
    }

    /**
     * 删除已产生过的展示次数数据
     */
    private void deleteTodayAdShowTimesData(TodayAdShowTimesData todayAdShowTimesData) {
        // Removes every entry with the same id, not only the instance passed in.
        Iterator<TodayAdShowTimesData> iterator = CollectionUtils.nullToEmpty(todayAdShowTimesDataList).iterator();
        while (iterator.hasNext()) {
            TodayAdShowTimesData oldData = iterator.next();
            if (todayAdShowTimesData.getId().equals(oldData.getId())) {
                iterator.remove();
            }
        }
    }

    /**
     * 检查数据是否有效
     */
    private SplashAdResponse.SplashAdEntity checkDataValid(SplashAdResponse.SplashAdEntity splashAdEntity) {
        // An ad stays valid while its end date is the current second or later, so an end date
        // equal to now still passes.
        if (splashAdEntity == null) {
            return null;
        }
        if (!(splashAdEntity.getEndDate() >= (System.currentTimeMillis() / 1000))) {
            return null;
        }
        return splashAdEntity;
    }

    private void addItemSplashAdShowTimestamp(String adId, long currentTime) {
        if (lastShowAdTimestampMap == null) {
            lastShowAdTimestampMap = new HashMap<>();
        }
        // Overwrites any earlier time for this ad and persists at once.
        lastShowAdTimestampMap.put(adId, currentTime);
        saveData();
    }

    private long getLastShowAdTimestamp(String adId) {
        return (lastShowAdTimestampMap != null && lastShowAdTimestampMap.get(adId) != null) ? lastShowAdTimestampMap.get(adId) : 0;
    }
}
