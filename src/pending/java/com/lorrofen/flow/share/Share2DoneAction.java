/*
 * Rx action that binds a FeedShareHelper$2 and a loading dialog, and on each call forwards them
 * with the value cast to Void to FeedShareHelper$2.access$9700. Because Void has no instances,
 * only null passes that cast.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;

import rx.functions.Action1;

final class Share2DoneAction implements Action1 {

    /**
     * Lambda argument
     */
    private final FeedShareHelper$2 helper;

    /**
     * Lambda argument
     */
    private final LoadingDialog dialog;

    private Share2DoneAction(FeedShareHelper$2 helper, LoadingDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    public static Action1 create(FeedShareHelper$2 helper, LoadingDialog dialog) {
        return new Share2DoneAction(helper, dialog);
    }

    @Override
    public void call(Object value) {
        FeedShareHelper$2.access$9700(helper, dialog, (Void) value);
    }
}
