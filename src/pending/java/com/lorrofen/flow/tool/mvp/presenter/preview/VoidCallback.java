/*
 * Shared, stateless Callback2 that passes its argument, cast to Void, to the static
 * SendFeedContentPresenter.onVoidResult. Any non-null value throws ClassCastException.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import com.lorrofen.flow.listener.Callback2;

final class VoidCallback implements Callback2 {
    private static final VoidCallback instance = new VoidCallback();

    private VoidCallback() {}

    public static Callback2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        SendFeedContentPresenter.onVoidResult((Void) o);
    }
}
