/*
 * Forwards a View emitted through an RxJava Action1 to HotVideoPlayFragment.handleViewCallback on
 * the bound fragment.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

import rx.functions.Action1;

final class HotVideoPlayViewCallback implements Action1 {

    private final HotVideoPlayFragment fragment;

    private HotVideoPlayViewCallback(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(HotVideoPlayFragment fragment) {
        return new HotVideoPlayViewCallback( fragment );
    }

    @Override
    public void call(Object value) {
        // A null value passes the cast and reaches the handler as a null View.
        HotVideoPlayFragment.handleViewCallback(this.fragment, (View) value);
    }
}
