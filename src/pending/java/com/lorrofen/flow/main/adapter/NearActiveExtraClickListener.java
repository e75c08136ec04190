/*
 * Sends a click on an extra view of a near-active row to NearActiveAdapter.access$10400 with the
 * bean bound at creation.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;

final class NearActiveExtraClickListener implements View.OnClickListener {

    private final NearActiveAdapter adapter;

    private final OnLineListBean bean;

    private NearActiveExtraClickListener(NearActiveAdapter adapter, OnLineListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(NearActiveAdapter adapter, OnLineListBean bean) {
        return new NearActiveExtraClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed along with the adapter and bean, so the target method can act
        // on the view that fired.
        NearActiveAdapter.access$10400(adapter, bean, view);
    }
}
