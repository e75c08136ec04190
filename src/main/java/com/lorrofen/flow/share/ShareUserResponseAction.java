/*
 * Receives each item an RxJava stream emits and hands it, cast to FeedShareResponse.ShareUserBean,
 * to SaveVideoSubscriber.onSaveResponse with the subscriber captured by create.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

import rx.functions.Action1;

final class ShareUserResponseAction implements Action1 {
    private final SaveVideoSubscriber saveVideoSubscriber;

    private ShareUserResponseAction(SaveVideoSubscriber saveVideoSubscriber) {
        this.saveVideoSubscriber = saveVideoSubscriber;
    }

    public static Action1 create(SaveVideoSubscriber saveVideoSubscriber) {
        return new ShareUserResponseAction(saveVideoSubscriber);
    }

    @Override
    public void call(Object shareUser) {
        // An item of any other type throws ClassCastException here; null passes the cast
        // unchanged.
        SaveVideoSubscriber.onSaveResponse(this.saveVideoSubscriber, (FeedShareResponse.ShareUserBean) shareUser);
    }
}
