// Stand-in for cn.carbswang.android.numberpickerview.library.NumberPickerView (not served by any registry):
// a wheel picker built on android.widget.NumberPicker, with separate selected/normal text colours, a
// divider colour and a hint text drawn beside the selected value.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private String hintText;
    private int selectedTextColor;
    private OnValueChangeListener onValueChangeListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWillNotDraw(false);
        selectedTextColor = inputText() != null ? inputText().getCurrentTextColor() : 0xFF000000;
        hintPaint.setColor(selectedTextColor);
        dividerPaint.setColor(selectedTextColor);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The own divider lines drawn in onDraw take the place of the platform's.
            setSelectionDividerHeight(0);
        }
        super.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(this, oldVal, newVal);
            }
        });
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        applySelectedColor();
        invalidate();
    }

    /** Colours the values above and below the selected one (from Android 10, where NumberPicker can). */
    public void setNormalTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
        }
        applySelectedColor();
    }

    public void setHintTextColor(int color) {
        hintPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        invalidate();
    }

    /** Moves to toValue; with needRespond the listener hears the change from fromValue. */
    public void smoothScrollToValue(int fromValue, int toValue, boolean needRespond) {
        setValue(toValue);
        if (needRespond && fromValue != toValue && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, fromValue, toValue);
        }
    }

    // NumberPicker reads its names by (value - min); a range wider than the names would overrun them,
    // so the names are dropped until the caller sets the new ones.
    @Override
    public void setMinValue(int minValue) {
        dropNamesIfTooShort(minValue, getMaxValue());
        super.setMinValue(minValue);
    }

    @Override
    public void setMaxValue(int maxValue) {
        dropNamesIfTooShort(getMinValue(), maxValue);
        super.setMaxValue(maxValue);
    }

    private void dropNamesIfTooShort(int min, int max) {
        String[] names = getDisplayedValues();
        if (names != null && names.length < max - min + 1) {
            setDisplayedValues(null);
        }
    }

    private void applySelectedColor() {
        if (inputText() != null) {
            inputText().setTextColor(selectedTextColor);
        }
    }

    /** NumberPicker's own text field, which shows the selected value. */
    private EditText inputText() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / 3f;
        float top = itemHeight;
        float bottom = itemHeight * 2;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        if (!TextUtils.isEmpty(hintText)) {
            hintPaint.setTextSize((inputText() != null ? inputText().getTextSize() : 40f) * 0.6f);
            float baseline = getHeight() / 2f - (hintPaint.descent() + hintPaint.ascent()) / 2f;
            canvas.drawText(hintText, getWidth() - hintPaint.measureText(hintText) - getPaddingRight(), baseline, hintPaint);
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
