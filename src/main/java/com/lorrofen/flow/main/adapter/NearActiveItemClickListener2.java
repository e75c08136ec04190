/*
 * Opens the profile of the online user whose bean was captured when this click listener was made.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;

final class NearActiveItemClickListener2 implements View.OnClickListener {

    private final NearActiveAdapter adapter;

    private final OnLineListBean bean;

    private NearActiveItemClickListener2(NearActiveAdapter adapter, OnLineListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(NearActiveAdapter adapter, OnLineListBean bean) {
        return new NearActiveItemClickListener2(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        // The whole bean is handed over rather than single fields, so openUserProfile decides
        // which of its values to use.
        adapter.openUserProfile(bean);
    }
}
