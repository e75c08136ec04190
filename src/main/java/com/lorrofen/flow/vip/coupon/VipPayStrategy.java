/*
 * Fetches coupon pop-window data for the current user and, through MallActivityCallback, shows an
 * image popup centred on the foreground activity. The popup lives in couponPopWindow, a
 * package-visible field that MiniProgramCallback reads to dismiss it after confirm. The order is
 * loadData, then the asynchronous response, then showPopup, then the confirm callback.
 */
package com.lorrofen.flow.vip.coupon;

import android.app.Activity;
import android.view.Gravity;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.vip.CouponPopWindowResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.subject.mvp.view.SubjectPopupWindow;
import com.lorrofen.flow.utils.UserUtils;

/**
 * @desc VIP - 会员购买处的优惠券逻辑
 */
public class VipPayStrategy extends PayStrategy {

    SubjectPopupWindow couponPopWindow;

    @Override
    public void loadData() {
        //请求VIP页面优惠券数据
        requestCouponPopWindowData(MallActivityCallback.create(this) );
    }

    /**
     * Returns without showing anything when no activity is held or it is finishing. Otherwise each
     * call builds a new window and overwrites couponPopWindow.
     */
    final void showPopup(String imgPath, String jumpSchema) {
        final Activity currentActivity = ContextHolder.getActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        couponPopWindow = new SubjectPopupWindow(currentActivity, "", imgPath);
        couponPopWindow.showAtLocation(currentActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The confirm callback is attached only after the window is stored in the field that
        // MiniProgramCallback dismisses.
        couponPopWindow.setConfirmCallback(MiniProgramCallback.create(this, jumpSchema, currentActivity));
    }



    private void requestCouponPopWindowData(final Callback2<CouponPopWindowResponse.CouponPopWindowData> callback) {
        long userId = UserUtils.getCurrentUserId2();
        FlowApplication.getHttpManager().getUserService().getCouponPopWindowData(userId).enqueue(new ResponseCallback(false) {
            @Override
            public void success(Object model) {
                onCouponResponse((CouponPopWindowResponse) model);
            }

            public void onCouponResponse(CouponPopWindowResponse response) {
                // A missing response or data body ends here without calling back, whereas failure
                // below calls back with null.
                if (response == null || response.getData() == null) {
                    return;
                }
                callback.call(response.getData());
            }

            @Override
            public void failure(int code) {
                callback.call(null);
            }
        });
    }


}
