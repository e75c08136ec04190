package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

/**
 * Action1 adapter that casts its untyped argument to ShareUserBean before forwarding; any other
 * argument type fails with ClassCastException.
 */
final class ShareUserCallback implements rx.functions.Action1 {
    private final ShareController outer;
    private final PopupDialog holder;

    private ShareUserCallback(ShareController outer, PopupDialog holder) {
        this.outer = outer;
        this.holder = holder;
    }

    public static rx.functions.Action1 create(ShareController outer, PopupDialog holder) {
        return new ShareUserCallback(outer, holder);
    }

    @Override
    public void call(Object o) {
        // A null argument passes the cast and reaches the target as null.
        ShareController.access$13100(outer, holder, (FeedShareResponse.ShareUserBean) o);
    }
}
