package com.lorrofen.flow.userprofile.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.userprofile.fragment.UserProfileFragment;
import com.lorrofen.flow.userprofile.helper.PageActionReporter;
import com.lorrofen.flow.userprofile.helper.UserProfileStatisticsHelper;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 个人主页: hosts UserProfileFragment, which reads what it shows from this activity's intent
 * (user id, name and avatar for the first frame, parent type, chat statistics, tab, feed ids).
 */
public class UserProfileActivity extends BaseSwipeBackActivity {

    public static void start(Context context, long userId) {
        startWithUserId(context, userId);
    }

    public static void start(Context context, long userId, String userName, String avatar, int parentType) {
        startWithUserInfoAndType(context, userId, userName, avatar, parentType);
    }

    public static void start(Context context, String recoLogInfo, long userId, String userName, String avatar, int parentType) {
        startWithStatistics(context, recoLogInfo, userId, userName, avatar, parentType);
    }

    public static void startWithUserId(Context context, long userId) {
        ActivityLauncher.startContextActivityWithBundle(context, UserProfileActivity.class, buildBundle(userId, null, null, 0));
    }

    public static void startWithUserInfo(Context context, long userId, String userName, String avatar) {
        startWithUserInfoAndType(context, userId, userName, avatar, 0);
    }

    public static void startWithUserInfo(Context context, long userId, String userName, String avatar, int parentType) {
        startWithUserInfoAndType(context, userId, userName, avatar, parentType);
    }

    public static void startWithUserInfoAndType(Context context, long userId, String userName, String avatar, int parentType) {
        ActivityLauncher.startContextActivityWithBundle(context, UserProfileActivity.class, buildBundle(userId, userName, avatar, parentType));
    }

    public static void startWithParentType(Context context, int parentType, long userId, String userName, String avatar) {
        startWithUserInfoAndType(context, userId, userName, avatar, parentType);
    }

    /**
     * The recommendation log info is not read by the profile page; the source goes in as the parent type.
     */
    public static void startWithStatistics(Context context, String recoLogInfo, long userId, String userName, String avatar, int parentType) {
        startWithUserInfoAndType(context, userId, userName, avatar, parentType);
    }

    /**
     * The pair travels as JSON under the chat statistic args; the profile's chat buttons read it back.
     */
    public static void startWithChatStatistics(Context context, long userId, String userName, String avatar, int parentType, PageActionReporter.ActionPair actionPair) {
        Bundle bundle = buildBundle(userId, userName, avatar, parentType);
        bundle.putString("key_chat_page_statistic_args", actionPair.toJson());
        ActivityLauncher.startContextActivityWithBundle(context, UserProfileActivity.class, bundle);
    }

    public static void startWithActionInfo(Context context, long userId, String userName, String avatar, int parentType, UserProfileStatisticsHelper.ActionInfo actionInfo) {
        Bundle bundle = buildBundle(userId, userName, avatar, parentType);
        bundle.putString("key_chat_page_statistic_args", actionInfo.toJson());
        ActivityLauncher.startContextActivityWithBundle(context, UserProfileActivity.class, bundle);
    }

    public static void startWithChatExtraInfo(Context context, long userId, String userName, String avatar, int parentType, String chatExtraInfo) {
        Bundle bundle = buildBundle(userId, userName, avatar, parentType);
        bundle.putString("key_chat_extra_info", chatExtraInfo);
        ActivityLauncher.startContextActivityWithBundle(context, UserProfileActivity.class, bundle);
    }

    public static void startWithSelectedTab(Context context, long userId, String tabName) {
        Bundle bundle = buildBundle(userId, null, null, 0);
        bundle.putString("key_select_tab_name", tabName);
        ActivityLauncher.startContextActivityWithBundle(context, UserProfileActivity.class, bundle);
    }

    public static void startWithUserInfoAndFeed(Context context, long userId, String userName, String avatar, String exposureId, String feedId, int parentType) {
        Bundle bundle = buildBundle(userId, userName, avatar, parentType);
        bundle.putString("key_feed_exposure_id", exposureId);
        bundle.putString("key_feed_id", feedId);
        ActivityLauncher.startContextActivityWithBundle(context, UserProfileActivity.class, bundle);
    }

    public static void startFromHome(Context context, long userId, boolean fromHome) {
        Bundle bundle = buildBundle(userId, null, null, 0);
        bundle.putBoolean("key_from_home", fromHome);
        ActivityLauncher.startContextActivityWithBundle(context, UserProfileActivity.class, bundle);
    }

    /**
     * The caller's onActivityResult gets the follow relation the profile ended with.
     */
    public static void startForResult(Fragment fragment, long userId, String userName, String avatar, int requestCode) {
        ActivityLauncher.startFragmentForResult(fragment, UserProfileActivity.class, buildBundle(userId, userName, avatar, 0), requestCode);
    }

    private static Bundle buildBundle(long userId, String userName, String avatar, int parentType) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_user_id", userId);
        bundle.putString("key_user_name", userName);
        bundle.putString("key_user_avatar_path", avatar);
        bundle.putInt("key_parent_type", parentType);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (UserProfileFragment) Fragment.instantiate(this, UserProfileFragment.class.getName());
        // Shown alone, not in a pager: the deferred fragment loads once it is told it is visible.
        fragment.setUserVisibleHint(true);
        replaceFragment(fragment);
    }

    /**
     * The profile draws its own title bar.
     */
    @Override
    public boolean useTitle() {
        return false;
    }
}
