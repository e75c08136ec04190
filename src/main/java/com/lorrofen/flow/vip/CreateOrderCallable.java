/*
 * Runs for PayDialogs.startAliPay through ThreadUtils.runCallable: it hands the server-built order
 * string to the Alipay SDK's PayTask.payV2 and returns the SDK's result map, which
 * AliPayResultAction then interprets.
 */
package com.lorrofen.flow.vip;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.concurrent.Callable;

final class CreateOrderCallable implements Callable {
    private final Activity activity;
    private final String orderInfo;

    private CreateOrderCallable(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public static Callable create(Activity activity, String orderInfo) {
        return new CreateOrderCallable(activity, orderInfo);
    }

    @Override
    public Object call() throws Exception {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        return result;
    }
}
