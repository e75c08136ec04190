/*
 * Masks drawing to an arbitrary Path: setPath stores the shape, then drawWithMask draws the
 * caller's content into an offscreen layer, erases everything outside the shape and composites it
 * back. The masking method is chosen by API level in both the constructor and setPath.
 * hasSurfaceView checks a view tree for a SurfaceView.
 */
package com.lorrofen.flow.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 封装所有View裁切功能都需要的内容
 *
 */
public final class PathMaskDrawer {
    private final Path invertedPath = new Path();
    private final Path clipPath = new Path();
    private final Paint maskPaint = new Paint(
            Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint;

    public PathMaskDrawer() {
        super();
        maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // From API 28 the mask clears pixels under an inverted path, outside the shape; before
        // that DST_IN keeps layer pixels only where the plain path is drawn.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            maskPaint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.CLEAR));
        }else{
            maskPaint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.DST_IN));
        }

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.CLEAR));

    }

    public void setPath(Path path) {
        invertedPath.set(path);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            invertedPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }
        clipPath.set(path);
    }

    /**
     * 在Draw的时候，有更多的情况需要用到绘制遮罩物的方法
     */
    public void drawWithMask(Canvas canvas, DrawCallback drawCallback, boolean clearBeforeDraw) {
        // Clears the shape's area on the target canvas first, so old pixels inside it don't show
        // through transparent parts of the new content.
        if(clearBeforeDraw){
            canvas.drawPath(clipPath, clearPaint);
        }

        // Save before clipping in order to restore and remove clipping at the end
        int count = canvas.saveLayer(0, 0, canvas.getWidth(),
                canvas.getHeight(), null,
                Canvas.ALL_SAVE_FLAG);


        if(drawCallback != null) {
            drawCallback.draw(canvas);
        }

        // Drawn after the content so the transfer mode acts only on it within the layer; restoring
        // then composites the masked layer onto the canvas.
        canvas.drawPath(invertedPath, maskPaint);
        canvas.restoreToCount(count);
    }

    public interface DrawCallback {
        void draw(Canvas canvas);
    }

    /**
     * @param parent 父View
     * @param tryToFindChild 是否尝试从child中找
     */
    private static boolean checkSurfaceView(ViewGroup parent, boolean tryToFindChild) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if(view instanceof SurfaceView){
                return true;
            }
        }

        // Looks deeper only through a single ViewGroup child, and the recursive call passes false,
        // so at most two levels are searched.
        if(childCount == 1 && tryToFindChild) {
            View child = parent.getChildAt(0);
            if(child instanceof ViewGroup) {
                return checkSurfaceView((ViewGroup) child, false);
            }
        }

        return false;
    }

    public static boolean hasSurfaceView(ViewGroup parent) {
        return checkSurfaceView(parent, true);
    }
}
