package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;

/**
 * A second handler on the same bean, routed to access$9800 so two views in one row act
 * differently.
 */
final class CityNearOnlineSecondClickListener implements View.OnClickListener {

    private final CityNearOnlineAdapter adapter;

    private final OnLineListBean bean;

    private CityNearOnlineSecondClickListener(CityNearOnlineAdapter adapter, OnLineListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(CityNearOnlineAdapter adapter, OnLineListBean bean) {
        return new CityNearOnlineSecondClickListener(adapter, bean);
    }

    /**
     * Acts on the captured bean; create a new listener whenever the view is rebound to a different
     * bean.
     */
    @Override
    public void onClick(View view) {
        CityNearOnlineAdapter.access$9800(adapter, bean, view);
    }
}
