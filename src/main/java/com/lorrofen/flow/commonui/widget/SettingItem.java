package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.commonui.R;

/**
 * One row of a settings page: the main text (android:text in the layout) on the left with an optional
 * red dot after it, and a sub text and an arrow on the right. The children are built in code.
 */
public class SettingItem extends RelativeLayout {

    private final TextView mainTextView;
    private final View viewMainTextRed;
    private final TextView subTextView;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(56));

        mainTextView = addLabel(this, attrs);
        mainTextView.setId(View.generateViewId());

        viewMainTextRed = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(getResources().getColor(R.color.red));
        viewMainTextRed.setBackground(dot);
        viewMainTextRed.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams(dp(6), dp(6));
        dotParams.addRule(RIGHT_OF, mainTextView.getId());
        dotParams.addRule(ALIGN_TOP, mainTextView.getId());
        dotParams.leftMargin = dp(4);
        addView(viewMainTextRed, dotParams);

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.icon_right_arrow);
        // A small arrow, so the sub text (20dp in, or the 30dp a page sets) clears it.
        LayoutParams arrowParams = new LayoutParams(dp(16), dp(16));
        arrowParams.addRule(CENTER_VERTICAL);
        arrowParams.addRule(ALIGN_PARENT_RIGHT);
        addView(arrow, arrowParams);

        subTextView = new TextView(context);
        subTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subTextView.setTextColor(getResources().getColor(R.color.cool_grey));
        subTextView.setGravity(Gravity.END);
        subTextView.setSingleLine(true);
        subTextView.setVisibility(GONE);
        LayoutParams subParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subParams.addRule(CENTER_VERTICAL);
        subParams.addRule(ALIGN_PARENT_RIGHT);
        subParams.rightMargin = dp(20);
        addView(subTextView, subParams);
    }

    /**
     * Adds a settings row's label on its left: the layout's android:text.
     */
    static TextView addLabel(RelativeLayout row, AttributeSet attrs) {
        TextView label = new TextView(row.getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setTextColor(row.getResources().getColor(R.color.black));
        TypedArray text = row.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        label.setText(text.getText(0));
        text.recycle();
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.addRule(CENTER_VERTICAL);
        labelParams.addRule(ALIGN_PARENT_LEFT);
        row.addView(label, labelParams);
        return label;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public TextView getMainTextView() {
        return mainTextView;
    }

    public void setMainText(String text) {
        mainTextView.setText(text);
    }

    /** The red dot after the main text; hidden until a caller shows it. */
    public View getViewMainTextRed() {
        return viewMainTextRed;
    }

    public TextView getSubTextView() {
        return subTextView;
    }

    /** Sets the text on the right, shown when visible is true. */
    public void setSubText(String text, boolean visible) {
        subTextView.setText(text);
        subTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSubTextColor(int colorResId) {
        subTextView.setTextColor(getResources().getColor(colorResId));
    }

    public void setSubTextSize(int sizeSp) {
        subTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }
}
