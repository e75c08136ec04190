/*
 * Stateless singleton that maps the Alipay SDK's result map onto PayManager: one status starts
 * success confirmation, another notifies cancel, and every other outcome notifies error.
 */
package com.lorrofen.flow.vip;

import android.text.TextUtils;

import com.lorrofen.flow.vip.data.PayResult2;
import com.lorrofen.flow.vip.data.PayType;

import java.util.Map;

import rx.functions.Action1;

final class AliPayResultAction implements Action1 {
    private static final AliPayResultAction INSTANCE = new AliPayResultAction();

    private AliPayResultAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Map<String, String> result = (Map<String, String>) o;
        PayResult2 payResult = new PayResult2(result);
        // A resultStatus of "9000" goes to startPay, "6001" to notifyPayCancel, and any other
        // value, null included, to notifyPayError.
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            //支付成功
            PayManager.getInstance().startPay(PayType.ALI_PAY);
        } else if (TextUtils.equals(payResult.getResultStatus(), "6001")) {
            PayManager.getInstance().notifyPayCancel();
        } else {
            PayManager.getInstance().notifyPayError();
        }
    }
}
