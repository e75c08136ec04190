package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lorrofen.flow.commonui.R;

/**
 * Slider with two thumbs choosing a whole-number range between RANGE_MIN and RANGE_MAX (an age
 * range); each thumb shows its number above it. The listener hears each bound that changes.
 */
public class RangeSliderWithNumber extends View {

    private static final int RANGE_MIN = 18;
    private static final int RANGE_MAX = 60;

    /** Told when the user moves the lower or the upper bound. */
    public interface OnRangeChangeListener {
        void onMinChanged(int min);

        void onMaxChanged(int max);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int min = RANGE_MIN;
    private int max = RANGE_MAX;
    private boolean draggingMin;
    private boolean dragging;
    private OnRangeChangeListener listener;

    public RangeSliderWithNumber(Context context) {
        this(context, null);
    }

    public RangeSliderWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        float line = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        trackPaint.setStrokeWidth(line);
        rangePaint.setColor(getResources().getColor(R.color.mid_blue));
        rangePaint.setStrokeWidth(line);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(line, 0, line / 2, Color.parseColor("#33000000"));
        textPaint.setColor(getResources().getColor(R.color.cool_grey));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setRangeSliderListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(int value) {
        return left() + (right() - left()) * (value - RANGE_MIN) / (float) (RANGE_MAX - RANGE_MIN);
    }

    private int valueAt(float x) {
        float fraction = (x - left()) / Math.max(1f, right() - left());
        int value = RANGE_MIN + Math.round(fraction * (RANGE_MAX - RANGE_MIN));
        return Math.max(RANGE_MIN, Math.min(RANGE_MAX, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - getPaddingBottom() - thumbRadius * 1.5f;
        canvas.drawLine(left(), y, right(), y, trackPaint);
        canvas.drawLine(xOf(min), y, xOf(max), y, rangePaint);
        for (int value : new int[]{min, max}) {
            float x = xOf(value);
            canvas.drawCircle(x, y, thumbRadius, thumbPaint);
            canvas.drawText(String.valueOf(value), x, y - thumbRadius * 1.5f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(event.getX() - xOf(min)) <= Math.abs(event.getX() - xOf(max));
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the press moves the nearer thumb
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                if (draggingMin) {
                    value = Math.min(value, max);
                    if (value != min) {
                        min = value;
                        if (listener != null) {
                            listener.onMinChanged(min);
                        }
                        invalidate();
                    }
                } else {
                    value = Math.max(value, min);
                    if (value != max) {
                        max = value;
                        if (listener != null) {
                            listener.onMaxChanged(max);
                        }
                        invalidate();
                    }
                }
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
