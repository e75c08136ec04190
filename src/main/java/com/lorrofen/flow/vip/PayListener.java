/*
 * Callbacks PayManager invokes on every registered listener when a payment ends.
 */
package com.lorrofen.flow.vip;

public interface PayListener {
    /**
     * 支付成功回调
     */
    void onPaySuccess();

    /**
     * 支付错误回调
     */
    void onPayError();

    /**
     * 支付取消回调
     */
    void onPayCancel();
}
