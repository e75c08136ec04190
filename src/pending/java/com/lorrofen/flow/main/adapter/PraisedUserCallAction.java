/*
 * Rx action that forwards each call to LookForFriendPraisedAdapter.onUserCall with the captured
 * adapter and user item, casting the argument to Void.
 */
package com.lorrofen.flow.main.adapter;

import com.lorrofen.flow.data.model.main.response.LookForFriendPraisedResponse;

final class PraisedUserCallAction implements rx.functions.Action1 {

    private final LookForFriendPraisedAdapter adapter;
    private final LookForFriendPraisedResponse.Result.UserListBean bean;

    private PraisedUserCallAction(LookForFriendPraisedAdapter adapter, LookForFriendPraisedResponse.Result.UserListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static rx.functions.Action1 create(LookForFriendPraisedAdapter adapter, LookForFriendPraisedResponse.Result.UserListBean bean) {
        return new PraisedUserCallAction(adapter, bean);
    }

    @Override
    public void call(Object o) {
        // The cast to Void succeeds only for null, since Void cannot be instantiated in normal
        // code.
        LookForFriendPraisedAdapter.onUserCall(adapter, bean, (Void) o);
    }
}
