package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.notification.NotificationGuideData;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 引导提示缓存：each guide or tip the app shows once (or on a cooldown) keeps its state here.
 * Setters that callers use without a following saveData() persist at once.
 */
public class AppGuideDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_app_guide_data";
    private static final String KEY_SHOULD_SHOW_CHAT_ALL_READ = "key_should_show_chat_all_read";
    private static final String KEY_SHOW_BLUE_BG_IN_NEARBY_STUDENT = "key_show_blue_bg_in_nearby_student";
    private static final String KEY_SHOW_LOOK_FRIENDS_GUIDE = "key_show_look_friends_guide";
    private static final String KEY_NOTIFICATION_GUIDE_DATA_MAP = "key_notification_guide_data_map";
    private static final String KEY_ENTER_RECOMMEND_COUNT = "key_enter_recommend_count";
    private static final String KEY_SHOW_PUBLISH_PICTURE_DRAG_TIP = "key_show_publish_picture_drag_tip";
    private static final String KEY_SHOULD_SHOW_BIND_PHONE_NUMBER = "key_should_show_bind_phone_number";
    private static final String KEY_HAS_GUIDE_ACCOUNT_IN_SETTING = "key_has_guide_account_in_setting";
    private static final String KEY_SHOULD_UPLOAD_APP_LAUNCH_TIMESTAMP = "key_should_upload_app_launch_timestamp";
    private static final String KEY_SHOW_PUBLISH_DELETE_BRAND_DRAG_TIP = "key_show_publish_delete_brand_drag_tip";
    private static final String KEY_SHOW_PUBLISH_PICTURE_ADD_BRAND_TIP = "key_show_publish_picture_add_brand_tip";
    private static final String KEY_HAS_GUIDE_BIND_PHONE = "key_has_guide_bind_phone";
    private static final String KEY_HAS_GUIDE_BIND_WX = "key_has_guide_bind_wx";
    private static final String KEY_HAS_GUIDE_MODIFY_FOR_QUICK_LOGIN = "key_has_guide_modify_for_quick_login";
    private static final String KEY_CLICK_MODIFY_PASSWORD_ITEM = "key_click_modify_password_item";

    // 陌生人消息"全部已读"是否还需确认
    private boolean shouldShowChatAllRead;
    // 附近同学入口是否显示蓝色背景
    private boolean showBlueBgInNearbyStudent;
    // 是否显示找朋友引导
    private boolean showLookFriendsGuide;
    // 通知权限引导的显示记录，key 为引导类型
    private Map<String, NotificationGuideData> notificationGuideDataMap;
    // 进入推荐tab的次数
    private int enterRecommendCount;
    // 发布页拖动图片提示是否已显示过
    private boolean showPublishPictureDragTip;
    // 退出登录时是否还需提醒绑定手机号
    private boolean shouldShowBindPhoneNumber;
    // 设置页账号与安全的红点引导是否已看过
    private boolean hasGuideAccountInSetting;
    // 本次启动的启动时长是否还需上报
    private boolean shouldUploadAppLaunchTimestamp;
    // 发布页删除品牌拖动提示是否已显示过
    private boolean showPublishDeleteBrandDragTip;
    // 发布页添加品牌提示是否已显示过
    private boolean showPublishPictureAddBrandTip;
    // 账号与安全页：绑定手机号、绑定微信的红点是否已看过
    private boolean hasGuideBindPhone;
    private boolean hasGuideBindWx;
    // 一键登录用户是否已看过修改密码的引导
    private boolean mHasGuideModifyForQuickLogin;
    // 上次点击修改密码的时间戳
    private long mClickModifyPasswordItem;

    public AppGuideDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    public boolean isShouldShowChatAllRead() {
        return shouldShowChatAllRead;
    }

    public void setShouldShowChatAllRead(boolean shouldShowChatAllRead) {
        this.shouldShowChatAllRead = shouldShowChatAllRead;
    }

    public void setShowBlueBgInNearbyStudent(boolean showBlueBgInNearbyStudent) {
        this.showBlueBgInNearbyStudent = showBlueBgInNearbyStudent;
    }

    public boolean isShowLookFriendsGuide() {
        return showLookFriendsGuide;
    }

    /**
     * The guide was skipped or finished: it does not show again.
     */
    public void updateLookFriendsGuide() {
        showLookFriendsGuide = false;
        saveData();
    }

    /**
     * The returned map is the stored one: entries put into it are kept by the next saveData().
     */
    public Map<String, NotificationGuideData> getNotificationGuideDataMap() {
        return notificationGuideDataMap;
    }

    public int getEnterRecommendCount() {
        return enterRecommendCount;
    }

    public void updateEnterRecommendTabCount() {
        enterRecommendCount++;
        saveData();
    }

    public boolean isShowPublishPictureDragTip() {
        return showPublishPictureDragTip;
    }

    public void setShowPublishPictureDragTip(boolean showPublishPictureDragTip) {
        this.showPublishPictureDragTip = showPublishPictureDragTip;
        saveData();
    }

    public boolean isShouldShowBindPhoneNumber() {
        return shouldShowBindPhoneNumber;
    }

    public void setShouldShowBindPhoneNumber(boolean shouldShowBindPhoneNumber) {
        this.shouldShowBindPhoneNumber = shouldShowBindPhoneNumber;
    }

    public boolean isHasGuideAccountInSetting() {
        return hasGuideAccountInSetting;
    }

    public void setHasGuideAccountInSetting(boolean hasGuideAccountInSetting) {
        this.hasGuideAccountInSetting = hasGuideAccountInSetting;
        saveData();
    }

    public boolean isShouldUploadAppLaunchTimestamp() {
        return shouldUploadAppLaunchTimestamp;
    }

    public void setShouldUploadAppLaunchTimestamp(boolean shouldUploadAppLaunchTimestamp) {
        this.shouldUploadAppLaunchTimestamp = shouldUploadAppLaunchTimestamp;
        saveData();
    }

    public boolean isShowPublishDeleteBrandDragTip() {
        return showPublishDeleteBrandDragTip;
    }

    public void setShowPublishDeleteBrandDragTip(boolean showPublishDeleteBrandDragTip) {
        this.showPublishDeleteBrandDragTip = showPublishDeleteBrandDragTip;
        saveData();
    }

    public boolean isShowPublishPictureAddBrandTip() {
        return showPublishPictureAddBrandTip;
    }

    public void setShowPublishPictureAddBrandTip(boolean showPublishPictureAddBrandTip) {
        this.showPublishPictureAddBrandTip = showPublishPictureAddBrandTip;
        saveData();
    }

    public boolean isHasGuideBindPhone() {
        return hasGuideBindPhone;
    }

    public void setHasGuideBindPhone(boolean hasGuideBindPhone) {
        this.hasGuideBindPhone = hasGuideBindPhone;
        saveData();
    }

    public boolean isHasGuideBindWx() {
        return hasGuideBindWx;
    }

    public void setHasGuideBindWx(boolean hasGuideBindWx) {
        this.hasGuideBindWx = hasGuideBindWx;
        saveData();
    }

    public boolean isMHasGuideModifyForQuickLogin() {
        return mHasGuideModifyForQuickLogin;
    }

    public void setMHasGuideModifyForQuickLogin(boolean mHasGuideModifyForQuickLogin) {
        this.mHasGuideModifyForQuickLogin = mHasGuideModifyForQuickLogin;
        saveData();
    }

    public long getMClickModifyPasswordItem() {
        return mClickModifyPasswordItem;
    }

    public void setMClickModifyPasswordItem(long mClickModifyPasswordItem) {
        this.mClickModifyPasswordItem = mClickModifyPasswordItem;
        saveData();
    }

    @Override
    public void saveData() {
        sharedPreferences.edit()
                .putBoolean(KEY_SHOULD_SHOW_CHAT_ALL_READ, shouldShowChatAllRead)
                .putBoolean(KEY_SHOW_BLUE_BG_IN_NEARBY_STUDENT, showBlueBgInNearbyStudent)
                .putBoolean(KEY_SHOW_LOOK_FRIENDS_GUIDE, showLookFriendsGuide)
                .putString(KEY_NOTIFICATION_GUIDE_DATA_MAP, JsonUtils.getPlainGson().toJson(notificationGuideDataMap))
                .putInt(KEY_ENTER_RECOMMEND_COUNT, enterRecommendCount)
                .putBoolean(KEY_SHOW_PUBLISH_PICTURE_DRAG_TIP, showPublishPictureDragTip)
                .putBoolean(KEY_SHOULD_SHOW_BIND_PHONE_NUMBER, shouldShowBindPhoneNumber)
                .putBoolean(KEY_HAS_GUIDE_ACCOUNT_IN_SETTING, hasGuideAccountInSetting)
                .putBoolean(KEY_SHOULD_UPLOAD_APP_LAUNCH_TIMESTAMP, shouldUploadAppLaunchTimestamp)
                .putBoolean(KEY_SHOW_PUBLISH_DELETE_BRAND_DRAG_TIP, showPublishDeleteBrandDragTip)
                .putBoolean(KEY_SHOW_PUBLISH_PICTURE_ADD_BRAND_TIP, showPublishPictureAddBrandTip)
                .putBoolean(KEY_HAS_GUIDE_BIND_PHONE, hasGuideBindPhone)
                .putBoolean(KEY_HAS_GUIDE_BIND_WX, hasGuideBindWx)
                .putBoolean(KEY_HAS_GUIDE_MODIFY_FOR_QUICK_LOGIN, mHasGuideModifyForQuickLogin)
                .putLong(KEY_CLICK_MODIFY_PASSWORD_ITEM, mClickModifyPasswordItem)
                .apply();
    }

    @Override
    protected void loadData() {
        shouldShowChatAllRead = sharedPreferences.getBoolean(KEY_SHOULD_SHOW_CHAT_ALL_READ, true);
        showBlueBgInNearbyStudent = sharedPreferences.getBoolean(KEY_SHOW_BLUE_BG_IN_NEARBY_STUDENT, false);
        showLookFriendsGuide = sharedPreferences.getBoolean(KEY_SHOW_LOOK_FRIENDS_GUIDE, true);
        notificationGuideDataMap = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_NOTIFICATION_GUIDE_DATA_MAP, "{}"),
                new TypeToken<HashMap<String, NotificationGuideData>>() {
                }.getType());
        enterRecommendCount = sharedPreferences.getInt(KEY_ENTER_RECOMMEND_COUNT, 0);
        showPublishPictureDragTip = sharedPreferences.getBoolean(KEY_SHOW_PUBLISH_PICTURE_DRAG_TIP, false);
        shouldShowBindPhoneNumber = sharedPreferences.getBoolean(KEY_SHOULD_SHOW_BIND_PHONE_NUMBER, true);
        hasGuideAccountInSetting = sharedPreferences.getBoolean(KEY_HAS_GUIDE_ACCOUNT_IN_SETTING, false);
        shouldUploadAppLaunchTimestamp = sharedPreferences.getBoolean(KEY_SHOULD_UPLOAD_APP_LAUNCH_TIMESTAMP, false);
        showPublishDeleteBrandDragTip = sharedPreferences.getBoolean(KEY_SHOW_PUBLISH_DELETE_BRAND_DRAG_TIP, false);
        showPublishPictureAddBrandTip = sharedPreferences.getBoolean(KEY_SHOW_PUBLISH_PICTURE_ADD_BRAND_TIP, false);
        hasGuideBindPhone = sharedPreferences.getBoolean(KEY_HAS_GUIDE_BIND_PHONE, false);
        hasGuideBindWx = sharedPreferences.getBoolean(KEY_HAS_GUIDE_BIND_WX, false);
        mHasGuideModifyForQuickLogin = sharedPreferences.getBoolean(KEY_HAS_GUIDE_MODIFY_FOR_QUICK_LOGIN, false);
        mClickModifyPasswordItem = sharedPreferences.getLong(KEY_CLICK_MODIFY_PASSWORD_ITEM, 0);
    }
}
