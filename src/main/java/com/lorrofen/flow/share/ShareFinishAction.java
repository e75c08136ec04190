/*
 * Rx action whose call ignores the value and closes the owner's dialog immediately with
 * dismissDialogNow.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class ShareFinishAction implements Action1 {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    private ShareFinishAction(FeedVideoShare owner) {
        this.owner = owner;
    }

    public static Action1 create(FeedVideoShare owner) {
        return new ShareFinishAction(owner);
    }

    @Override
    public void call(Object value) {
        owner.dismissDialogNow();
    }
}
