package com.lorrofen.flow.commonui.image.transform;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops a picture to its target size and rounds the chosen corners by radius pixels.
 */
public class GlideRoundCenterCropTransform extends BitmapTransformation {

    private static final String ID = "com.lorrofen.flow.commonui.image.transform.GlideRoundCenterCropTransform";

    public enum CornerType {
        ALL, TOP, LEFT, RIGHT
    }

    private final int radius;
    private final CornerType cornerType;

    public GlideRoundCenterCropTransform(int radius) {
        this(radius, CornerType.ALL);
    }

    public GlideRoundCenterCropTransform(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.valueOf(cornerType.name()))
                .transform(pool, cropped, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundCenterCropTransform)) {
            return false;
        }
        GlideRoundCenterCropTransform other = (GlideRoundCenterCropTransform) o;
        return other.radius == radius && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
