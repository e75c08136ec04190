/*
 * Forwards each Boolean emitted by an RxJava stream to FeedVideoShare.updateStateTextString,
 * together with a FeedVideoShare, PopupDialog, StateTextView and String, all captured once by
 * create.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

import rx.functions.Action1;

final class ShareStateTextStringAction implements Action1 {
    private final FeedVideoShare feedVideoShare;
    private final PopupDialog popupDialog;
    private final StateTextView stateTextView;
    /**
     * Captured once, so every emission passes the same text even if the caller's variable later
     * points elsewhere.
     */
    private final String text;

    private ShareStateTextStringAction(FeedVideoShare feedVideoShare, PopupDialog popupDialog, StateTextView stateTextView, String str) {
        this.feedVideoShare = feedVideoShare;
        this.popupDialog = popupDialog;
        this.stateTextView = stateTextView;
        this.text = str;
    }

    public static Action1 create(FeedVideoShare feedVideoShare, PopupDialog popupDialog, StateTextView stateTextView, String str) {
        return new ShareStateTextStringAction(feedVideoShare, popupDialog, stateTextView, str);
    }

    @Override
    public void call(Object obj) {
        // A non-Boolean item throws ClassCastException at this cast before the call is made.
        FeedVideoShare.updateStateTextString(this.feedVideoShare, this.popupDialog, this.stateTextView, this.text, (Boolean) obj);
    }
}
