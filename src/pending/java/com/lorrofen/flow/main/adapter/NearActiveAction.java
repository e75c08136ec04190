/*
 * Adapts an emitted event to NearActiveAdapter.access$10000, passing the adapter and bean captured
 * at creation.
 */
package com.lorrofen.flow.main.adapter;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;

import rx.functions.Action1;

final class NearActiveAction implements Action1 {

    private final NearActiveAdapter adapter;

    private final OnLineListBean bean;

    private NearActiveAction(NearActiveAdapter adapter, OnLineListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static Action1 create(NearActiveAdapter adapter, OnLineListBean bean) {
        return new NearActiveAction(adapter, bean);
    }

    @Override
    public void call(Object object) {
        // The item is cast to Void, so only null can arrive without a ClassCastException.
        NearActiveAdapter.access$10000(adapter, bean, (Void) object);
    }
}
