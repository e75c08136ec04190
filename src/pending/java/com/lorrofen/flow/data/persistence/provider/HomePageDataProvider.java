package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;
import android.util.SparseLongArray;

import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.permission.PermissionConstantData;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.data.model.type.FeedSchoolType;
import com.lorrofen.flow.data.model.type.StudentOption;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
/**
 * @Description 主页面缓存数据
 */
public class HomePageDataProvider extends AbstractDataProvider {
    private static final String SP_NAME = "sp_home_page_data";

    private static final String KEY_NEWLY_ITEM_FEED_TIMESTAMP = "key_newly_item_feed_timestamp";
    private static final String KEY_HISTORY_USER_ID_LIST = "key_history_user_id_list";
    private static final String KEY_CACHE_LOCATION_INFO = "key_cache_location_info";
    private static final String KEY_SHOW_MUSIC_PICTURE_GUIDE = "key_show_music_picture_guide";
    private static final String KEY_PERMISSION_CONSTANT_DATA = "key_permission_constant_data";
    private static final String KEY_SHOW_NOTIFICATION_TIP = "key_show_notification_tip";
    private static final String KEY_SHOW_DOUBLE_CLICK_LIKE_GUIDE = "key_show_double_click_like_guide";
    private static final String KEY_USER_DAU = "key_user_dau";
    private static final String KEY_RECOMMEND_CHANNEL_TAB = "key_recommend_channel_tab";

    public static final String KEY_LAST_CHECK_TIME_FOLLOW = "key_last_check_time";
    public static final String KEY_LAST_CHECK_TIME_CHAT = "key_last_check_time_chat";
    public static final String KEY_LAST_CHECK_TIME_MESSAGE = "key_last_check_time_message";
    public static final String KEY_LAST_LOOK_FOR_FRIEND_FILTER_GENDER = "key_last_look_for_friend_filter_gender";
    public static final String KEY_HAS_SHOW_CHANGE_SCHOOL_INFO_RED = "key_has_show_change_school_info_red";
    public static final String KEY_HAS_SHOW_SPECIAL_FOLLOW_GUIDE_IN_LIST = "key_has_show_special_guide_in_list";
    public static final String KEY_HAS_SHOW_SPECIAL_FOLLOW_GUIDE_IN_PROFILE = "key_has_show_special_guide_in_profile";
    public static final String KEY_HAS_SHOW_TALENT_RED = "key_has_show_talent_red";
    public static final String KEY_LAST_LAUNCH_APP_CHAT_COUNT = "key_last_launch_app_chat_count";
    public static final String KEY_ENTER_FOLLOW_PAGE_TIMES = "key_enter_follow_page_times";
    public static final String KEY_SCHOOL_FEED_TYPE = "key_school_feed_type";
    public static final String KEY_STUDENT_OPTION = "KEY_STUDENT_OPTION";
    public static final String KEY_IS_FIRST_SPECIAL_FOLLOW = "key_is_first_special_follow";
    public static final String KEY_IS_FIRST_MULTI_SELECT_PHOTO = "key_is_first_multi_select_photo";
    public static final String KEY_SHOW_NEAR_SCHOOL_RED = "KEY_SHOW_NEAR_SCHOOL_RED";
    public static final String KEY_FILTER_DATA_LIST = "key_filter_data_list";
    public static final String KEY_DUAR_DATA_EXIST = "key_duar_data_exist";
    public static final String KEY_VIP_SELECT_ITEM_LOCATION = "key_vip_select_item_location";


    @Getter
    @Setter
    private long newlyItemFeedTimestamp;

    @Getter
    @Setter
    private List<Long> historyUserIds;

    @Getter
    @Setter
    private GeoLocation cacheLocation;

    @Getter
    @Setter
    private boolean shouldShowMusicPictureGuide;

    @Getter
    @Setter
    private PermissionConstantData permissionConstantData;

    @Getter
    @Setter
    private boolean shouldShowNotificationTip;

    @Getter
    @Setter
    private boolean shouldShowDoubleClickLikeGuide;

