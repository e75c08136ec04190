/*
 * Passes each Void value from an RxJava stream to FeedVideoShare.updateStateTextVoid, along with
 * five values fixed by create: the FeedVideoShare, a boolean flag, a String, the PopupDialog and
 * the StateTextView.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

import rx.functions.Action1;

final class ShareStateTextVoidAction implements Action1 {
    private final FeedVideoShare feedVideoShare;
    /**
     * Copied as a primitive at construction, so later changes to the caller's variable do not
     * reach this action.
     */
    private final boolean flag;
    private final String text;
    private final PopupDialog popupDialog;
    private final StateTextView stateTextView;

    private ShareStateTextVoidAction(FeedVideoShare feedVideoShare, boolean z, String str, PopupDialog popupDialog, StateTextView stateTextView) {
        this.feedVideoShare = feedVideoShare;
        this.flag = z;
        this.text = str;
        this.popupDialog = popupDialog;
        this.stateTextView = stateTextView;
    }

    public static Action1 create(FeedVideoShare feedVideoShare, boolean z, String str, PopupDialog popupDialog, StateTextView stateTextView) {
        return new ShareStateTextVoidAction(feedVideoShare, z, str, popupDialog, stateTextView);
    }

    @Override
    public void call(Object obj) {
        // Only null passes the Void cast.
        FeedVideoShare.updateStateTextVoid(this.feedVideoShare, this.flag, this.text, this.popupDialog, this.stateTextView, (Void) obj);
    }
}
