/*
 * Caches one banner entity as JSON in its own SharedPreferences file. It reads the entity back
 * once when constructed and writes it again each time saveData is called. Lombok's @Data supplies
 * the accessors for the in-memory fields.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.banner.BannerDataResponse;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;

import lombok.Data;

/**
 * 轮播图数据缓存
 */

@Data
public class BannerDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_banner_data";
    private static final String KEY_BANNER_DATA = "key_banner_data";
    private static final String KEY_BANNER_LAST_REQUEST_TIMESTAMP = "key_banner_last_request_timestamp";

    private BannerDataResponse.BannerDataEntity bannerData;
    private long lastRequestTimestamp;

    public BannerDataProvider(Context context) {
        // Must be assigned before loadData, which reads from this inherited field.
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    @Override
    public void saveData() {
        sharedPreferences.edit()
                .putString(KEY_BANNER_DATA, JsonUtils.getPlainGson().toJson(bannerData))
                .apply();
    }

    @Override
    protected void loadData() {
        // With nothing stored, the empty default string is parsed, which leaves bannerData null.
        bannerData = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_BANNER_DATA, ""), BannerDataResponse.BannerDataEntity.class);
    }

}
