/*
 * Delivers each Void emission of an RxJava stream to FeedVideoShare.updateStateVoid with the
 * FeedVideoShare, PopupDialog and StateTextView captured by create.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

import rx.functions.Action1;

final class ShareStateVoidAction implements Action1 {
    private final FeedVideoShare feedVideoShare;
    private final PopupDialog popupDialog;
    private final StateTextView stateTextView;

    private ShareStateVoidAction(FeedVideoShare feedVideoShare, PopupDialog popupDialog, StateTextView stateTextView) {
        this.feedVideoShare = feedVideoShare;
        this.popupDialog = popupDialog;
        this.stateTextView = stateTextView;
    }

    public static Action1 create(FeedVideoShare feedVideoShare, PopupDialog popupDialog, StateTextView stateTextView) {
        return new ShareStateVoidAction(feedVideoShare, popupDialog, stateTextView);
    }

    @Override
    public void call(Object obj) {
        // Void has no instances, so the emitted value is null whenever this cast succeeds; the
        // call itself runs once per emission.
        FeedVideoShare.updateStateVoid(this.feedVideoShare, this.popupDialog, this.stateTextView, (Void) obj);
    }
}
