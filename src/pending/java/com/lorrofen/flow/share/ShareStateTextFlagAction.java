/*
 * Forwards each Boolean emitted by an RxJava stream to FeedVideoShare.updateStateTextFlag,
 * preceded by the FeedVideoShare, PopupDialog and StateTextView that create fixed when the action
 * was built.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

import rx.functions.Action1;

final class ShareStateTextFlagAction implements Action1 {
    private final FeedVideoShare feedVideoShare;
    private final PopupDialog popupDialog;
    private final StateTextView stateTextView;

    private ShareStateTextFlagAction(FeedVideoShare feedVideoShare, PopupDialog popupDialog, StateTextView stateTextView) {
        this.feedVideoShare = feedVideoShare;
        this.popupDialog = popupDialog;
        this.stateTextView = stateTextView;
    }

    public static Action1 create(FeedVideoShare feedVideoShare, PopupDialog popupDialog, StateTextView stateTextView) {
        return new ShareStateTextFlagAction(feedVideoShare, popupDialog, stateTextView);
    }

    @Override
    public void call(Object obj) {
        // The three captured objects go first and the emitted flag last; a non-Boolean item throws
        // ClassCastException at the cast.
        FeedVideoShare.updateStateTextFlag(this.feedVideoShare, this.popupDialog, this.stateTextView, (Boolean) obj);
    }
}