    @Getter
    @Setter
    private boolean showDoubleClickLikeGuideInApp;

    @Getter
    @Setter
    private SparseLongArray userDauMap;

    @Getter
    @Setter
    private int lastLaunchAppChatCount;

    @Getter
    @Setter
    private int enterFollowPageTimes;

    @Getter
    @Setter
    private boolean hasShowChangeSchoolOverRed;

    @Getter
    @Setter
    private boolean hasShowTalentRed;

    @Getter
    @Setter
    private int schoolFeedType;

    @Getter
    @Setter
    private boolean showNearSchoolRed;

    @Getter
    @Setter
    private int studentOption;

    @Getter
    private boolean hasShowSpecialFollowGuideInList;

    @Getter
    private boolean hasShowSpecialFollowGuideInProfile;

    @Getter
    private boolean firstSpecialFollow;

    @Getter
    @Setter
    private boolean isFirstMultiSelect;

    @Getter
    @Setter
    private List<RecChannelsResponse.Channel> channelList;

    @Getter
    @Setter
    private ItemAddressInfoData cacheVipSelectLocation;


    /**
     * The preferences handle must be assigned before loadData(), because loadData() reads every
     * field from it. After construction historyUserIds and userDauMap are never null, but
     * cacheLocation, permissionConstantData, cacheVipSelectLocation and channelList may be.
     */
    public HomePageDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    public boolean canEqual(Object o) {
        return o instanceof HomePageDataProvider;
    }

    // Replaces the stored history with the given ids
    public void appendHistoryUserIdList(Set<Long> targetUserIdSet) {
        // The early return keeps an empty set from wiping the stored history; use
        // clearHistoryUserIdList() to empty it.
        if (!CollectionUtils.isEmpty(targetUserIdSet)) {
            historyUserIds.clear();
            historyUserIds.addAll(targetUserIdSet);
            saveData();
        }
    }

    /**
     * This flag and the filter list are stored directly in preferences and never held in a field,
     * so saveData() and loadData() leave them untouched.
     */
    public void saveDuarDataTag(boolean isExistData) {
        sharedPreferences.edit().putBoolean(KEY_DUAR_DATA_EXIST, isExistData).apply();
    }

    public boolean getDuarDataTag() {
        return sharedPreferences.getBoolean(KEY_DUAR_DATA_EXIST, false);
    }

    public void saveFilterDataList(String filterDataList) {
        sharedPreferences.edit().putString(KEY_FILTER_DATA_LIST, filterDataList).apply();
    }

    /**
     * Returns null when nothing has been saved yet.
     */
    public String getFilterDataList() {
        return sharedPreferences.getString(KEY_FILTER_DATA_LIST, null);
    }


    /**
     * Clears in place and then saves, so the stored list becomes "[]".
     */
    public void clearHistoryUserIdList() {
        CollectionUtils.nullToEmpty(historyUserIds).clear();
        saveData();
    }

    public void savePermissionConstantData(PermissionConstantData data) {
        permissionConstantData = data;
        saveData();
    }

    /**
     * The key is chosen by the caller, normally one of the public KEY_LAST_CHECK_TIME_* constants.
     * Each key keeps its own timestamp, and a key never written reads back as 0.
     */
    public void saveLastCheckNoticePermissionTime(String key, long timeMills) {
        sharedPreferences.edit().putLong(key, timeMills).apply();
    }

