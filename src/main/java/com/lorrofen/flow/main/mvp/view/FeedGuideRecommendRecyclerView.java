/*
 * RecyclerView that takes no part in touch handling, so its list can be shown but not scrolled or
 * tapped, and touches are left to whatever contains it.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FeedGuideRecommendRecyclerView extends RecyclerView {

    public FeedGuideRecommendRecyclerView(Context context) {
        super(context);
    }

    public FeedGuideRecommendRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedGuideRecommendRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means neither this view nor its children see the
        // event, so the intercept override above is never reached.
        return false;
    }
}
