/*
 * Confirm action for the coupon popup: it opens the stored jump schema through SchemeRouter from
 * the given activity, reports a mall mini-program click, then dismisses the popup held by the
 * strategy.
 */
package com.lorrofen.flow.vip.coupon;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.utils.FeedStatsHelper;

import rx.functions.Action1;

final class MiniProgramCallback implements Action1 {

    private final VipPayStrategy presenter;
    private final String schemaUrl;
    private final Activity activity;


    private MiniProgramCallback(VipPayStrategy presenter, String schemaUrl, Activity activity) {
        this.presenter = presenter;
        this.schemaUrl = schemaUrl;
        this.activity = activity;
    }

    public static Action1 create(VipPayStrategy presenter, String schemaUrl, Activity activity) {
        return new MiniProgramCallback(presenter, schemaUrl, activity);
    }

    @Override
    public void call(Object o) {
        // A null or empty schema skips both the routing and the click report, but the popup is
        // still dismissed below.
        if (!TextUtils.isEmpty(schemaUrl)) {
            SchemeRouter.open(activity, schemaUrl,"");
            FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_OPEN_MALL_MINI_PROGRAM);
        }
        // showPopup stores couponPopWindow before attaching this callback, so here the field
        // refers to the most recently shown window.
        presenter.couponPopWindow.dismiss();
    }
}