    public long getLastCheckNoticePermissionTime(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public void saveHasShowChangeSchoolOverRed(boolean isShow) {
        hasShowChangeSchoolOverRed = isShow;
        saveData();
    }

    public void saveHasShowTalentRed(boolean isShow) {
        hasShowTalentRed = isShow;
        saveData();
    }

    public void saveSchoolFeedType(int type) {
        schoolFeedType = type;
        saveData();
    }

    public void saveShowNearSchoolRed(boolean showNearSchoolRed) {
        this.showNearSchoolRed = showNearSchoolRed;
        saveData();
    }

    public void saveStudentOption(int type) {
        studentOption = type;
        saveData();
    }

    /**
     * The counter is saved on every call, so the count survives process restarts.
     */
    public void updateEnterFollowPageTimes() {
        enterFollowPageTimes++;
        saveData();
    }

    public int getEnterFollowPageTimes() {
        return enterFollowPageTimes;
    }

    /**
     * These three fields have getters only, so these methods are the only way to change them, and
     * each change is persisted immediately.
     */
    public void setHasShowSpecialFollowGuideInList(boolean has) {
        hasShowSpecialFollowGuideInList = has;
        saveData();
    }

    public void setHasShowSpecialFollowGuideInProfile(boolean has) {
        hasShowSpecialFollowGuideInProfile = has;
        saveData();
    }

    public void setFirstSpecialFollow(boolean firstFollow) {
        firstSpecialFollow = firstFollow;
        saveData();
    }

    public void setIsFirstMultiSelectPhoto(boolean firstMultiSelect) {
        isFirstMultiSelect = firstMultiSelect;
        saveData();
    }

    /**
     * Writes every field in a single apply(), so changes persist asynchronously and the last call
     * wins. Object fields are stored as JSON, and a null field is written as the serializer's null
     * form.
     */
    @Override
    public void saveData() {
        sharedPreferences.edit()
                .putLong(KEY_NEWLY_ITEM_FEED_TIMESTAMP, newlyItemFeedTimestamp)
                .putString(KEY_HISTORY_USER_ID_LIST, JsonUtils.getPlainGson().toJson(historyUserIds))
                .putString(KEY_CACHE_LOCATION_INFO, JsonUtils.getPlainGson().toJson(cacheLocation))
                .putBoolean(KEY_SHOW_MUSIC_PICTURE_GUIDE, shouldShowMusicPictureGuide)
                .putString(KEY_PERMISSION_CONSTANT_DATA, JsonUtils.getPlainGson().toJson(permissionConstantData))
                .putBoolean(KEY_SHOW_NOTIFICATION_TIP, shouldShowNotificationTip)
                .putBoolean(KEY_SHOW_DOUBLE_CLICK_LIKE_GUIDE, shouldShowDoubleClickLikeGuide)
                .putString(KEY_USER_DAU, JsonUtils.getPlainGson().toJson(userDauMap))
                .putInt(KEY_LAST_LAUNCH_APP_CHAT_COUNT, lastLaunchAppChatCount)
                .putBoolean(KEY_HAS_SHOW_CHANGE_SCHOOL_INFO_RED, hasShowChangeSchoolOverRed)
                .putBoolean(KEY_HAS_SHOW_TALENT_RED, hasShowTalentRed)
                .putInt(KEY_SCHOOL_FEED_TYPE, schoolFeedType)
                .putBoolean(KEY_SHOW_NEAR_SCHOOL_RED, showNearSchoolRed)
                .putInt(KEY_STUDENT_OPTION, studentOption)
                .putBoolean(KEY_HAS_SHOW_SPECIAL_FOLLOW_GUIDE_IN_LIST, hasShowSpecialFollowGuideInList)
                .putBoolean(KEY_HAS_SHOW_SPECIAL_FOLLOW_GUIDE_IN_PROFILE, hasShowSpecialFollowGuideInProfile)
                .putBoolean(KEY_IS_FIRST_SPECIAL_FOLLOW, firstSpecialFollow)
                .putBoolean(KEY_IS_FIRST_MULTI_SELECT_PHOTO, isFirstMultiSelect)
                .putString(KEY_RECOMMEND_CHANNEL_TAB, JsonUtils.getPlainGson().toJson(channelList))
                .putString(KEY_VIP_SELECT_ITEM_LOCATION, JsonUtils.getPlainGson().toJson(cacheVipSelectLocation))
                .putInt(KEY_ENTER_FOLLOW_PAGE_TIMES,enterFollowPageTimes)
                .apply();
    }

    /**
     * Defaults used when a key is missing: the music, notification and double-click guides and
     * both "first" flags default to true, the red-dot and guide-shown flags default to false, and
     * the counters and timestamp default to 0.
     */
    @Override
    protected void loadData() {
        newlyItemFeedTimestamp = sharedPreferences.getLong(KEY_NEWLY_ITEM_FEED_TIMESTAMP, 0);
        // A missing key parses as an empty list. A stored empty or null value falls back to a
        // fresh ArrayList below, so callers can always mutate the list.
        historyUserIds = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_HISTORY_USER_ID_LIST, "[]"), new TypeToken<List<Long>>() {
        }.getType());
        if (CollectionUtils.isEmpty(historyUserIds)) {
            historyUserIds = new ArrayList<>();
        }
        // A missing key yields an empty string, which leaves these object fields null rather than
        // default-constructed.
        cacheLocation = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_CACHE_LOCATION_INFO, "")
                , GeoLocation.class);
        cacheVipSelectLocation = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_VIP_SELECT_ITEM_LOCATION, "")
                , ItemAddressInfoData.class);
        shouldShowMusicPictureGuide = sharedPreferences.getBoolean(KEY_SHOW_MUSIC_PICTURE_GUIDE, true);
        permissionConstantData = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_PERMISSION_CONSTANT_DATA, "")
                , PermissionConstantData.class);
        shouldShowNotificationTip = sharedPreferences.getBoolean(KEY_SHOW_NOTIFICATION_TIP, true);
        shouldShowDoubleClickLikeGuide = sharedPreferences.getBoolean(KEY_SHOW_DOUBLE_CLICK_LIKE_GUIDE, true);
        // A missing or unparsable value ends up null, so a new empty SparseLongArray is
        // substituted here.
        userDauMap = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_USER_DAU, "")
                , SparseLongArray.class);
        if (userDauMap == null) {
            userDauMap = new SparseLongArray();
        }
        lastLaunchAppChatCount = sharedPreferences.getInt(KEY_LAST_LAUNCH_APP_CHAT_COUNT, 0);
        hasShowChangeSchoolOverRed = sharedPreferences.getBoolean(KEY_HAS_SHOW_CHANGE_SCHOOL_INFO_RED, false);
        hasShowTalentRed = sharedPreferences.getBoolean(KEY_HAS_SHOW_TALENT_RED, false);
        // When no choice has been stored, the school feed starts on the AllSchool type.
        schoolFeedType = sharedPreferences.getInt(KEY_SCHOOL_FEED_TYPE, FeedSchoolType.AllSchool.getType());
        showNearSchoolRed = sharedPreferences.getBoolean(KEY_SHOW_NEAR_SCHOOL_RED, false);
        // When no choice has been stored, the student tab starts on MY_SCHOOL_STUDENT.
        studentOption = sharedPreferences.getInt(KEY_STUDENT_OPTION, StudentOption.MY_SCHOOL_STUDENT.getTab());
        hasShowSpecialFollowGuideInList = sharedPreferences.getBoolean(KEY_HAS_SHOW_SPECIAL_FOLLOW_GUIDE_IN_LIST,false);
        hasShowSpecialFollowGuideInProfile = sharedPreferences.getBoolean(KEY_HAS_SHOW_SPECIAL_FOLLOW_GUIDE_IN_PROFILE,false);
        firstSpecialFollow = sharedPreferences.getBoolean(KEY_IS_FIRST_SPECIAL_FOLLOW,true);
        isFirstMultiSelect = sharedPreferences.getBoolean(KEY_IS_FIRST_MULTI_SELECT_PHOTO,true);
        // Unlike historyUserIds, channelList gets no null fallback, so callers must handle a null
        // list.
        channelList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_RECOMMEND_CHANNEL_TAB, "[]"), new TypeToken<List<RecChannelsResponse.Channel>>() {
        }.getType());
        enterFollowPageTimes = sharedPreferences.getInt(KEY_ENTER_FOLLOW_PAGE_TIMES,0);
    }
}
