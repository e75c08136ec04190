/*
 * Rx callback handed to the music panel's Weibo share; it ignores the value it receives and closes
 * the panel if its dialog is showing.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class DismissOnCompleteCallback implements Action1 {
    private final MusicSharePanel panel;

    private DismissOnCompleteCallback(MusicSharePanel panel) {
        this.panel = panel;
    }

    public static Action1 create(MusicSharePanel panel) {
        return new DismissOnCompleteCallback(panel);
    }

    @Override
    public void call(Object o) {
        panel.dismissPanel();
    }
}
