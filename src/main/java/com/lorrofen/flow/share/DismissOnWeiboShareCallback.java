/*
 * Rx callback used by ImageShareCallback's WeChat web share; it ignores its value and closes the
 * music panel if the dialog is showing.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class DismissOnWeiboShareCallback implements Action1 {
    private final MusicSharePanel panel;

    private DismissOnWeiboShareCallback(MusicSharePanel panel) {
        this.panel = panel;
    }

    public static Action1 create(MusicSharePanel panel) {
        return new DismissOnWeiboShareCallback(panel);
    }

    @Override
    public void call(Object o) {
        panel.dismissPanel();
    }
}
