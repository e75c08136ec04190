package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.R;

/**
 * A required row of the long-video publish form: a hint or the chosen value (e.g. the channel
 * name), an optional "count/limit" text and a more-arrow on the right, and a container for an
 * editor or tag view that the form puts in (setCustomView). The children are built in code.
 */
public class MustInfoItem extends RelativeLayout {

    private final TextView textValue;
    private final TextView textCount;
    private final ImageView imageMoreArrow;
    private final FrameLayout layoutCustomViewContainer;

    public MustInfoItem(Context context) {
        this(context, null);
    }

    public MustInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(52));

        imageMoreArrow = new ImageView(context);
        imageMoreArrow.setId(generateViewId());
        imageMoreArrow.setImageResource(R.drawable.icon_right_arrow);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.addRule(ALIGN_PARENT_RIGHT);
        arrowParams.addRule(CENTER_VERTICAL);
        addView(imageMoreArrow, arrowParams);

        textValue = new TextView(context);
        textValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textValue.setTextColor(getResources().getColor(R.color.cool_grey));
        textValue.setSingleLine(true);
        LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueParams.addRule(LEFT_OF, imageMoreArrow.getId());
        valueParams.addRule(CENTER_VERTICAL);
        addView(textValue, valueParams);

        textCount = new TextView(context);
        textCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textCount.setTextColor(getResources().getColor(R.color.cool_grey));
        textCount.setVisibility(GONE);
        LayoutParams countParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countParams.addRule(ALIGN_PARENT_RIGHT);
        countParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(textCount, countParams);

        layoutCustomViewContainer = new FrameLayout(context);
        addView(layoutCustomViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setHintText(String hint) {
        textValue.setHint(hint);
    }

    public void setChannelName(String channelName) {
        textValue.setText(channelName);
    }

    public void setMoreArrowVisibility(int visibility) {
        imageMoreArrow.setVisibility(visibility);
    }

    /** Shows "count/limit", e.g. the characters typed of those allowed. */
    public void setCount(int count, int limit) {
        textCount.setText(getResources().getString(R.string.text_count_limit, count, limit));
        textCount.setVisibility(VISIBLE);
    }

    /** Puts view into the row's container in place of what it held. */
    public void setCustomView(View view) {
        layoutCustomViewContainer.removeAllViews();
        layoutCustomViewContainer.addView(view);
    }

    public FrameLayout getLayoutCustomViewContainer() {
        return layoutCustomViewContainer;
    }
}
