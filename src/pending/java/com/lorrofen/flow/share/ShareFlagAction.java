/*
 * Sends each Boolean emitted by an RxJava stream to FeedVideoShare.dismissDialog with the
 * FeedVideoShare captured by create.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class ShareFlagAction implements Action1 {
    private final FeedVideoShare feedVideoShare;

    private ShareFlagAction(FeedVideoShare feedVideoShare) {
        this.feedVideoShare = feedVideoShare;
    }

    public static Action1 create(FeedVideoShare feedVideoShare) {
        return new ShareFlagAction(feedVideoShare);
    }

    @Override
    public void call(Object obj) {
        // A non-Boolean item throws ClassCastException at this cast.
        FeedVideoShare.dismissDialog(this.feedVideoShare, (Boolean) obj);
    }
}
