/*
 * Sends each ShareUserBean emitted by an RxJava stream to FeedVideoShare.shareVideo with the
 * FeedVideoShare captured by create.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

import rx.functions.Action1;

final class ShareUserAction implements Action1 {
    private final FeedVideoShare feedVideoShare;

    private ShareUserAction(FeedVideoShare feedVideoShare) {
        this.feedVideoShare = feedVideoShare;
    }

    public static Action1 create(FeedVideoShare feedVideoShare) {
        return new ShareUserAction(feedVideoShare);
    }

    @Override
    public void call(Object obj) {
        // Any item of another type throws ClassCastException at this cast.
        FeedVideoShare.shareVideo(this.feedVideoShare, (FeedShareResponse.ShareUserBean) obj);
    }
}
