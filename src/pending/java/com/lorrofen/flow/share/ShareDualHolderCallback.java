package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Action1 adapter carrying two dialogs and an rx.functions.Action2 action; the Boolean result is
 * forwarded with all of them in constructor order.
 */
final class ShareDualHolderCallback implements rx.functions.Action1 {
    private final ShareController outer;
    private final rx.functions.Action2 action;
    private final PopupDialog holder;
    private final PopupDialog otherHolder;

    private ShareDualHolderCallback(ShareController outer, rx.functions.Action2 action, PopupDialog holder,
            PopupDialog otherHolder) {
        this.outer = outer;
        this.action = action;
        this.holder = holder;
        this.otherHolder = otherHolder;
    }

    public static rx.functions.Action1 create(ShareController outer, rx.functions.Action2 action, PopupDialog holder,
            PopupDialog otherHolder) {
        return new ShareDualHolderCallback(outer, action, holder, otherHolder);
    }

    @Override
    public void call(Object o) {
        // Argument order differs from ShareActionCallback: action precedes the two dialogs here,
        // matching this target's signature.
        ShareController.access$12000(outer, action, holder, otherHolder, (Boolean) o);
    }
}
