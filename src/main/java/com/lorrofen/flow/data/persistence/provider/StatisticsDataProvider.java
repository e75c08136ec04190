/*
 * Tracks resource load timings. A start record is stored per resource key, and a later end record
 * for the same key is kept only if its elapsed time reaches the threshold for its type in the app
 * config. Both maps are stored as JSON in one private SharedPreferences file, and Lombok's @Data
 * supplies their accessors. Start records are saved at once, while end records stay in memory
 * until a later saveData; clearTimeCostData empties both maps and persists that.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.statistics.ResourceLoadTimeCostEntity;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

import lombok.Data;

/**
 * Description：本地存储 - 数据统计缓存
 */
@Data
public class StatisticsDataProvider extends AbstractDataProvider {
    private static final String SP_NAME = "sp_statistics_data";
    private static final String KEY_START_RECORD_TIME_COST_DATA = "key_start_record_time_cost_data";
    private static final String KEY_END_RECORD_TIME_COST_DATA = "key_end_record_time_cost_data";

    /**
     * 开始接口记录集合
     */
    private ConcurrentHashMap<String, ResourceLoadTimeCostEntity> startRecordMap;
    /**
     * 结束接口记录集合
     */
    private ConcurrentHashMap<String, ResourceLoadTimeCostEntity> endRecordMap;

    public StatisticsDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    @Override
    public void saveData() {
        sharedPreferences.edit().putString(KEY_START_RECORD_TIME_COST_DATA, JsonUtils.getPlainGson().toJson(startRecordMap))
                .putString(KEY_END_RECORD_TIME_COST_DATA, JsonUtils.getPlainGson().toJson(endRecordMap))
                .apply();
    }

    /**
     * Adds or replaces the start record for this rsKey and saves.
     */
    public void appendItemLoadStart(ResourceLoadTimeCostEntity timeCostEntity) {
        if (startRecordMap == null) {
            this.startRecordMap = new ConcurrentHashMap<>();
        }
        startRecordMap.put(timeCostEntity.getRsKey(), timeCostEntity);
        saveData();
    }

    /**
     * Returns without change unless a start record with the same rsKey exists. appConfig must be
     * non-null, since its thresholds are read.
     */
    public void appendItemLoadEnd(ResourceLoadTimeCostEntity timeCostEntity, AppConfigResponse.AppConfig appConfig) {
        if (startRecordMap == null) {
            return;
        }
        if (endRecordMap == null) {
            this.endRecordMap = new ConcurrentHashMap<>();
        }
        ResourceLoadTimeCostEntity startItem = startRecordMap.get(timeCostEntity.getRsKey());
        if (startItem == null) {
            return;
        }
        AppConfigResponse.ResourceLoadingTimeCost resourceLoadingTimeCost = appConfig.getResourceLoadingTimeCost();
        // The elapsed time is the end recordTs minus the start recordTs. For example, a start of
        // 1000 and an end of 1300 give 300, which is dropped for an image when imgControl is 500.
        // Types other than image, video and music have no threshold here.
        long timeCost = timeCostEntity.getRecordTs() - startItem.getRecordTs();
        if (timeCostEntity.getResourceType() == ResourceLoadTimeCostEntity.ResourceType.image
                && timeCost < resourceLoadingTimeCost.getImgControl()) {
            return;
        }
        if (timeCostEntity.getResourceType() == ResourceLoadTimeCostEntity.ResourceType.video
                && timeCost < resourceLoadingTimeCost.getVodControl()) {
            return;
        }
        if (timeCostEntity.getResourceType() == ResourceLoadTimeCostEntity.ResourceType.music
                && timeCost < resourceLoadingTimeCost.getMusicControl()) {
            return;
        }
        timeCostEntity.setTimeCost(timeCost);
        // Only the first qualifying end for a key is kept; later ends do not replace it.
        if (!endRecordMap.keySet().contains(timeCostEntity.getRsKey())) {
            endRecordMap.put(timeCostEntity.getRsKey(), timeCostEntity);
        }
    }

    /**
     * Sets both maps to null, so saveData stores null JSON. appendItemLoadStart then recreates the
     * start map on demand, and appendItemLoadEnd does nothing until a start has been appended
     * again.
     */
    public void clearTimeCostData() {
        if (startRecordMap != null) {
            startRecordMap.clear();
            startRecordMap = null;
        }
        if (endRecordMap != null) {
            endRecordMap.clear();
            endRecordMap = null;
        }
        saveData();
    }

    @Override
    protected void loadData() {
        try {
            startRecordMap = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_START_RECORD_TIME_COST_DATA, "[]"), new TypeToken<ConcurrentHashMap<String, ResourceLoadTimeCostEntity>>() {}.getType());
            endRecordMap = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_END_RECORD_TIME_COST_DATA, "[]"), new TypeToken<ConcurrentHashMap<String, ResourceLoadTimeCostEntity>>() {}.getType());
        } catch (Exception e) {
            // Any parse failure discards both maps and persists the cleared state, so the next
            // load begins empty.
            clearTimeCostData();
            e.printStackTrace();
        }

    }
}
