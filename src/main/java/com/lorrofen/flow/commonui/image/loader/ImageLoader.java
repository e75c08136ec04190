package com.lorrofen.flow.commonui.image.loader;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;

/**
 * Image loading by view: the Glide helpers of cache.ImageLoader2 under the names the screens
 * call, plus a request builder for callers that add their own listener.
 */
public class ImageLoader extends ImageLoader2 {

    /** Options of one look: imageType 1 circle, 2 corners of radiusDp, else the defaults. */
    public static RequestOptions createOptions(int imageType, int radiusDp) {
        return getOptions(imageType, radiusDp);
    }

    /** A request for obj with the given options, not started: the caller adds into(...). */
    public static RequestBuilder<Drawable> load(ImageView imageView, @Nullable Object obj, RequestOptions requestOptions) {
        return Glide.with(imageView.getContext())
                .load(obj == null ? null : resolveModel(obj))
                .apply(requestOptions);
    }

    public static void load(ImageView imageView, @Nullable Object obj) {
        loadDefault(imageView, obj);
    }

    public static void loadImage(ImageView imageView, @Nullable Object obj) {
        loadDefault(imageView, obj);
    }

    public static void loadAvatar(ImageView imageView, @Nullable Object obj) {
        loadCircle(imageView, obj);
    }

    public static void display(ImageView imageView, @Nullable Object obj) {
        loadDefault(imageView, obj);
    }

    public static void loadCoverImage(ImageView imageView, @Nullable Object obj) {
        loadDefault(imageView, obj);
    }

    /** A file on the device, read again on each call (no cache). */
    public static void loadLocalImage(ImageView imageView, String path) {
        loadNoCache(imageView, path);
    }

    public static void clear(View view) {
        clearRequest(view);
    }
}
