package com.lorrofen.flow.filterutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * Draws a line of text into a bitmap, in the font, size and colour of a TextView.
 */
public class TextStyler {

    public static Bitmap createTextBitmap(String text, TextView style) {
        TextPaint paint = new TextPaint(style.getPaint());
        paint.setColor(style.getCurrentTextColor());
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, fontMetrics.bottom - fontMetrics.top);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -fontMetrics.top, paint);
        return bitmap;
    }
}
