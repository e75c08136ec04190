/*
 * Adapts a string result to ShareUserHandler through the Callback2 interface. The handler,
 * share-user bean, loading dialog and popup dialog are captured at creation. They are passed,
 * followed by the result string, to ShareUserHandler.access$9600.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

final class ShareUserResultListener implements com.lorrofen.flow.listener.Callback2 {
    private final ShareUserHandler outer;
    private final FeedShareResponse.ShareUserBean shareUser;
    private final LoadingDialog dialog;
    private final PopupDialog holder;

    private ShareUserResultListener(ShareUserHandler outer, FeedShareResponse.ShareUserBean shareUser,
            LoadingDialog dialog, PopupDialog holder) {
        this.outer = outer;
        this.shareUser = shareUser;
        this.dialog = dialog;
        this.holder = holder;
    }

    public static com.lorrofen.flow.listener.Callback2 create(ShareUserHandler outer,
            FeedShareResponse.ShareUserBean shareUser, LoadingDialog dialog, PopupDialog holder) {
        return new ShareUserResultListener(outer, shareUser, dialog, holder);
    }

    @Override
    public void call(Object o) {
        // The result must be a String or null, or the cast throws ClassCastException. Unlike the
        // other adapters here, this one targets ShareUserHandler rather than ShareController.
        ShareUserHandler.access$9600(outer, shareUser, dialog, holder, (String) o);
    }
}
