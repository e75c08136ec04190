/*
 * Receives the coupon pop-window data that VipPayStrategy fetches. When that data carries a mall
 * activity, it asks the strategy to show a popup with the activity's image path and jump schema.
 */
package com.lorrofen.flow.vip.coupon;

import com.lorrofen.flow.data.model.vip.CouponPopWindowResponse;
import com.lorrofen.flow.listener.Callback2;

final class MallActivityCallback implements Callback2 {

    private final VipPayStrategy presenter;

    private MallActivityCallback(VipPayStrategy presenter) {
        this.presenter = presenter;
    }

    public static Callback2 create(VipPayStrategy presenter) {
        return new MallActivityCallback(presenter);
    }

    @Override
    public void call(Object o) {
        // The cast assumes callers pass CouponPopWindowData. A null value passes the cast and is
        // skipped, which covers the failure path that calls back with null.
        CouponPopWindowResponse.CouponPopWindowData data = (CouponPopWindowResponse.CouponPopWindowData) o;
        if (data != null && data.getMallActivity() != null) {
            CouponPopWindowResponse.MallActivity mallActivity = data.getMallActivity();
            presenter.showPopup(mallActivity.getImgPath(), mallActivity.getJumpSchema());
        }
    }
}
