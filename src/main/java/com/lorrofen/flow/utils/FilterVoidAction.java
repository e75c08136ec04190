/*
 * Handles taps on the star-sign row of the filter dialog. After the click is reported, VIP status
 * chooses between the recharge dialog and the picker. A value picked there flows back through
 * FilterSettingAction into both the row's sub-text and the filter.
 */
package com.lorrofen.flow.utils;

import android.app.Activity;

import com.lorrofen.flow.commonui.widget.SettingItem;
import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;

import rx.functions.Action1;
import com.lorrofen.flow.userprofile.helper.ProfilePickerHelper;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import android.text.TextUtils;
import android.view.ViewGroup;
import com.lorrofen.flow.widget.VipRechargeCard;

/**
 * RxJava Action1 for a Void signal; each emission reports the star-sign click and opens the
 * star-sign picker for the captured filter and setting item, or for a non-VIP user the recharge
 * dialog.
 */
final class FilterVoidAction implements Action1 {

    private final Activity activity;
    private final LookFriendsCardRequest.RecFilter filter;
    private final SettingItem item;

    private FilterVoidAction(Activity activity, LookFriendsCardRequest.RecFilter filter, SettingItem item) {
        this.activity = activity;
        this.filter = filter;
        this.item = item;
    }

    public static Action1 create(Activity activity, LookFriendsCardRequest.RecFilter filter, SettingItem item) {
        return new FilterVoidAction(activity, filter, item);
    }

    @Override
    public void call(Object value) {
        FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_FILTER_DIALOG_STAR_TAG);
        // Non-VIP users never reach the picker, so the constellation filter stays unchanged for
        // them.
        if (FilterDialogUtils.isNonVipUser()) {
            VipRechargeCard.showDialog(activity, VipRechargeCard.Type.TYPE_FILTER);
        } else {
            // A null constellation name is passed to the picker as an empty string. The picker is
            // attached to the content view of FilterDialogUtils.dialog, so that dialog and its
            // window must exist when this runs.
            ProfilePickerHelper.create().showStarSignPicker(activity,
                    TextUtils.isEmpty(filter.getFilterConstellationName()) ? "" : filter.getFilterConstellationName(),
                    (ViewGroup) FilterDialogUtils.dialog.getWindow().getDecorView().findViewById(android.R.id.content),
                    FilterSettingAction.create(item, filter));
        }
    }
}
