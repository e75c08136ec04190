/*
 * Opens the profile page of a nearby online user from the adapter's context, with a pair of chat
 * statistics action values.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.userprofile.helper.PageActionReporter;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

final class CityNearOnlineSecondClickListener implements View.OnClickListener {

    private final CityNearOnlineAdapter adapter;

    private final OnLineListBean bean;

    private CityNearOnlineSecondClickListener(CityNearOnlineAdapter adapter, OnLineListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(CityNearOnlineAdapter adapter, OnLineListBean bean) {
        return new CityNearOnlineSecondClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        // The argument order here is name before avatar, unlike ChatLauncher.openChat in the first
        // listener. The pair holds the title-bar chat button value first and the avatar-bottom
        // chat button value second, both read through getActionValue.
        UserProfileActivity.startWithChatStatistics(adapter.mContext, bean.getUserId(), bean.getUserName(), bean.getAvatar(), 48,
                new PageActionReporter.ActionPair(PageUserActionStatisticsData.ActionType.CHAT_FROM_PROFILE_TITLE_BAR_CHAT_BUTTON_NEAR_ONLINE.getActionValue(),
                PageUserActionStatisticsData.ActionType.CHAT_FROM_PROFILE_AVATAR_BOTTOM_CHAT_BUTTON_NEAR_ONLINE.getActionValue()));
    }
}
