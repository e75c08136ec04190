/*
 * Defers building a like tip until an avatar string arrives: the ResultListener captures the
 * layout, a Func1, a name, left and top coordinates and a tip listener, then forwards them all
 * with the delivered avatar to the static onTipAvatarLoaded.
 */
package com.lorrofen.flow.widget;

import com.lorrofen.flow.listener.ResultListener;

final class LikeTipCallback implements ResultListener {

    private final LikeTipLayout layout;
    private final rx.functions.Func1 action;
    private final String name;
    /**
     * The coordinates are stored and forwarded unchanged; no range check happens here.
     */
    private final int left;
    private final int top;
    private final LikeTipLayout.TipListener listener;

    private LikeTipCallback(LikeTipLayout layout, rx.functions.Func1 action, String name, int left, int top, LikeTipLayout.TipListener listener) {
        this.layout = layout;
        this.action = action;
        this.name = name;
        this.left = left;
        this.top = top;
        this.listener = listener;
    }

    public static ResultListener create(LikeTipLayout layout, rx.functions.Func1 action, String name, int left, int top, LikeTipLayout.TipListener listener) {
        return new LikeTipCallback(layout, action, name, left, top, listener);
    }

    @Override
    public void onResult(String avatar) {
        LikeTipLayout.onTipAvatarLoaded(layout, action, name, left, top, listener, avatar);
    }
}
