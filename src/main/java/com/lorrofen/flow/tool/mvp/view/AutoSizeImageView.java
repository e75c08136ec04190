/*
 * Gesture image view that can paint a white rule-of-thirds grid over the zoomed image. onDraw
 * reads the image size and zoom from the gesture controller, caps the scaled size at the screen
 * width, centres the grid in the view and draws two vertical and two horizontal lines with the
 * shared paint. The grid is off until setDrawGridLine(true). No setter calls invalidate, so a
 * change shows on the next redraw.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.lorrofen.flow.common.ViewUtils;

public class AutoSizeImageView extends GestureImageView {

    private Paint paint;
    private boolean drawGridLine = false;

    private boolean limitSquare = false;

    /**
     * Returns the grid paint object itself, so changes to its colour or width apply to later grid
     * draws.
     */
    public Paint getMPaint() {
        return paint;
    }

    public AutoSizeImageView(Context context) {
        super(context);
        initPaint();
    }

    public AutoSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AutoSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setLimitSquare(boolean limitSquare) {
        this.limitSquare = limitSquare;
    }

    /**
     * Called from each constructor, so paint is set before onDraw can run. Stroke width 1 with
     * anti-aliasing gives thin white lines.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawGridLine) {
            float width = getController().getSettings().getImageW() * getController().getState().getZoom();
            float height = getController().getSettings().getImageH() * getController().getState().getZoom();

            float screenWidth = ViewUtils.getScreenWidth(getContext());
            // Both sides are capped by the screen width, not the height. For an 800 x 1200 image
            // at zoom 1 on a 1080-wide screen, width stays 800 and height becomes 1080.
            if (width > screenWidth) {
                width = screenWidth;
            }
            if (height > screenWidth) {
                height = screenWidth;
            }
            // Centres the grid in the view. A 1080 x 1500 view with a 1080 x 1080 grid gives x = 0
            // and y = 210.
            float x = (getWidth() - width) / 2;
            float y = (getHeight() - height) / 2;

            //两根竖线
            canvas.drawLine(x + (width - 2) / 3 + 0.5f, y, x + (width - 2) / 3 + 0.5f, y + height, paint);
            // Each line sits at a third of the size less 2, shifted by 0.5 or 1.5. For width 302
            // the vertical lines fall at x + 100.5 and x + 201.5; the horizontal pair below uses
            // height the same way.
            canvas.drawLine(x + (width - 2) / 3 * 2 + 1.5f, y, x + (width - 2) / 3 * 2 + 1.5f, y + height, paint);
            //两根横线
            canvas.drawLine(x, y + (height - 2) / 3 + 0.5f, x + width, y + (height - 2) / 3 + 0.5f, paint);
            canvas.drawLine(x, y + (height - 2) / 3 * 2 + 1.5f, x + width, y + (height - 2) / 3 * 2 + 1.5f, paint);
        }

    }

    public void setDrawGridLine(boolean drawGridLine) {
        this.drawGridLine = drawGridLine;
    }

    /**
     * Derives a fit scale from the image's aspect ratio and the app screen width. A tall image
     * over 1.25:1 is scaled to 4/5 of the screen width: 1000 x 1500 on 1080 gives 1080 * 4 / 5 /
     * 1000 = 0.864. Other tall images make their height equal the screen width. A wide image over
     * 1.91:1 gets height screenWidth / 1.91: 2000 x 1000 gives about 0.565. Other wide images fill
     * the width, and square images keep the current zoom.
     */
    private float getScaleByWH() {
        float screenWidth = ViewUtils.getAppScreenWidth();
        Settings settings = getController().getSettings();
        int imageH = settings.getImageH();
        int imageW = settings.getImageW();
        if (imageH > imageW) {//长图
            // The cast to float keeps the fraction, so 1500 / 1000 is 1.5 rather than 1.
            if (((float) imageH) / imageW > 1.25) {
                return screenWidth * 4 / 5 / imageW;
            } else {
                return screenWidth / imageH;
            }
        } else if (imageW > imageH) {//宽图
            if (((float) imageW) / imageH > 1.91) {
                return screenWidth / 1.91f / imageH;
            } else {
                return screenWidth / imageW;
            }
        } else {
            return getController().getState().getZoom();
        }
    }

    /**
     * Returns the controller's current zoom unchanged.
     */
    private float getSquareScale() {
        return getController().getState().getZoom();
    }
}
