/*
 * Adapts a raw Callback2 result to a Bitmap: the argument is cast and handed, with the wrapped
 * callback, to FeedMoreFilterPreviewPresenter.notifyBitmapCallback.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.graphics.Bitmap;

import com.lorrofen.flow.listener.Callback2;

/**
 * 包装 Bitmap 回调
 */
final class BitmapCallbackWrapper implements Callback2 {

    private final Callback2 callback;

    private BitmapCallbackWrapper(Callback2 callback) {
        this.callback = callback;
    }

    public static Callback2 create(Callback2 callback) {
        return new BitmapCallbackWrapper(callback);
    }

    @Override
    public void call(Object bitmap) {
        FeedMoreFilterPreviewPresenter.notifyBitmapCallback(callback, (Bitmap) bitmap);
    }
}
