package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.userprofile.util.ChatLauncher;
import com.lorrofen.flow.userprofile.helper.PageActionReporter;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;

/**
 * Binds the adapter and one OnLineListBean at creation. A recycled view needs a new listener so
 * clicks follow the new bean.
 */
final class CityNearOnlineClickListener implements View.OnClickListener {

    private final CityNearOnlineAdapter adapter;

    private final OnLineListBean bean;

    private CityNearOnlineClickListener(CityNearOnlineAdapter adapter, OnLineListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(CityNearOnlineAdapter adapter, OnLineListBean bean) {
        return new CityNearOnlineClickListener(adapter, bean);
    }

    /**
     * The view is passed through so the adapter knows which view was clicked.
     */
    @Override
    public void onClick(View view) {
        ChatLauncher.startChat(adapter.mContext, bean.getUserId(), bean.getAvatar(), bean.getUserName(), "",
                new PageActionReporter.ActionEvent(PageUserActionStatisticsData.ActionType.CHAT_FROM_SAY_HI_NEAR_ONLINE, 48, bean.getUserId()), 48);
    }
}
