/*
 * Raw Action1 that casts its argument to FeedShareResponse.ResponseResult and passes it to
 * ShareController.onShareResponse with the captured controller and view. An argument of another
 * type throws ClassCastException.
 */
package com.lorrofen.flow.share;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

final class ShareResponseCallback implements rx.functions.Action1 {
    private final ShareController owner;
    private final View view;

    private ShareResponseCallback(final ShareController owner, final View view) {
        this.owner = owner;
        this.view = view;
    }

    public static rx.functions.Action1 create(final ShareController owner, final View view) {
        return new ShareResponseCallback(owner, view);
    }

    @Override
    public void call(final Object obj) {
        com.lorrofen.flow.share.ShareController.onShareResponse(owner, view, (FeedShareResponse.ResponseResult) obj);
    }
}
