/*
 * Records, per photo path, the time it was added, and reports whether that record is older than
 * 100 minutes. The map is persisted as JSON in SharedPreferences opened through ContextHolder's
 * context. addPhotoData changes only memory, so the times survive a restart only after saveData is
 * called.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ProfileShareProvider extends AbstractDataProvider {

    private static final String SP_NAME = "PROFILE_SHARE";
    private static final String PHOTO_DATA_JSON = "photo_data_json";
    private static final int PHOTO_CACHE_OVER_TIME = 100; // 超过100分钟重新加载

    private Map<String, Long> photoDataMap = new HashMap<>();


    public ProfileShareProvider() {
        sharedPreferences = ContextHolder.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    /**
     * A path is out of date when the map is empty, the path is unknown, or its time is over the
     * limit. Example: saved 99 minutes ago gives false, 101 minutes ago gives true.
     */
    public boolean checkOverTime(String photoPath) {
        boolean isOut = true;
        if (!ObjectUtils.isEmpty2(photoDataMap)) {
            Long saveTime = photoDataMap.get(photoPath);
            if (isOut && saveTime != null) {
                // 100 * 60 * 1000 is 6,000,000 ms, well within int range before the long
                // subtraction.
                isOut = System.currentTimeMillis() - saveTime > 100 * 60 * 1000;
            }
        }
        return isOut;
    }

    public void addPhotoData(String photoPath) {
        photoDataMap.put(photoPath, System.currentTimeMillis());
    }


    @Override
    public void saveData() {
        sharedPreferences.edit()
                .putString(PHOTO_DATA_JSON, JsonUtils.getPlainGson().toJson(photoDataMap)).apply();
    }


    @Override
    protected void loadData() {
        try {
            // Only a non-empty parse result replaces photoDataMap. An absent key, an empty stored
            // map or a parse error, which is logged, leaves the initial empty HashMap in place.
            String json = sharedPreferences.getString(PHOTO_DATA_JSON, "[]");
            Type type = new TypeToken<Map<String, Long>>() {
            }.getType();
            Map<String, Long> temp = JsonUtils.getPlainGson().fromJson(json, type);
            if (ObjectUtils.isNotEmpty(temp)) {
                photoDataMap = temp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
