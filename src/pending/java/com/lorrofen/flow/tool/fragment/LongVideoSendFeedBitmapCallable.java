/*
 * Callable whose result is whatever LongVideoSendFeedPreviewFragment.AnonymousClass4.access$9600
 * returns for the captured bitmap. Any exception from that call reaches whoever runs the Callable.
 */
package com.lorrofen.flow.tool.fragment;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

final class LongVideoSendFeedBitmapCallable implements Callable {
    private final Bitmap bitmap;

    private LongVideoSendFeedBitmapCallable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static Callable create(Bitmap bitmap) {
        return new LongVideoSendFeedBitmapCallable(bitmap);
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        return LongVideoSendFeedPreviewFragment.AnonymousClass4.access$9600(this.bitmap);
    }
}
