/*
 * Rx action that captures a FeedShareHelper$3, a loading dialog and a share-user bean up front. On
 * every call it forwards them, followed by the emitted value cast to String, to
 * FeedShareHelper$3.access$9600, so only the string varies between calls.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

import rx.functions.Action1;

final class Share3UserAction implements Action1 {

    /**
     * Lambda argument
     */
    private final FeedShareHelper$3 helper;

    /**
     * Lambda argument
     */
    private final LoadingDialog dialog;

    private final FeedShareResponse.ShareUserBean shareUser;

    private Share3UserAction(FeedShareHelper$3 helper, LoadingDialog dialog, FeedShareResponse.ShareUserBean shareUser) {
        this.helper = helper;
        this.dialog = dialog;
        this.shareUser = shareUser;
    }

    public static Action1 create(FeedShareHelper$3 helper
        , LoadingDialog dialog, FeedShareResponse.ShareUserBean shareUser) {
        return new Share3UserAction(helper, dialog, shareUser);
    }

    @Override
    public void call(Object value) {
        FeedShareHelper$3.access$9600(helper, dialog, shareUser, (String) value);
    }
}
