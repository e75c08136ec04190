/*
 * Background drawable that strokes seven evenly spaced horizontal dashed lines in main_gray across
 * its bounds. attachTo is the only way to create one: it installs the drawable as a view's
 * background, then switches that view to a software layer.
 */
package com.lorrofen.flow.commonui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.R;

public class DashPointDrawable extends Drawable {

    public static void attachTo(View view) {
        view.setBackground(create());
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private static DashPointDrawable create() {
        return new DashPointDrawable();
    }

    /**
     * The single Paint used for every draw. setAlpha and setColorFilter change it in place, so
     * their effects persist into later draws.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private DashPointDrawable() {
        // The colour is resolved through ContextHolder's context, not the target view's context.
        paint.setColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.main_gray));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Log.d("MusicDashPointDrawable", "draw: ");
        // Dashes of 5 px drawn and 10 px skipped at phase 0, with the effect rebuilt on every
        // draw.
        DashPathEffect effect = new DashPathEffect(new float[]{5, 10}, 0);
        paint.setPathEffect(effect);
        Rect rect = getBounds();
        // The bottom bound is split into eighths and lines go at 1 to 7 eighths. For example,
        // bottom 400 gives step 50 and lines at y 50, 100 through 350. Integer division drops any
        // remainder, and x and y start from 0 rather than from the left and top bounds.
        final int step = rect.bottom / 8;
        for (int i = 1; i <= 7; i++) {
            canvas.drawLine(0, step * i, rect.right, step * i, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        Log.d("MusicDashPointDrawable", "setAlpha: ");
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        Log.d("MusicDashPointDrawable", "setColorFilter: " + colorFilter);
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        Log.d("MusicDashPointDrawable", "getOpacity: ");
        // Translucent, because pixels between the lines are left untouched.
        return PixelFormat.TRANSLUCENT;
    }

}
