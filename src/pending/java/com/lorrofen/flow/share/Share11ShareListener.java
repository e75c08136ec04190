/*
 * Callback2 that captures a FeedShareHelper$11, a loading dialog, a cover flag, a text and a
 * share-user bean. On each call it forwards all of them, plus the received value cast to String,
 * to FeedShareHelper$11.access$9600; a non-String value fails the cast.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.listener.Callback2;

final class Share11ShareListener implements Callback2 {

    /**
     * Lambda argument
     */
    private final FeedShareHelper$11 helper;

    /**
     * Lambda argument
     */
    private final LoadingDialog dialog;

    /**
     * Lambda argument
     */
    private final boolean withCover;

    /**
     * Lambda argument
     */
    private final String text;

    private final FeedShareResponse.ShareUserBean shareUser;

    private Share11ShareListener(FeedShareHelper$11 helper, LoadingDialog dialog, boolean withCover, String text, FeedShareResponse.ShareUserBean shareUser) {
        this.helper = helper;
        this.dialog = dialog;
        this.withCover = withCover;
        this.text = text;
        this.shareUser = shareUser;
    }

    public static Callback2 create(FeedShareHelper$11 helper, LoadingDialog dialog
        , boolean withCover, String text, FeedShareResponse.ShareUserBean shareUser) {
        return new Share11ShareListener(helper, dialog, withCover, text, shareUser);
    }

    @Override
    public void call(Object value) {
        // The argument order must match access$9600: helper, dialog, flag, text, bean, then the
        // callback's string last.
        FeedShareHelper$11.access$9600(helper, dialog, withCover, text, shareUser, (String) value);
    }
}
