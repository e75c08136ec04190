/*
 * Result callback that passes each string result, with the captured view holder, to
 * LookForFriendPraisedAdapter.setPraisedText.
 */
package com.lorrofen.flow.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import com.lorrofen.flow.listener.ResultListener;

final class PraisedStringCallback implements ResultListener {

    private final BaseViewHolder holder;

    private PraisedStringCallback(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static ResultListener create(BaseViewHolder holder) {
        return new PraisedStringCallback(holder);
    }

    @Override
    public void onResult(String result) {
        LookForFriendPraisedAdapter.setPraisedText(holder, result);
    }
}
