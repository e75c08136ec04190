package com.lorrofen.flow.capture.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * GLSurfaceView that keeps a width:height ratio inside the space its parent offers.
 */
public class AspectGLSurfaceView extends GLSurfaceView {

    /**
     * Keeps the offered width and derives the height from it.
     */
    public static final int MODE_FIT_WIDTH = 1;

    private float aspectRatio;
    private int mode = MODE_FIT_WIDTH;

    public AspectGLSurfaceView(Context context) {
        super(context);
    }

    public AspectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param aspectRatio width divided by height; 0 or less measures like a plain view
     * @param mode        MODE_FIT_WIDTH keeps the width, any other value keeps the height
     */
    public void setAspectRatio(float aspectRatio, int mode) {
        this.aspectRatio = aspectRatio;
        this.mode = mode;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mode == MODE_FIT_WIDTH) {
            height = Math.round(width / aspectRatio);
        } else {
            width = Math.round(height * aspectRatio);
        }
        setMeasuredDimension(width, height);
    }
}
