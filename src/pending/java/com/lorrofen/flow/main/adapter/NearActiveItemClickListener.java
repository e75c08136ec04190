/*
 * A click listener fixed to one NearActiveAdapter and one OnLineListBean at creation. Each click
 * forwards both, together with the clicked view, to the static NearActiveAdapter.onItemClick.
 * Because the constructor is private, create is the only way to build one.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;

final class NearActiveItemClickListener implements View.OnClickListener {
    private final NearActiveAdapter adapter;
    private final OnLineListBean bean;

    private NearActiveItemClickListener(NearActiveAdapter adapter, OnLineListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(NearActiveAdapter adapter, OnLineListBean bean) {
        return new NearActiveItemClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        NearActiveAdapter.onItemClick(adapter, bean, v);
    }
}
