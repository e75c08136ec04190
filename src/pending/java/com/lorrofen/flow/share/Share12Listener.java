/*
 * Callback2 that binds a FeedShareHelper$12 and a loading dialog. Each call passes both, with the
 * value cast to String, to FeedShareHelper$12.access$9600.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.listener.Callback2;

final class Share12Listener implements Callback2 {

    /**
     * Lambda argument
     */
    private final FeedShareHelper$12 helper;

    /**
     * Lambda argument
     */
    private final LoadingDialog dialog;

    private Share12Listener(FeedShareHelper$12 helper, LoadingDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    public static Callback2 create(FeedShareHelper$12 helper, LoadingDialog dialog) {
        return new Share12Listener(helper, dialog);
    }

    @Override
    public void call(Object value) {
        FeedShareHelper$12.access$9600(helper, dialog, (String) value);
    }
}
