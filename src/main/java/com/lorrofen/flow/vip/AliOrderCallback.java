/*
 * Receives the Alipay order string fetched by PayDialogs.requestAliPayOrder and either shows an
 * order-failure toast or launches the Alipay SDK payment on the held activity.
 */
package com.lorrofen.flow.vip;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.listener.Callback2;

final class AliOrderCallback implements Callback2 {
    private final Activity activity;

    private AliOrderCallback(Activity activity) {
        this.activity = activity;
    }

    public static Callback2 create(Activity activity) {
        return new AliOrderCallback(activity);
    }

    @Override
    public void call(Object o) {
        String orderInfo = (String) o;
        // requestAliPayOrder passes null on any failure, so null and empty both count as a failed
        // order.
        if (TextUtils.isEmpty(orderInfo)) {
            ToastUtils.show(R.string.text_create_product_order_fail_tip);
        } else {
            PayDialogs.startAliPay(activity, orderInfo);
        }
    }
}
