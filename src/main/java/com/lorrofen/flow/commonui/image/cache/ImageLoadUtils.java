package com.lorrofen.flow.commonui.image.cache;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/**
 * The name most screens load images by: the Glide helpers of ImageLoader2, plus the short names
 * load, loadImage (the default look) and loadAvatar (a circle).
 */
public class ImageLoadUtils extends ImageLoader2 {

    public static void load(ImageView imageView, @Nullable Object obj) {
        loadDefault(imageView, obj);
    }

    public static void loadImage(ImageView imageView, @Nullable Object obj) {
        loadDefault(imageView, obj);
    }

    public static void loadImage(ImageView imageView, @Nullable Object obj, RequestOptions requestOptions) {
        loadWithOptions(imageView, obj, requestOptions);
    }

    public static void loadAvatar(ImageView imageView, @Nullable Object obj) {
        loadCircle(imageView, obj);
    }
}
