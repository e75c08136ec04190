/*
 * Receives the WeChat order data from PayDialogs.requestWechatPayOrder, which passes null on any
 * failure, and either shows an order-failure toast or records the trade number and opens WeChat
 * payment.
 */
package com.lorrofen.flow.vip;

import android.app.Activity;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.data.model.vip.WechatOrderInfoResponse;
import com.lorrofen.flow.listener.Callback2;

final class WechatOrderCallback implements Callback2 {
    private final Activity activity;

    private WechatOrderCallback(Activity activity) {
        this.activity = activity;
    }

    public static Callback2 create(Activity activity) {
        return new WechatOrderCallback(activity);
    }

    @Override
    public void call(Object o) {
        WechatOrderInfoResponse.WechatOrderInfoData data = (WechatOrderInfoResponse.WechatOrderInfoData) o;
        if (data == null || data.getResult() == null) {
            ToastUtils.show(R.string.text_create_product_order_fail_tip);
        } else {
            // The trade number is stored before launching because PayManager later reads it from
            // PayDialogs to verify this payment with the server.
            PayDialogs.setPayOrderNo(data.getOutTradeNo());
            PayDialogs.startWechatPay(activity, data.getResult());
        }
    }
}
