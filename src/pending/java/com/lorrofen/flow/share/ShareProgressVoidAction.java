/*
 * Hands each Void value from an RxJava stream to FeedVideoShare.updateProgressVoid along with
 * three objects fixed at creation: the FeedVideoShare, the PopupDialog and the StateTextView.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

import rx.functions.Action1;

final class ShareProgressVoidAction implements Action1 {
    private final FeedVideoShare feedVideoShare;
    private final PopupDialog popupDialog;
    private final StateTextView stateTextView;

    private ShareProgressVoidAction(FeedVideoShare feedVideoShare, PopupDialog popupDialog, StateTextView stateTextView) {
        this.feedVideoShare = feedVideoShare;
        this.popupDialog = popupDialog;
        this.stateTextView = stateTextView;
    }

    public static Action1 create(FeedVideoShare feedVideoShare, PopupDialog popupDialog, StateTextView stateTextView) {
        return new ShareProgressVoidAction(feedVideoShare, popupDialog, stateTextView);
    }

    @Override
    public void call(Object obj) {
        // Void has no instances, so the only value that survives this cast is null; the call still
        // runs once per emission.
        FeedVideoShare.updateProgressVoid(this.feedVideoShare, this.popupDialog, this.stateTextView, (Void) obj);
    }
}
