/*
 * TextView that shrinks its text to fit its width: after each layout it measures the current text
 * with a private copy of the paint, stepping down one size unit at a time from the maximum until
 * the text fits or the minimum is reached. The bounds come from the WrapContentTextView styleable
 * attributes, defaulting to 18 and 8.
 */
package com.lorrofen.flow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorrofen.flow.R;

public class WrapContentTextView extends TextView {

    private static float defaultMinTextSize = 8.0f;
    private static float defaultMaxTextSize = 18;
    /**
     * A copy of the view's paint used only for measuring, so trial sizes never change the paint
     * that draws the text.
     */
    private Paint paint;
    private float minTextSize = defaultMinTextSize;
    private float maxTextSize = defaultMaxTextSize;

    public WrapContentTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public WrapContentTextView(Context context) {
        this(context, null);
    }

    public WrapContentTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.set(this.getPaint());
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WrapContentTextView);
            if (typedArray != null) {
                int indexCount = typedArray.getIndexCount();
                for (int i = 0; i < indexCount; i++) {
                    int index = typedArray.getIndex(i);
                    // attribute index 0 is the max text size, 1 the min text size
                    switch (index) {
                        case 0:
                            // Sizes are read as plain floats in sp; adjustTextSize scales them by
                            // scaledDensity before measuring.
                            maxTextSize = typedArray.getFloat(index, defaultMaxTextSize);
                            break;
                        case 1:
                            minTextSize = typedArray.getFloat(index, defaultMinTextSize);
                            break;
                    }
                }
                // TypedArray must be recycled after reading.
                typedArray.recycle();
            }
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // Runs on every layout pass with the width just assigned, so the size follows width
        // changes.
        adjustTextSize(this.getText().toString(), getWidth());
    }


    private void adjustTextSize(String text, int suggestedWidth) {
        int w = suggestedWidth;
        // A width of zero or less, as before the view is measured, leaves the text size unchanged.
        if (w > 0) {
            int availableWidth = w - this.getPaddingLeft() - this.getPaddingRight();
            float newTextSize = maxTextSize;
            // Sizes are in sp, so multiplying by scaledDensity gives the pixel size that
            // measureText needs.
            float density = getContext().getResources().getDisplayMetrics().scaledDensity;
            paint.setTextSize(newTextSize * density);

            // With max 18 and min 8: text that first fits at 14 stops the loop at 14; text that
            // never fits steps 17, 16 and so on down to 8, which is used without being measured.
            while (newTextSize > minTextSize) {
                if (paint.measureText(text) <= availableWidth) break;
                newTextSize--;
                if (newTextSize <= minTextSize) {
                    newTextSize = minTextSize;
                    break;
                }
                paint.setTextSize(newTextSize * density);
            }
            paint.setTextSize(newTextSize);
            // setTextSize(float) takes sp, so the unscaled loop value is passed here.
            this.setTextSize(newTextSize);
        }
    }

}
