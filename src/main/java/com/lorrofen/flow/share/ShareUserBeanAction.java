/*
 * Rx action that casts each emitted value to a share-user bean and forwards it to the owner's
 * shareVideo; any other non-null type fails the cast.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

import rx.functions.Action1;

final class ShareUserBeanAction implements Action1 {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    private ShareUserBeanAction(FeedVideoShare owner) {
        this.owner = owner;
    }

    public static Action1 create(FeedVideoShare owner) {
        return new ShareUserBeanAction(owner);
    }

    @Override
    public void call(Object value) {
        owner.shareVideo((FeedShareResponse.ShareUserBean) value);
    }
}
