/*
 * Wraps PayManager's result callback on the Alipay path; when the user profile fetch calls back,
 * it ignores the argument and always reports true.
 */
package com.lorrofen.flow.vip;

import com.lorrofen.flow.listener.Callback2;

final class AliPayResultForwarder implements Callback2 {
    private final Callback2 callback2;

    private AliPayResultForwarder(Callback2 callback2) {
        this.callback2 = callback2;
    }

    public static Callback2 create(Callback2 callback2) {
        return new AliPayResultForwarder(callback2);
    }

    @Override
    public void call(Object o) {
        callback2.call(true);
    }
}
