/*
 * Adapts LikeTipHelper.buildTipText to an Rx Func1. Each incoming value is cast to Bitmap and
 * combined with the key stored at creation.
 */
package com.lorrofen.flow.main.helper;

import android.graphics.Bitmap;

import rx.functions.Func1;

final class LikeTipBitmapFunc implements Func1 {
    private final String key;

    private LikeTipBitmapFunc(String key) {
        this.key = key;
    }

    public static Func1 create(String key) {
        return new LikeTipBitmapFunc(key);
    }

    @Override
    public Object call(Object o) {
        return LikeTipHelper.buildTipText(key, (Bitmap) o);
    }
}
