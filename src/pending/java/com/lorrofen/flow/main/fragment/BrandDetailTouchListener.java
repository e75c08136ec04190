/*
 * Routes touch events from a view to BrandDetailFragment's static onBrandDetailTouch. It supplies
 * the swipe-back activity captured at creation.
 */
package com.lorrofen.flow.main.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;

final class BrandDetailTouchListener implements View.OnTouchListener {

    private final BaseSwipeBackActivity activity;

    private BrandDetailTouchListener(BaseSwipeBackActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener newInstance(BaseSwipeBackActivity activity) {
        return new BrandDetailTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The returned boolean tells Android whether the event was consumed. False lets the event
        // pass on to other handlers.
        return BrandDetailFragment.onBrandDetailTouch(activity, view, event);
    }
}
