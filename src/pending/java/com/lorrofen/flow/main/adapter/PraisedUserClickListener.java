/*
 * Click listener that forwards clicks to LookForFriendPraisedAdapter.onUserClick, together with
 * the adapter and user list item captured at creation.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.LookForFriendPraisedResponse;

final class PraisedUserClickListener implements View.OnClickListener {

    private final LookForFriendPraisedAdapter adapter;
    private final LookForFriendPraisedResponse.Result.UserListBean bean;

    /**
     * Instances are made only through create, so each listener is tied to the one item it was
     * built for.
     */
    private PraisedUserClickListener(LookForFriendPraisedAdapter adapter, LookForFriendPraisedResponse.Result.UserListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(LookForFriendPraisedAdapter adapter, LookForFriendPraisedResponse.Result.UserListBean bean) {
        return new PraisedUserClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        LookForFriendPraisedAdapter.onUserClick(adapter, bean, view);
    }
}
