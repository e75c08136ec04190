package com.lorrofen.flow.utils;

import android.view.View;

import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;

/**
 * Click listener capturing a callback, filter and origin; each click dismisses the filter dialog,
 * passes the filter to the callback and reports the confirm click for that origin.
 */
final class FilterClickAction implements View.OnClickListener {

    private final Callback2 listener;
    private final LookFriendsCardRequest.RecFilter filter;
    private final FilterDialogUtils.From from;

    private FilterClickAction(Callback2 listener, LookFriendsCardRequest.RecFilter filter, FilterDialogUtils.From from) {
        this.listener = listener;
        this.filter = filter;
        this.from = from;
    }

    public static View.OnClickListener create(Callback2 listener, LookFriendsCardRequest.RecFilter filter, FilterDialogUtils.From from) {
        return new FilterClickAction(listener, filter, from);
    }

    @Override
    public void onClick(View view) {
        FilterDialogUtils.dismissDialog();
        listener.call(filter);
        FeedStatsHelper.reportClick(from == FilterDialogUtils.From.CITY ? PageUserActionStatisticsData.ActionType.CLICK_DIALOG_CITY_FILTER_CONFIRM
                : PageUserActionStatisticsData.ActionType.CLICK_DIALOG_FRIEND_FILTER_CONFIRM);
    }
}
