/*
 * A click listener fixed to one NearActiveAdapter and one OnLineListBean at creation. Each click
 * forwards both, with the clicked view, to the static NearActiveAdapter.onSchoolClick. Because the
 * constructor is private, instances come only from create.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;

final class NearActiveSchoolClickListener implements View.OnClickListener {
    private final NearActiveAdapter adapter;
    private final OnLineListBean bean;

    private NearActiveSchoolClickListener(NearActiveAdapter adapter, OnLineListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(NearActiveAdapter adapter, OnLineListBean bean) {
        return new NearActiveSchoolClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        NearActiveAdapter.onSchoolClick(adapter, bean, v);
    }
}
