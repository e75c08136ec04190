/*
 * Holds the settings-page preferences in their own private SharedPreferences file: the server
 * addresses, watermark, flash and GIF auto-play options, and two guide flags. loadData() copies
 * every key into a field at construction, and getters and setters then work on those fields.
 * saveData() writes all eight values at once, but only the two guide-flag setters call it. Other
 * changes stay in memory until some caller invokes saveData().
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.data.persistence.AbstractDataProvider;

public class SettingPageDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_setting_page_data";

    private static final String KEY_TAKE_OUT_LOGO_WATERMARK = "key_take_out_logo_watermark";
    private static final String KEY_FLASH_LIGHT_STATUS = "key_flash_light_status";
    private static final String KEY_CURRENT_BASE_API_URL = "key_current_base_api_url";
    private static final String KEY_SHUTDOWN_BASE_URL = "key_shutdown_base_url";
    private static final String KEY_CURRENT_FILE_SERVER_URL = "key_current_file_server_url";
    private static final String KEY_HAS_SHOW_RED_IN_SETTING = "key_has_show_red_in_setting";
    private static final String KEY_HAS_SHOW_RED_IN_PROFILE = "key_has_show_red_in_profile";
    private static final String KEY_WIFI_AUTO_PLAY = "key_wifi_auto_play";
    /**
     * These fields mirror the KEY_ constants one to one; each is filled by loadData() and written
     * back by saveData().
     */
    private String currentBaseApiUrl;
    private String shutDownBaseUrl;
    private String currentFileServerUrl;
    private boolean takeOutWatermark;
    private String flashLightStatus;
    private boolean hasGuideTalentInSetting;
    private boolean hasGuideTalentInProfile;
    private boolean autoPlayGifOnWifi;

    /**
     * The preferences must be assigned before loadData(), which reads from them.
     */
    public SettingPageDataProvider(Context context) {
        this.sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    @Override
    public void saveData() {
        // All fields are written together. Most setters below only change memory, so their
        // values reach disk on the next saveData() call.
        sharedPreferences.edit().putBoolean(KEY_TAKE_OUT_LOGO_WATERMARK, takeOutWatermark)
                .putString(KEY_FLASH_LIGHT_STATUS, flashLightStatus)
                .putString(KEY_CURRENT_BASE_API_URL, currentBaseApiUrl)
                .putString(KEY_SHUTDOWN_BASE_URL, shutDownBaseUrl)
                .putString(KEY_CURRENT_FILE_SERVER_URL, currentFileServerUrl)
                .putBoolean(KEY_HAS_SHOW_RED_IN_PROFILE, hasGuideTalentInProfile)
                .putBoolean(KEY_HAS_SHOW_RED_IN_SETTING, hasGuideTalentInSetting)
                .putBoolean(KEY_WIFI_AUTO_PLAY, autoPlayGifOnWifi)
                .apply();
    }

    @Override
    protected void loadData() {
        // With no stored value, the watermark option is off and the flash status is the string
        // "off".
        takeOutWatermark = sharedPreferences.getBoolean(KEY_TAKE_OUT_LOGO_WATERMARK, false);
        flashLightStatus = sharedPreferences.getString(KEY_FLASH_LIGHT_STATUS, "off");
        currentBaseApiUrl = sharedPreferences.getString(KEY_CURRENT_BASE_API_URL, "http://testapi.example");
        // The shutdown notice has a host of its own.
        shutDownBaseUrl = sharedPreferences.getString(KEY_SHUTDOWN_BASE_URL, "http://shutdown.example");
        // Empty until set: the media addresses then use the hosts their types name.
        currentFileServerUrl = sharedPreferences.getString(KEY_CURRENT_FILE_SERVER_URL, "");

        // Both guide flags start false, so on first run each guide counts as not yet shown.
        hasGuideTalentInSetting = sharedPreferences.getBoolean(KEY_HAS_SHOW_RED_IN_SETTING, false);
        hasGuideTalentInProfile = sharedPreferences.getBoolean(KEY_HAS_SHOW_RED_IN_PROFILE, false);

        // GIF auto-play on Wi-Fi defaults to true, unlike the other boolean settings.
        autoPlayGifOnWifi = sharedPreferences.getBoolean(KEY_WIFI_AUTO_PLAY, true);

    }


    /**
     * Unlike most setters here, the two guide-flag setters persist right away, and doing so also
     * writes any pending in-memory changes to the other fields.
     */
    public void setHasGuideTalentInSetting(boolean hasGuideTalentInSetting) {
        this.hasGuideTalentInSetting = hasGuideTalentInSetting;
        saveData();
    }

    public void setHasGuideTalentInProfile(boolean hasGuideTalentInProfile) {
        this.hasGuideTalentInProfile = hasGuideTalentInProfile;
        saveData();
    }

    public String getCurrentBaseApiUrl() {
        return currentBaseApiUrl;
    }

    /**
     * Changes only memory; the new address survives a restart only if saveData() runs afterwards.
     */
    public void setCurrentBaseApiUrl(String currentBaseApiUrl) {
        this.currentBaseApiUrl = currentBaseApiUrl;
    }

    public String getShutDownBaseUrl() {
        return shutDownBaseUrl;
    }

    /**
     * Like the base API url, persisted only by the next saveData().
     */
    public void setShutDownBaseUrl(String shutDownBaseUrl) {
        this.shutDownBaseUrl = shutDownBaseUrl;
    }

    /**
     * The server that stands for the file hosts (storage, CDN and token hosts) in media addresses;
     * like the base API url, it persists only after saveData().
     */
    public String getCurrentFileServerUrl() {
        return currentFileServerUrl;
    }

    public void setCurrentFileServerUrl(String currentFileServerUrl) {
        this.currentFileServerUrl = currentFileServerUrl;
    }

    public boolean isTakeOutWatermark() {
        return takeOutWatermark;
    }

    /**
     * This setter and the flash and auto-play setters change memory only and depend on a later
     * saveData() to persist.
     */
    public void setTakeOutWatermark(boolean takeOutWatermark) {
        this.takeOutWatermark = takeOutWatermark;
    }

    public String getFlashLightStatus() {
        return flashLightStatus;
    }

    public void setFlashLightStatus(String flashLightStatus) {
        this.flashLightStatus = flashLightStatus;
    }

    public boolean isHasGuideTalentInSetting() {
        return hasGuideTalentInSetting;
    }

    public boolean isHasGuideTalentInProfile() {
        return hasGuideTalentInProfile;
    }

    public boolean isAutoPlayGifOnWifi() {
        return autoPlayGifOnWifi;
    }

    public void setAutoPlayGifOnWifi(boolean autoPlayGifOnWifi) {
        this.autoPlayGifOnWifi = autoPlayGifOnWifi;
    }
}
