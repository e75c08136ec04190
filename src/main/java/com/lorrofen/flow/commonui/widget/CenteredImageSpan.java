/*
 * Inline image span: getSize reserves the drawable's right bound as width and, when asked,
 * stretches the line metrics to fit `size` plus the text height. draw paints the drawable from the
 * line's top at x.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Description :图片和文字居中
 */
public class CenteredImageSpan extends ImageSpan {
    private final int size;

    public CenteredImageSpan(Context context, int width, int bitmapId) {
        super(context, bitmapId, ImageSpan.ALIGN_BASELINE);
        size = width;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        if (fm != null && fmPaint != null) {

            int textHeight = fmPaint.bottom - fmPaint.top;

            int drawHeight = size + textHeight;

            // Example: text top -32 and bottom 8 give textHeight 40. With size 60 and a 60 px tall
            // drawable, centerY = 30 - 10 = 20 and fmTop = 100 / 2 + 10 = 60. So ascent and top
            // become -60, and bottom and descent become 20.
            int centerY = (rect.bottom - rect.top) / 2 - textHeight / 4;
            int fmTop = drawHeight / 2 + textHeight / 4;
            int fmBottom = -fmTop;

            fm.ascent = fmBottom;
            fm.top = fmBottom;
            fm.bottom = centerY;
            fm.descent = centerY;
        }
        // The reserved width is rect.right, which equals the image width only when the bounds
        // start at x 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        canvas.translate(x, top);
        b.draw(canvas);
        canvas.restore();
    }
}
