/*
 * Receives the path produced by a video export as an untyped object and saves that file to the
 * gallery.
 */
package com.lorrofen.flow.tool.publish;

import android.text.TextUtils;

import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.listener.Callback2;

/**
 * Saves the exported video to the gallery; one shared instance with no state.
 */
final class SaveVideoToGalleryCallback implements Callback2 {

    private static final SaveVideoToGalleryCallback INSTANCE = new SaveVideoToGalleryCallback();

    private SaveVideoToGalleryCallback() {
    }

    public static Callback2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        // The object must be a String, since any other type fails with ClassCastException; null
        // casts without error and is skipped by the empty check below.
        String videoLocalPath = (String) obj;
        if (!TextUtils.isEmpty(videoLocalPath)) {
            FileUtils2.saveVideoToGallery(videoLocalPath);
        }
    }
}
