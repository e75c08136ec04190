/*
 * Callback2 that forwards each call, with the stored helper, image view and inner callback, to
 * Level2CommentHelper.onImageUpdate.
 */
package com.lorrofen.flow.comment.helper;

import android.widget.ImageView;

import com.lorrofen.flow.listener.Callback2;

final class ImageUpdateCallback implements Callback2 {

    private final Level2CommentHelper helper;
    private final ImageView imageView;
    private final Callback2 callback;

    private ImageUpdateCallback(Level2CommentHelper helper, ImageView imageView, Callback2 callback) {
        this.helper = helper;
        this.imageView = imageView;
        this.callback = callback;
    }

    public static Callback2 create(Level2CommentHelper helper, ImageView imageView, Callback2 callback) {
        return new ImageUpdateCallback(helper, imageView, callback);
    }

    @Override
    public void call(Object param) {
        // Only null passes the Void cast; the inner callback is handed on, not called here.
        Level2CommentHelper.onImageUpdate(helper, imageView, callback, (Void) param);
    }
}
