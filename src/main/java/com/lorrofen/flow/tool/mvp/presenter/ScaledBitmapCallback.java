/*
 * Wraps a result callback in the filter chain. A non-null filtered bitmap is reduced by
 * BitmapSaveUtils.compressToSize with 200 before being passed on, and a null result is dropped
 * without calling the wrapped callback.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.graphics.Bitmap;

import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.listener.Callback2;

/** 压缩bitmap */
final class ScaledBitmapCallback implements Callback2 {

    private final Callback2 callback;

    private ScaledBitmapCallback(Callback2 callback) {
        this.callback = callback;
    }

    public static Callback2 create(Callback2 callback) {
        return new ScaledBitmapCallback(callback);
    }

    @Override
    public void call(Object data) {
        Bitmap outputBitmap = (Bitmap) data;
        if (outputBitmap != null) {
            callback.call(BitmapSaveUtils.compressToSize(outputBitmap, 200));
        }
    }
}
