/*
 * Rx action that keeps a FeedVideoShare and a boolean, and on each call passes both to
 * shareImageToWechat along with the value. The value is cast to a share-user bean, so any other
 * non-null type throws ClassCastException.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

import rx.functions.Action1;

final class ShareBoolUserAction implements Action1 {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    /**
     * Lambda argument
     */
    private final boolean flag;

    private ShareBoolUserAction(FeedVideoShare owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    public static Action1 create(FeedVideoShare owner, boolean flag) {
        return new ShareBoolUserAction(owner, flag);
    }

    @Override
    public void call(Object value) {
        owner.shareImageToWechat(flag, (FeedShareResponse.ShareUserBean) value);
    }
}
