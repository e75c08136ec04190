package com.lorrofen.flow.commonui.image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners of an image with radius (px), drawn
 * margin px inside the edges.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.lorrofen.flow.commonui.image.transform.RoundedCornersTransformation";

    public enum CornerType {
        ALL, TOP, LEFT, RIGHT, NONE
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        Path path = new Path();
        path.addRoundRect(rect, radii(), Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    /** Corner radii in the order top-left, top-right, bottom-right, bottom-left (x and y each). */
    private float[] radii() {
        float r = radius;
        switch (cornerType) {
            case TOP:
                return new float[]{r, r, r, r, 0, 0, 0, 0};
            case LEFT:
                return new float[]{r, r, 0, 0, 0, 0, r, r};
            case RIGHT:
                return new float[]{0, 0, r, r, r, r, 0, 0};
            case NONE:
                return new float[8];
            default:
                return new float[]{r, r, r, r, r, r, r, r};
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
