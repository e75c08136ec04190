package com.lorrofen.flow.userprofile.action;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.model.common.AddressInfoEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.GenderType;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Profile rules shared by many screens: who the current user is, follow relation codes
 * (0 not followed, 1 followed, 2 follower not followed back, 3 mutual, 4 and up say-hi codes),
 * vip switches, the school change rule of the app config, and opening a user's profile.
 */
public class ProfileHelper {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private ProfileHelper() {
    }

    private static UserInfoDataEntity currentUser() {
        return FlowApplication.getUserInfoDataProvider().getUserInfoData();
    }

    private static AppConfigResponse.AppConfig appConfig() {
        return FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
    }

    public static boolean isSelf(long userId) {
        UserInfoDataEntity user = currentUser();
        return user != null && user.getUserId() != 0 && user.getUserId() == userId;
    }

    public static boolean isCurrentUser(long userId) {
        return isSelf(userId);
    }

    /** The relation a follow click leads to: 0 becomes 1, 2 becomes 3, anything else stays. */
    public static int getRelationAfterFollow(int followRelation) {
        if (followRelation == 0) {
            return 1;
        }
        if (followRelation == 2) {
            return 3;
        }
        return followRelation;
    }

    /** Flips the relation on a follow change: 0 and 1 swap, 2 and 3 swap, other codes stay. */
    public static int mapSourceType(int followRelation) {
        switch (followRelation) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 3;
            case 3:
                return 2;
            default:
                return followRelation;
        }
    }

    /** The relation a follow (true) or unfollow (false) event leads to: a relation that already shows it stays, another flips. */
    public static int getRelationAfterFollowEvent(int followRelation, boolean follow) {
        return follow == isFollowed(followRelation) ? followRelation : mapSourceType(followRelation);
    }

    /** True for the relations that can still be followed (0 and 2). */
    public static boolean isEligibleType(int followRelation) {
        return followRelation == 0 || followRelation == 2;
    }

    public static boolean isNotFollowed(int followRelation) {
        return isEligibleType(followRelation);
    }

    /** True when the current user follows the other user (1 or 3). */
    public static boolean isFollowed(int followRelation) {
        return followRelation == 1 || followRelation == 3;
    }

    /** True when the other party is followed by the current user (1 or 3). */
    public static boolean isOtherType(int followRelation) {
        return isFollowed(followRelation);
    }

    public static boolean isMale(String gender) {
        return GenderType.MALE.getGender().equals(gender);
    }

    public static boolean isVipUser2() {
        UserInfoDataEntity user = currentUser();
        return user != null && user.getVipFlag() == 1;
    }

    public static boolean isVipFuncEnabled() {
        AppConfigResponse.AppConfig config = appConfig();
        return config != null && config.isVipUserFuncEnable();
    }

    public static boolean isVipOrFuncEnabled() {
        return isVipUser2() || isVipFuncEnabled();
    }

    /** True when the app config limits school changes to one per modifySchoolFrequency days. */
    public static boolean hasSchoolChangeFrequency() {
        AppConfigResponse.AppConfig config = appConfig();
        return config != null && config.getModifySchoolFrequency() > 0;
    }

    /** The number of days between two school changes. */
    public static long getSchoolChangeDays() {
        AppConfigResponse.AppConfig config = appConfig();
        return config == null ? 0 : config.getModifySchoolFrequency();
    }

    /** True without a change rule, or when the last change lies at least the rule's days back. */
    public static boolean canChangeSchool() {
        if (!hasSchoolChangeFrequency()) {
            return true;
        }
        UserInfoDataEntity user = currentUser();
        return user == null || user.getLastChangeSchoolInterval() >= getSchoolChangeDays() * DAY_MS;
    }

    /** True when the current user's school name differs from the given one. */
    public static boolean isSchoolChanged(String originalSchoolName) {
        UserInfoDataEntity user = currentUser();
        String name = user == null || user.getSchoolInfo() == null ? null : user.getSchoolInfo().getName();
        return !TextUtils.equals(name, originalSchoolName);
    }

    /** Whole years from a "yyyy-MM-dd" birthday to today; 0 when it can't be read. */
    public static int getAgeFromBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthday);
        } catch (ParseException e) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** Province and city, or the country when no province is given, joined by a space. */
    public static String formatLocation(AddressInfoEntity addressInfo) {
        if (addressInfo == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(addressInfo.getProvince())) {
            builder.append(addressInfo.getProvince());
            if (!TextUtils.isEmpty(addressInfo.getCity()) && !addressInfo.getCity().equals(addressInfo.getProvince())) {
                builder.append(' ').append(addressInfo.getCity());
            }
        } else if (!TextUtils.isEmpty(addressInfo.getCountry())) {
            builder.append(addressInfo.getCountry());
        }
        return builder.toString();
    }

    public static long parseLongSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Opens the profile of userId; the feed page it comes from is passed as the source type.
     * emptyFollow marks a click from the empty-follow list, which counts as the recommend page.
     */
    public static void openProfile(Context context, long userId, FeedPageType feedPageType, boolean emptyFollow) {
        FeedPageType source = emptyFollow || feedPageType == null ? FeedPageType.RECOMMEND : feedPageType;
        UserProfileActivity.start(context, userId, "", "", source.ordinal());
    }

    /**
     * Like openProfile, first keeping the clicked feed and its channel as the last avatar click
     * for the profile's follow statistics (FlowUBCClick); eid is the exposure the click came from.
     */
    public static void openProfileWithInfo(Context context, long userId, FeedPageType feedPageType, boolean emptyFollow,
                                           String eid, String feedId, int channelId) {
        FlowUBCClick.feedId = feedId;
        FlowUBCClick.fromPos = String.valueOf(channelId);
        openProfile(context, userId, feedPageType, emptyFollow);
    }
}
