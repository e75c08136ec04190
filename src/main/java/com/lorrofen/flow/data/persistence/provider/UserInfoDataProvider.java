/*
 * Caches the user profile, a list of relation ids, an ad channel string and a device id string in
 * one private SharedPreferences file, loading them once in the constructor. updateUserInfoData
 * changes the profile and saves at once. The two string setters change only memory, so the new
 * values persist only on a later saveData. getUserInfoDataEntity reads the stored profile rather
 * than the cached one.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;
import android.text.TextUtils;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：本地存储 - 个人信息缓存
 */
public class UserInfoDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_user_info_data";
    private static final String KEY_USER_INFO_DATA = "key_user_info_data";
    private static final String KEY_CACHE_RELATION_LIST = "key_cache_relation_list";
    private static final String KEY_HUAWEI_CHANNEL_INFO = "key_huawei_channel_info";
    private static final String KEY_USE_DEVICE_ID = "key_use_device_id";

    private UserInfoDataEntity userInfoData;
    private List<Long> cacheRelationList;
    private String huaweiAdChannelInfo;
    private String useDeviceId;
    /**
     * Mirrors the user id of userInfoData. It is set on load and on every non-null update.
     */
    private long currentUserId;

    public UserInfoDataEntity getUserInfoData() {
        return userInfoData;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public List<Long> getCacheRelationList() {
        return cacheRelationList;
    }

    public String getHuaweiAdChannelInfo() {
        return huaweiAdChannelInfo;
    }

    public void setHuaweiAdChannelInfo(String huaweiAdChannelInfo) {
        this.huaweiAdChannelInfo = huaweiAdChannelInfo;
    }

    public String getUseDeviceId() {
        return useDeviceId;
    }

    public void setUseDeviceId(String useDeviceId) {
        this.useDeviceId = useDeviceId;
    }

    public UserInfoDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    /**
     * Null input is ignored and leaves the cache as it was. The incoming object itself becomes the
     * cache, and its password field is changed in place.
     */
    public void updateUserInfoData(UserInfoDataEntity userInfoData) {
        if (userInfoData != null) {
            // keep the cached password when the new data has none
            String password = this.userInfoData != null && TextUtils.isEmpty(userInfoData.getPassword())
                    ? this.userInfoData.getPassword() : userInfoData.getPassword();
            this.userInfoData = userInfoData;
            this.userInfoData.setPassword(password);
            currentUserId = userInfoData.getUserId();
            saveData();
        }
    }

    @Override
    public void saveData() {
        sharedPreferences.edit()
                .putString(KEY_USER_INFO_DATA, JsonUtils.getPlainGson().toJson(userInfoData))
                .putString(KEY_CACHE_RELATION_LIST, JsonUtils.getPlainGson().toJson(cacheRelationList))
                .putString(KEY_HUAWEI_CHANNEL_INFO, huaweiAdChannelInfo)
                .putString(KEY_USE_DEVICE_ID, useDeviceId)
                .apply();
    }

    @Override
    protected void loadData() {
        // Missing strings load as empty strings.
        huaweiAdChannelInfo = sharedPreferences.getString(KEY_HUAWEI_CHANNEL_INFO, "");
        userInfoData = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_USER_INFO_DATA, ""), UserInfoDataEntity.class);
        // A missing profile is replaced by a new entity, so userInfoData is never null after
        // loading and currentUserId takes that entity's id.
        if (userInfoData == null) {
            userInfoData = new UserInfoDataEntity();
        }
        currentUserId = userInfoData.getUserId();
        cacheRelationList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_CACHE_RELATION_LIST, "[]"), new TypeToken<List<Long>>() {
        }.getType());
        if (cacheRelationList == null) {
            cacheRelationList = new ArrayList<>();
        }
        useDeviceId = sharedPreferences.getString(KEY_USE_DEVICE_ID, "");
    }

    /**
     * Parses the last saved profile straight from preferences into a new object, separate from the
     * cached field. Unlike the field, the result can be null when no profile has been stored.
     */
    public UserInfoDataEntity getUserInfoDataEntity() {
        return JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_USER_INFO_DATA, ""), UserInfoDataEntity.class);
    }
}
