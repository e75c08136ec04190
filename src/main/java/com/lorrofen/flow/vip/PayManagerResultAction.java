/*
 * Final step of PayManager.startPay: for a true Boolean it reloads the pay strategy's data and
 * notifies every listener of success; false or null goes through notifyPayError instead.
 */
package com.lorrofen.flow.vip;

import com.lorrofen.flow.listener.Callback2;

final class PayManagerResultAction implements Callback2 {
    private final PayManager payManager;

    private PayManagerResultAction(PayManager payManager) {
        this.payManager = payManager;
    }

    public static Callback2 create(PayManager payManager) {
        return new PayManagerResultAction(payManager);
    }

    @Override
    public void call(Object o) {
        Boolean result = (Boolean) o;
        if (result != null && result) {
            if (payManager.payStrategy != null) {
                payManager.payStrategy.loadData();
            }
            for (PayListener listener : PayManager.listeners) {
                listener.onPaySuccess();
            }
        } else {
            payManager.notifyPayError();
        }
    }
}
