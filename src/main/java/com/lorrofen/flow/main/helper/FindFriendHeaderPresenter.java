/*
 * Drives the two entries at the top of the find-friend page: contacts and school friends. The
 * constructor sets the contacts icon from the current READ_CONTACTS grant. updateContactCount
 * later refreshes that icon and the count text, and bindContactFriends fills the contacts avatar
 * wall. bindSchool fills the school entry and installs a click handler on the whole header view.
 * That handler opens either the add-school screen or the school-mate recommendations. Either way
 * it reports one statistics action and clears the school red dot through the shared RedDotHelper.
 */
package com.lorrofen.flow.main.helper;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.ContactFriendsOverviewResponse;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.main.mvp.view.ItemFindFriendHeaderView;
import com.lorrofen.flow.userprofile.activity.AddSchoolActivity;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.SimplePageNavigator;
import com.lorrofen.flow.widget.FindFriendAvatarWallView;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 发现朋友顶部的通讯录、学校朋友
 */

public class FindFriendHeaderPresenter {
    /**
     * Bound to the activity at construction and only used here to query READ_CONTACTS, not to
     * request it.
     */
    private final RxPermissions permissions;
    private final Activity activity;
    private final ItemFindFriendHeaderView headerView;
    /**
     * Shared with the caller; hideSchoolRedPoint clears its last hierarchy every time the school
     * entry is clicked.
     */
    private final RedDotHelper schoolTip;

    public FindFriendHeaderPresenter(Activity activity, ItemFindFriendHeaderView headerView, RedDotHelper schoolTip) {
        this.headerView = headerView;
        this.activity = activity;
        this.permissions = new RxPermissions(activity);
        this.schoolTip = schoolTip;
        // Runs at construction so the contacts icon reflects the grant state before any friend
        // count arrives.
        refreshContactCallIcon();
    }

    /**
     * 更新通讯录朋友为空的状态, 通讯录权限
     *
     * @param size 通讯录朋友数量
     */
    public void updateContactCount(int size) {
        // Without the permission neither the icon nor the count views change, so they keep
        // whatever state they were last given.
        if (hasContactPermission()) {
            refreshContactCallIcon();
            showContactCount(size);
        }
    }

    private void showContactCount(int size) {
        // Example: size 3 hides the spacer, shows the content text and formats text_find_count
        // with 3; size 0 or a negative size shows the spacer and hides the text.
        if (size > 0) {
            headerView.getViewTempSpace().setVisibility(View.GONE);
            headerView.getTextFindFriendContactContent().setVisibility(View.VISIBLE);
            headerView.getTextFindFriendContactContent().setText(ResourceUtils.getFormattedString(R.string.text_find_count, size));
        } else {
            headerView.getViewTempSpace().setVisibility(View.VISIBLE);
            headerView.getTextFindFriendContactContent().setVisibility(View.GONE);
        }
    }

    public void bindContactFriends(ContactFriendsOverviewResponse.ContactFriendsOverviewData data) {
        // Only users not yet followed feed the wall, and the reverse flag is set before the data
        // is handed over.
        headerView.getLayoutContactFriendAvatarWall().setReverse(true);
        headerView.getLayoutContactFriendAvatarWall().setAvatarWallData(data.getNoneFollowUsers());
    }

    private void refreshContactCallIcon() {
        // icon_call_on when READ_CONTACTS is granted, icon_call_off otherwise, including when the
        // check itself fails.
        int resId = hasContactPermission() ? R.drawable.icon_call_on : R.drawable.icon_call_off;
        headerView.getImageFindFriendContactCall().setImageResource(resId);
    }

    public boolean hasContactPermission() {
        // A null or finishing activity counts as not granted, and RxPermissions is never consulted
        // in that case.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        boolean result = false;
        // Any exception from the grant check is printed and reported as false, so callers see no
        // permission rather than a crash.
        try {
            result = permissions.isGranted(Manifest.permission.READ_CONTACTS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void bindSchool(RecommendFollowResponse.Result.SchoolInfo result) {
        // The listener is installed before the null check, so both the no-school and school states
        // are clickable. Each call replaces the previous listener with one capturing the new
        // result.
        headerView.setOnClickListener(view -> onSchoolClick(result));

        // No school: placeholder title, hint and icon are shown and the avatar wall is left as it
        // was.
        if (result == null) {
            headerView.getTextFindFriendSchoolTitle().setText(ResourceUtils.getString(R.string.text_school_friend));
            headerView.getTextFindFriendSchoolContent().setText(ResourceUtils.getString(R.string.text_click_go_through_school_mate));
            headerView.getImageFindFriendSchoolCall().setImageResource(R.drawable.icon_no_school);
            return;
        }

        headerView.getImageFindFriendSchoolCall().setImageResource(R.drawable.icon_school_friends);
        headerView.getTextFindFriendSchoolTitle().setText(result.getName());
        // The school's user count is formatted into text_find_school_mate, e.g. 12 fills the
        // placeholder with 12.
        headerView.getTextFindFriendSchoolContent().setText(ResourceUtils.getFormattedString(R.string.text_find_school_mate, result.getUserCount()));
        // The school wall is looked up by id inside the header, unlike the contacts wall, which
        // comes from a getter.
        FindFriendAvatarWallView avatarWallView = headerView.findViewById(R.id.find_friend_avatar_wall_view);
        avatarWallView.setReverse(true);
        avatarWallView.setAvatarWallData(result.getNewestUser());
    }

    private void onSchoolClick(RecommendFollowResponse.Result.SchoolInfo result) {
        // Both branches report the same action type and page and hide the red dot; only the
        // destination differs.
        if (result == null) {
            // With no school the add-school screen opens with no preset school, plus the
            // canModifySchool flag.
            AddSchoolActivity.startFromFindFriend(headerView.getContext(), null, canModifySchool());
            FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_SCHOOL_ENTER_FROM_FIND_FRIEND, PageUserActionStatisticsData.PageType.PAGE_OTHER);
            hideSchoolRedPoint();
        } else {
            // The recommendation page receives the school's user count.
            SimplePageNavigator.openRecommendSchoolMate(result.getUserCount());
            FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_SCHOOL_ENTER_FROM_FIND_FRIEND, PageUserActionStatisticsData.PageType.PAGE_OTHER);
            hideSchoolRedPoint();
        }
    }

    private void hideSchoolRedPoint() {
        // The helper's state is cleared before the dot view is hidden, so both the stored and the
        // visible marker go away together.
        schoolTip.clearLastHierarchy();
        headerView.getViewSchoolRedPoint().setVisibility(View.GONE);
    }

    /**
     * Config and user data are read fresh on each click. Example: with frequency 30, interval 30
     * and no school the result is true. Interval 31 gives false, and any existing school gives
     * false.
     */
    private boolean canModifySchool() {
        long modifySchoolFrequency = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().getModifySchoolFrequency();
        UserInfoDataEntity userInfoDataEntity = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity();
        return userInfoDataEntity.getSchoolInfo() == null && userInfoDataEntity.getLastChangeSchoolInterval() <= modifySchoolFrequency;
    }
}
