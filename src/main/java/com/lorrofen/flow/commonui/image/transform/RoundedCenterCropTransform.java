package com.lorrofen.flow.commonui.image.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.TypedValue;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops a picture to its target size and rounds all four corners by radius pixels
 * (DEFAULT_RADIUS_DP when none is given).
 */
public class RoundedCenterCropTransform extends BitmapTransformation implements Transformation {

    private static final String ID = "com.lorrofen.flow.commonui.image.transform.RoundedCenterCropTransform";
    private static final float DEFAULT_RADIUS_DP = 4f;

    private final int radius;

    public RoundedCenterCropTransform() {
        this((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP,
                Resources.getSystem().getDisplayMetrics()));
    }

    public RoundedCenterCropTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public com.bumptech.glide.load.Transformation<Bitmap> build() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCenterCropTransform && ((RoundedCenterCropTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
