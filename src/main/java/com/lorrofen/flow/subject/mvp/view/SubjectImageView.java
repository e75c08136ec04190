package com.lorrofen.flow.subject.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.lorrofen.flow.commonui.image.view.FlowImageView;

/**
 * Image view that is always laid out as a square.
 */
public class SubjectImageView extends FlowImageView {
    public SubjectImageView(Context context) {
        super(context);
    }

    public SubjectImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubjectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The measured width is used as both dimensions, so the height follows the width whatever the
     * height spec asks for.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
