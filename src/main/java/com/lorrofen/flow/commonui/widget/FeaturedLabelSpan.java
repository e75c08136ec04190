/*
 * Image span that reports the drawable's right bound as its advance width. When font metrics are
 * requested, it rewrites ascent, top, descent and bottom so that the line box is centred on half
 * the drawable's height, reaching a quarter of the font height above and below that point. draw
 * then shifts the canvas so the drawable's vertical centre lines up with the midpoint between the
 * text's ascent and descent around the baseline.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class FeaturedLabelSpan extends ImageSpan {

    public FeaturedLabelSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        // Without a drawable the span takes no width.
        if (drawable == null) {
            return 0;
        }

        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Example: a drawable 40 px tall with a font 20 px tall gives top 15 and bottom 25, so
            // ascent and top become -25 and descent and bottom become 15.
            int top = (drHeight / 2) - (fontHeight / 4);
            int bottom = (drHeight / 2) + (fontHeight / 4);

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // Baseline y plus ascent and descent gives the text's top and bottom. The shift is their
        // midpoint minus the midpoint of the drawable's bounds.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        //上下的居中
        int transY = ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 -
                (drawable.getBounds().bottom + drawable.getBounds().top) / 2);

        // Saving and restoring the canvas keeps the translation from reaching any later drawing on
        // it.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
