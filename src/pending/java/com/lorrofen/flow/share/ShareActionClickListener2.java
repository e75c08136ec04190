/*
 * A click listener that forwards the captured Action1, the dialog and the clicked view to the
 * static ShareController.access$13400. It holds no controller instance.
 */
package com.lorrofen.flow.share;

import android.view.View;
import com.lorrofen.flow.commonui.widget.PopupDialog;

final class ShareActionClickListener2 implements View.OnClickListener {
    private final rx.functions.Action1 action;
    private final PopupDialog holder;

    private ShareActionClickListener2(rx.functions.Action1 action, PopupDialog holder) {
        this.action = action;
        this.holder = holder;
    }

    public static View.OnClickListener create(rx.functions.Action1 action, PopupDialog holder) {
        return new ShareActionClickListener2(action, holder);
    }

    @Override
    public void onClick(View view) {
        // The view argument comes last, after the captured action and dialog.
        ShareController.access$13400(action, holder, view);
    }
}
