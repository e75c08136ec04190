package com.lorrofen.flow.commonui.image;

/**
 * Older entry to the image helpers: ImageLoadUtils.ImageLoader2 is the Glide helper class
 * commonui.image.cache.ImageLoader2.
 */
public class ImageLoadUtils {

    private ImageLoadUtils() {
    }

    public static class ImageLoader2 extends com.lorrofen.flow.commonui.image.cache.ImageLoader2 {
    }
}
