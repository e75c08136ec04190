package com.lorrofen.flow.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.lorrofen.flow.R;

/**
 * Round pick mark of a photo or feed in a multiple choice: a white ring while not picked, a
 * filled circle with the pick's number (its text) once picked.
 */
public class SelectView extends AppCompatTextView {

    private final GradientDrawable ring = new GradientDrawable();
    private final GradientDrawable filled = new GradientDrawable();

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics());
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(Color.parseColor("#33000000"));
        ring.setStroke(stroke, Color.WHITE);
        filled.setShape(GradientDrawable.OVAL);
        filled.setColor(getResources().getColor(R.color.mid_blue));
        filled.setStroke(stroke, Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        applySelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applySelected(selected);
    }

    private void applySelected(boolean selected) {
        // setSelected runs inside the TextView constructor, before the drawables exist
        if (ring == null) {
            return;
        }
        setBackground(selected ? filled : ring);
        setTextColor(selected ? Color.WHITE : Color.TRANSPARENT);
    }
}
