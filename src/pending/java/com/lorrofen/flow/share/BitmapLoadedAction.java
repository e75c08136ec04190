/*
 * RxJava Action1 that holds a view, a width, a height, a path and a follow-up callback, all set at
 * creation, and passes them with the loaded Bitmap to VideoSubjectShare.handleBitmapLoaded.
 */
package com.lorrofen.flow.share;

import android.graphics.Bitmap;
import android.view.View;

final class BitmapLoadedAction implements rx.functions.Action1 {

    private final View view;
    private final int width;
    private final int height;
    private final String path;
    private final rx.functions.Action1 callback;

    private BitmapLoadedAction(View view, int width, int height, String path, rx.functions.Action1 callback) {
        this.view = view;
        this.width = width;
        this.height = height;
        this.path = path;
        this.callback = callback;
    }

    public static rx.functions.Action1 create(View view, int width, int height, String path, rx.functions.Action1 callback) {
        return new BitmapLoadedAction(view, width, height, path, callback);
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a Bitmap or null; any other type makes this cast throw
        // ClassCastException.
        Bitmap bitmap = (Bitmap) o;
        VideoSubjectShare.handleBitmapLoaded(view, width, height, path, callback, bitmap);
    }
}
