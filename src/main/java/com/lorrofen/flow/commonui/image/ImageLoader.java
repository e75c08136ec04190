package com.lorrofen.flow.commonui.image;

import android.widget.ImageView;

import com.lorrofen.flow.commonui.image.cache.ImageLoader2;

/**
 * Older entry to the image helpers, for pictures stored on the device.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static class LocalLoader {

        private LocalLoader() {
        }

        /** Shows the file at path, read again on each call (no cache). */
        public static void load(ImageView imageView, String path) {
            ImageLoader2.loadNoCache(imageView, path);
        }
    }
}
