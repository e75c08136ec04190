package com.lorrofen.flow.commonui.image.glide;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * A Glide request whose option setters keep this type, so a chain of them can be kept in a
 * GlideRequestBuilder variable (as Glide's generated request classes allow).
 */
public class GlideRequestBuilder<T> extends RequestBuilder<T> {

    GlideRequestBuilder(@NonNull Class<T> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> load(@Nullable Object model) {
        return (GlideRequestBuilder<T>) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> load(@Nullable String model) {
        return (GlideRequestBuilder<T>) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestBuilder<T>) super.apply(options);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> listener(@Nullable RequestListener<T> listener) {
        return (GlideRequestBuilder<T>) super.listener(listener);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> thumbnail(float sizeMultiplier) {
        return (GlideRequestBuilder<T>) super.thumbnail(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> placeholder(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<T>) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> error(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<T>) super.error(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<T>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder<T>) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> dontAnimate() {
        return (GlideRequestBuilder<T>) super.dontAnimate();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<T> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<T>) super.transform(transformation);
    }
}
