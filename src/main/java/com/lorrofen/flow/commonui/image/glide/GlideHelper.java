package com.lorrofen.flow.commonui.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to the app's Glide requests: with(context) gives the requests for that context, whose
 * builders keep their GlideRequestBuilder type through option chains.
 */
public class GlideHelper {

    private final RequestManager requestManager;

    private GlideHelper(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static GlideHelper with(@NonNull Context context) {
        return new GlideHelper(Glide.with(context));
    }

    /** A request for a drawable (the default kind). */
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return new GlideRequestBuilder<>(Drawable.class, requestManager.asDrawable()).load(model);
    }

    /** A request decoded to a Bitmap, for bitmap targets and still images. */
    public GlideRequestBuilder<Bitmap> asFileDownloadOnly() {
        return new GlideRequestBuilder<>(Bitmap.class, requestManager.asBitmap());
    }

    /** A drawable request for pictures that may be animated: a GIF arrives as a GifDrawable. */
    public GlideRequestBuilder<Drawable> asGif() {
        return new GlideRequestBuilder<>(Drawable.class, requestManager.asDrawable());
    }
}
