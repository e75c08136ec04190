/*
 * Rx callback used by QqShareCallback's QQ share; it ignores the value it receives and closes the
 * music panel if its dialog is showing.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class DismissOnQqShareCallback implements Action1 {
    private final MusicSharePanel panel;

    private DismissOnQqShareCallback(MusicSharePanel panel) {
        this.panel = panel;
    }

    public static Action1 create(MusicSharePanel panel) {
        return new DismissOnQqShareCallback(panel);
    }

    @Override
    public void call(Object o) {
        panel.dismissPanel();
    }
}
