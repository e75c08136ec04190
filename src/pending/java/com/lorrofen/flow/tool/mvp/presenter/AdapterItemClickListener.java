/*
 * Click listener that forwards each click, together with the clicked view, to
 * FeedMoreFilterAdapterClickHandler.handleItemClick for the handler captured when the listener was
 * created.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

/**
 * 适配器项点击监听
 */
final class AdapterItemClickListener implements View.OnClickListener {

    private final FeedMoreFilterAdapterClickHandler adapterItem;

    private AdapterItemClickListener(FeedMoreFilterAdapterClickHandler adapterItem) {
        this.adapterItem = adapterItem;
    }

    public static View.OnClickListener create(FeedMoreFilterAdapterClickHandler adapterItem) {
        return new AdapterItemClickListener(adapterItem);
    }

    @Override
    public void onClick(View v) {
        FeedMoreFilterAdapterClickHandler.handleItemClick(adapterItem, v);
    }
}
