package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.notification.NotificationGuideData;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * Which one-time guides and tips have been shown. Lombok supplies getters and setters; the update
 * methods and the two setters written out below save at once, other setters need saveData.
 */
@SuppressWarnings("unused")
@Data
public class AppGuideDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_app_guide_data";
    private static final String KEY_SHOW_LOOK_FRIENDS_GUIDE = "key_show_look_friends_guide";
    private static final String KEY_SHOW_BLUE_BG_IN_NEARBY_STUDENT = "key_show_blue_bg_in_nearby_student";
    private static final String KEY_SHOULD_SHOW_CHAT_ALL_READ = "key_should_show_chat_all_read";
    private static final String KEY_SHOULD_SHOW_BIND_PHONE_NUMBER = "key_should_show_bind_phone_number";
    private static final String KEY_HAS_GUIDE_ACCOUNT_IN_SETTING = "key_has_guide_account_in_setting";
    private static final String KEY_SHOULD_UPLOAD_APP_LAUNCH_TIMESTAMP = "key_should_upload_app_launch_timestamp";
    private static final String KEY_SHOW_PUBLISH_PICTURE_DRAG_TIP = "key_show_publish_picture_drag_tip";
    private static final String KEY_ENTER_RECOMMEND_COUNT = "key_enter_recommend_count";
    private static final String KEY_NOTIFICATION_GUIDE_DATA = "key_notification_guide_data";

    private boolean showLookFriendsGuide;//找朋友引导是否还要显示
    private boolean showBlueBgInNearbyStudent;
    private boolean shouldShowChatAllRead;
    private boolean shouldShowBindPhoneNumber;
    private boolean hasGuideAccountInSetting;
    private boolean shouldUploadAppLaunchTimestamp;
    private boolean showPublishPictureDragTip;//发布页拖动提示是否已显示过
    private int enterRecommendCount;//进入推荐页的次数
    private Map<String, NotificationGuideData> notificationGuideDataMap;//通知引导显示记录

    public AppGuideDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    public void updateLookFriendsGuide() {
        this.showLookFriendsGuide = false;
        saveData();
    }

    public void updateEnterRecommendTabCount() {
        this.enterRecommendCount++;
        saveData();
    }

    public void setShouldUploadAppLaunchTimestamp(boolean shouldUploadAppLaunchTimestamp) {
        this.shouldUploadAppLaunchTimestamp = shouldUploadAppLaunchTimestamp;
        saveData();
    }

    public void setShowPublishPictureDragTip(boolean showPublishPictureDragTip) {
        this.showPublishPictureDragTip = showPublishPictureDragTip;
        saveData();
    }

    @Override
    public void saveData() {
        sharedPreferences.edit()
                .putBoolean(KEY_SHOW_LOOK_FRIENDS_GUIDE, showLookFriendsGuide)
                .putBoolean(KEY_SHOW_BLUE_BG_IN_NEARBY_STUDENT, showBlueBgInNearbyStudent)
                .putBoolean(KEY_SHOULD_SHOW_CHAT_ALL_READ, shouldShowChatAllRead)
                .putBoolean(KEY_SHOULD_SHOW_BIND_PHONE_NUMBER, shouldShowBindPhoneNumber)
                .putBoolean(KEY_HAS_GUIDE_ACCOUNT_IN_SETTING, hasGuideAccountInSetting)
                .putBoolean(KEY_SHOULD_UPLOAD_APP_LAUNCH_TIMESTAMP, shouldUploadAppLaunchTimestamp)
                .putBoolean(KEY_SHOW_PUBLISH_PICTURE_DRAG_TIP, showPublishPictureDragTip)
                .putInt(KEY_ENTER_RECOMMEND_COUNT, enterRecommendCount)
                .putString(KEY_NOTIFICATION_GUIDE_DATA, JsonUtils.getPlainGson().toJson(notificationGuideDataMap))
                .apply();
    }

    @Override
    protected void loadData() {
        showLookFriendsGuide = sharedPreferences.getBoolean(KEY_SHOW_LOOK_FRIENDS_GUIDE, true);
        showBlueBgInNearbyStudent = sharedPreferences.getBoolean(KEY_SHOW_BLUE_BG_IN_NEARBY_STUDENT, true);
        shouldShowChatAllRead = sharedPreferences.getBoolean(KEY_SHOULD_SHOW_CHAT_ALL_READ, true);
        shouldShowBindPhoneNumber = sharedPreferences.getBoolean(KEY_SHOULD_SHOW_BIND_PHONE_NUMBER, true);
        hasGuideAccountInSetting = sharedPreferences.getBoolean(KEY_HAS_GUIDE_ACCOUNT_IN_SETTING, false);
        shouldUploadAppLaunchTimestamp = sharedPreferences.getBoolean(KEY_SHOULD_UPLOAD_APP_LAUNCH_TIMESTAMP, true);
        showPublishPictureDragTip = sharedPreferences.getBoolean(KEY_SHOW_PUBLISH_PICTURE_DRAG_TIP, false);
        enterRecommendCount = sharedPreferences.getInt(KEY_ENTER_RECOMMEND_COUNT, 0);
        notificationGuideDataMap = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_NOTIFICATION_GUIDE_DATA, "{}"),
                new TypeToken<HashMap<String, NotificationGuideData>>() {
                }.getType());
        if (notificationGuideDataMap == null) {
            notificationGuideDataMap = new HashMap<>();
        }
    }
}
