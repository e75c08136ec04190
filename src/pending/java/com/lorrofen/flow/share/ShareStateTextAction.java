/*
 * Delivers each Boolean from an RxJava stream to the static FeedVideoShare.updateStateText with
 * the PopupDialog and StateTextView captured by create; no FeedVideoShare instance is held.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

import rx.functions.Action1;

final class ShareStateTextAction implements Action1 {
    private final PopupDialog popupDialog;
    private final StateTextView stateTextView;

    private ShareStateTextAction(PopupDialog popupDialog, StateTextView stateTextView) {
        this.popupDialog = popupDialog;
        this.stateTextView = stateTextView;
    }

    public static Action1 create(PopupDialog popupDialog, StateTextView stateTextView) {
        return new ShareStateTextAction(popupDialog, stateTextView);
    }

    @Override
    public void call(Object obj) {
        // Items that are not Boolean throw ClassCastException at this cast.
        FeedVideoShare.updateStateText(this.popupDialog, this.stateTextView, (Boolean) obj);
    }
}
