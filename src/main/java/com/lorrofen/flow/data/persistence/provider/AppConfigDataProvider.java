/*
 * Keeps the app's configuration response and a map of version-update flags in memory, and persists
 * both as JSON in a private preference file. Construction loads them and fills absent sections
 * with default subclasses. Each update method changes the in-memory object and then rewrites both
 * keys through saveData.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.R;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for the two instance fields; a
 * generated setter only assigns the field and does not save it.
 */
@Data
public class AppConfigDataProvider extends AbstractDataProvider {


    private static final String SP_NAME = "sp_app_config_data";

    private static final String KEY_NEW_APP_CONFIG_DATA = "key_new_app_config_data";

    private static final String KEY_VERSION_UPDATE_SHOW_ONCE = "key_version_update_show_once";

    /**
     * Maps int keys to booleans; loadData leaves it non-null, falling back to an empty array.
     */
    private SparseBooleanArray versionUpdateShowOnceMap;

    private AppConfigResponse.ConfigData configData;

    /**
     * The file is opened before loadData because loadData reads from it; reversing the two would
     * dereference a null sharedPreferences.
     */
    public AppConfigDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    /**
     * Null input leaves the current data unchanged. The app config default must be set first,
     * because the feed video and icon checks below call getAppConfig on it. Example: a response
     * with only userSettings ends up with a DefaultAppConfig that holds a DefaultFeedVodInfo and a
     * DefaultIconConfig.
     */
    public void updateConfigData(AppConfigResponse.ConfigData configData) {
        if (configData == null) {
            return;
        }
        if (configData.getAppConfig() == null) {
            configData.setAppConfig(new DefaultAppConfig());
        }
        if (configData.getUserSettings() == null) {
            configData.setUserSettings(new DefaultUserSettingConfig());
        }
        if (configData.getAppConfig().getFeedVodInfo() == null) {
            configData.getAppConfig().setFeedVodInfo(new DefaultFeedVodInfo());
        }
        if (configData.getAppConfig().getIconConfig() == null) {
            configData.getAppConfig().setIconConfig(new DefaultIconConfig());
        }

        this.configData = configData;
        saveData();
    }

    /**
     * Does nothing until configData exists or when appConfig is null. A missing feed video config
     * is filled with its default; a missing icon config stays null until the next load.
     */
    public void updateAppConfigData(AppConfigResponse.AppConfig appConfig) {
        if (configData != null && appConfig != null) {
            if (appConfig.getFeedVodInfo() == null) {
                appConfig.setFeedVodInfo(new DefaultFeedVodInfo());
            }
            configData.setAppConfig(appConfig);
            saveData();
        }
    }

    @Override
    public void saveData() {
        // Both keys are written on every save, so changing either field rewrites the other as
        // well. apply updates the in-memory preferences at once and writes the file in the
        // background.
        sharedPreferences.edit()
                .putString(KEY_NEW_APP_CONFIG_DATA, JsonUtils.getPlainGson().toJson(configData))
                .putString(KEY_VERSION_UPDATE_SHOW_ONCE, JsonUtils.getPlainGson().toJson(versionUpdateShowOnceMap))
                .apply();
    }

    @Override
    protected void loadData() {
        // A missing key yields the empty string, which Gson turns into null, so a first run or a
        // run after clearAll takes the default branch below.
        configData = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_NEW_APP_CONFIG_DATA, ""), AppConfigResponse.ConfigData.class);
        if (configData == null) {
            configData = new AppConfigResponse.ConfigData();
            configData.setAppConfig(new DefaultAppConfig());
            configData.setUserSettings(new DefaultUserSettingConfig());
            configData.getAppConfig().setFeedVodInfo(new DefaultFeedVodInfo());
        }

        // Runs for loaded data as well as for defaults, because a stored config may have no icon
        // config.
        if (configData.getAppConfig().getIconConfig() == null) {
            configData.getAppConfig().setIconConfig(new DefaultIconConfig());
        }

        versionUpdateShowOnceMap = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_VERSION_UPDATE_SHOW_ONCE, ""), SparseBooleanArray.class);
        if (versionUpdateShowOnceMap == null) {
            versionUpdateShowOnceMap = new SparseBooleanArray();
        }
    }

    public void updateForbidDownload(boolean forbidDownload) {
        if (configData != null && configData.getUserSettings() != null) {
            // Stored as an int flag, where true becomes 1 and false becomes 0; nothing happens
            // when there are no user settings.
            configData.getUserSettings().setForbidDownload(forbidDownload ? 1:0);
            saveData();
        }
    }

    public void updateForbidCityFeedVisible(boolean forbidCityFeedVisible) {
        if (configData != null && configData.getUserSettings() != null) {
            // The boolean is stored as forbidInNearby exactly as given: true becomes 1.
            configData.getUserSettings().setForbidInNearby(forbidCityFeedVisible ? 1:0);
            saveData();
        }
    }

    // 限制手机号找到我
    public void updateLimitFindMeByPhoneNo(boolean hidePhoneNo) {
        if (configData != null && configData.getUserSettings() != null) {
            // true becomes 1 in privacyHidePhone, false becomes 0.
            configData.getUserSettings().setPrivacyHidePhone(hidePhoneNo ? 1:0);
            saveData();
        }
    }

    /**
     * Adds no fields of its own; it gives a non-null icon config with the base class's initial
     * values.
     */
    private static class DefaultIconConfig extends AppConfigResponse.IconConfig {

        DefaultIconConfig() {
        }

    }

    private static class DefaultFeedVodInfo extends AppConfigResponse.FeedVodInfo {

        /**
         * Sets the base class's fields directly; these values are used whenever no feed video
         * config was received or stored.
         */
        DefaultFeedVodInfo() {
            this.frameRatio = 30;
            this.codeRatio = 3;
            this.resolution = 720;
        }

    }

    private static class DefaultUserSettingConfig extends AppConfigResponse.UserSettings {

        DefaultUserSettingConfig() {
        }

    }

    private static class DefaultAppConfig extends AppConfigResponse.AppConfig {

        DefaultAppConfig() {
            this.profileFansClick = true;
            this.profileFollowClick = true;
            // The text is looked up from a string resource each time a default is built.
            this.chatUserNotExistMsg = ResourceUtils.getString(R.string.text_lower_version_chat_tip);
            this.recoImgStyle = "style/256jpg";
            this.imgType = "jpg";
            this.pushDeviceReportPeriod = 3600L;
            this.appKeepAliveReportPeriod = 600L;
            // A fresh object, so this field is not null in the defaults.
            this.resourceLoadingTimeCost = new AppConfigResponse.ResourceLoadingTimeCost();
            this.commentInputExposure = 2000;
        }
    }
}
