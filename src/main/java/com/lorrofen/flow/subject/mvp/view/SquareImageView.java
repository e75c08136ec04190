/*
 * FlowImageView whose height always equals its measured width.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class SquareImageView extends FlowImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    /**
     * Applies the given scale type after base construction, with no attributes.
     */
    public SquareImageView(Context context, ScaleType scaleType) {
        super(context);
        setScaleType(scaleType);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Lets the parent class measure first, then copies the width into the height. For example,
        // a 320 x 180 result becomes 320 x 320, whatever the height spec allowed.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
