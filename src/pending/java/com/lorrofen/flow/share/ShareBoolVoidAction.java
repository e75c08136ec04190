/*
 * Rx action that keeps a FeedVideoShare and a boolean and passes both, with the value cast to Void
 * so only null is accepted, to FeedVideoShare.access$12200.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class ShareBoolVoidAction implements Action1 {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    /**
     * Lambda argument
     */
    private final boolean flag;

    private ShareBoolVoidAction(FeedVideoShare owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    public static Action1 create(FeedVideoShare owner, boolean flag) {
        return new ShareBoolVoidAction(owner, flag);
    }

    @Override
    public void call(Object value) {
        FeedVideoShare.access$12200(owner, flag, (Void) value);
    }
}
