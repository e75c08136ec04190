package com.lorrofen.flow.utils;

import android.app.Activity;
import android.widget.CompoundButton;

import com.lorrofen.flow.commonui.widget.FlowSwitchButton;
import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.widget.VipRechargeCard;

/**
 * Checked-change listener capturing the switch button, activity and filter; each toggle sets the
 * filter's VIP flag, except that a non-VIP user turning it on gets the switch reset and the
 * recharge dialog.
 */
final class FilterSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final FlowSwitchButton button;
    private final Activity activity;
    private final LookFriendsCardRequest.RecFilter filter;

    private FilterSwitchListener(FlowSwitchButton button, Activity activity, LookFriendsCardRequest.RecFilter filter) {
        this.button = button;
        this.activity = activity;
        this.filter = filter;
    }

    public static CompoundButton.OnCheckedChangeListener create(FlowSwitchButton button, Activity activity, LookFriendsCardRequest.RecFilter filter) {
        return new FilterSwitchListener(button, activity, filter);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_JUST_LOOK_VIP_USER);
        }
        if (FilterDialogUtils.isNonVipUser() && checked) {
            button.setChecked(false);
            VipRechargeCard.showDialog(activity, VipRechargeCard.Type.TYPE_FILTER);
        } else {
            filter.setFilterVip(checked);
        }
    }
}
