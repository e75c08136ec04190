/*
 * Rx action that holds a FeedVideoShare and a QQ share target. On each call it casts the value to
 * a share-user bean and passes it with the target to shareImageToQQ, so it suits only streams that
 * emit such beans.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

import rx.functions.Action1;

final class ShareQqUserAction implements Action1 {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    /**
     * Lambda argument
     */
    private final QQShareUtils.Share share;

    private ShareQqUserAction(FeedVideoShare owner, QQShareUtils.Share share) {
        this.owner = owner;
        this.share = share;
    }

    public static Action1 create(FeedVideoShare owner, QQShareUtils.Share share) {
        return new ShareQqUserAction(owner, share);
    }

    @Override
    public void call(Object value) {
        owner.shareImageToQQ(share, (FeedShareResponse.ShareUserBean) value);
    }
}
