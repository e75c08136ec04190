package com.lorrofen.flow.share;

import android.view.View;
import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Click listener capturing a dialog and an rx.functions.Action2 action alongside the controller; the
 * clicked view is forwarded last.
 */
final class ShareHolderClickListener implements View.OnClickListener {
    private final ShareController outer;
    private final PopupDialog holder;
    private final rx.functions.Action2 action;

    private ShareHolderClickListener(ShareController outer, PopupDialog holder, rx.functions.Action2 action) {
        this.outer = outer;
        this.holder = holder;
        this.action = action;
    }

    public static View.OnClickListener create(ShareController outer, PopupDialog holder, rx.functions.Action2 action) {
        return new ShareHolderClickListener(outer, holder, action);
    }

    @Override
    public void onClick(View view) {
        ShareController.access$11600(outer, holder, action, view);
    }
}
