package com.lorrofen.flow.comment.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView the user cannot scroll: touches pass through it, while the code still moves it
 * with scrollBy and scrollToPosition (the tinted music wave follows the main wave this way).
 */
public class NonScrollRecycleView extends RecyclerView {

    public NonScrollRecycleView(Context context) {
        super(context);
    }

    public NonScrollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
