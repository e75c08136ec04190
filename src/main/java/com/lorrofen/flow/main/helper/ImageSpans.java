/*
 * Holds an ImageSpan that centres a bitmap on the middle of the surrounding text instead of on the
 * baseline. getSize stretches the line metrics so they fit the image around that middle. draw
 * translates the canvas so the image's centre lands on the same point and positions the image with
 * its own arithmetic.
 */
package com.lorrofen.flow.main.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.lorrofen.flow.common.ContextHolder;

public class ImageSpans {
    public static class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Bitmap bitmap) {
            //设置居中，文字与图片的中下方对齐
            super(ContextHolder.getContext(), bitmap, ALIGN_BOTTOM);
        }

        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            // Example: ascent -40 and descent 10 give fontHeight 50 and centerY -15. A 60 px image
            // then sets ascent and top to -45, and bottom and descent to 15. When fm is null, only
            // the width is returned.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                //获取文字的高度
                int fontHeight = fmPaint.descent - fmPaint.ascent;
                //获取图片的高度
                int drHeight = rect.bottom - rect.top;
                //获取文字中上线与baseline之间的高度
                int centerY = fmPaint.ascent + fontHeight / 2;
                //将图片在文字中做居中显示
                fm.ascent = centerY - drHeight / 2;
                fm.top = fm.ascent;
                fm.bottom = centerY + drHeight / 2;
                fm.descent = fm.bottom;
            }
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {

            Drawable b = getDrawable();
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();

            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            // Here y is the baseline, so centerY is the text middle in canvas coordinates. With y
            // 100, descent 10 and fontHeight 50 it is 85, and a 60 px image is drawn from 55.
            int centerY = y + fmPaint.descent - fontHeight / 2;

            int imageHeight = b.getBounds().bottom - b.getBounds().top;
            int transY = centerY - imageHeight / 2;
            canvas.translate(x, transY);

            b.draw(canvas);
            canvas.restore();
        }
    }

}
