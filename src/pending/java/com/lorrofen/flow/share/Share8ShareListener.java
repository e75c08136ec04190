/*
 * Callback2 that captures a FeedShareHelper$8, a loading dialog, a QQ share target, a text and a
 * share-user bean. On each call it forwards all five, plus the received value cast to String, to
 * FeedShareHelper$8.access$9600; a non-String value fails the cast.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.listener.Callback2;

final class Share8ShareListener implements Callback2 {

    /**
     * Lambda argument
     */
    private final FeedShareHelper$8 helper;

    /**
     * Lambda argument
     */
    private final LoadingDialog dialog;

    /**
     * Lambda argument
     */
    private final QQShareUtils.Share share;

    /**
     * Lambda argument
     */
    private final String text;

    private final FeedShareResponse.ShareUserBean shareUser;

    private Share8ShareListener(FeedShareHelper$8 helper, LoadingDialog dialog, QQShareUtils.Share share, String text, FeedShareResponse.ShareUserBean shareUser) {
        this.helper = helper;
        this.dialog = dialog;
        this.share = share;
        this.text = text;
        this.shareUser = shareUser;
    }

    public static Callback2 create(FeedShareHelper$8 helper, LoadingDialog dialog
        , QQShareUtils.Share share, String text, FeedShareResponse.ShareUserBean shareUser) {
        return new Share8ShareListener(helper, dialog, share, text, shareUser);
    }

    @Override
    public void call(Object value) {
        // The order matters: helper, dialog, QQ target, text, bean, and the callback's string
        // last, as access$9600 expects.
        FeedShareHelper$8.access$9600(helper, dialog, share, text, shareUser, (String) value);
    }
}
