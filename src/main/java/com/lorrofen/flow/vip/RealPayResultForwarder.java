/*
 * Used after a WeChat payment is verified: when the profile fetch calls back, it ignores that
 * argument and forwards the success flag from the verification response captured at creation.
 */
package com.lorrofen.flow.vip;

import com.lorrofen.flow.data.model.vip.RealPayResultResponse;
import com.lorrofen.flow.listener.Callback2;

final class RealPayResultForwarder implements Callback2 {
    private final Callback2 callback2;
    private final RealPayResultResponse response;

    private RealPayResultForwarder(Callback2 callback2, RealPayResultResponse response) {
        this.callback2 = callback2;
        this.response = response;
    }

    public static Callback2 create(Callback2 callback2, RealPayResultResponse response) {
        return new RealPayResultForwarder(callback2, response);
    }

    @Override
    public void call(Object o) {
        callback2.call(response.getData().success());
    }
}
