package com.lorrofen.flow.commonui.framework.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.lorrofen.flow.commonui.R;
import com.lorrofen.flow.commonui.swipeback.FlowSwipeBackLayout;

/**
 * Screen that the user closes by swiping it away to the right, set up as
 * AsyncLoadSwipeBackFragment does for its host.
 */
public abstract class BaseSwipeBackActivity extends BaseMonitorActivity {

    protected FlowSwipeBackLayout swipeBackLayout;

    private boolean swipeBacking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page below shows through while this one is dragged away.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = new FlowSwipeBackLayout(this);
        swipeBackLayout.setDirectionMode(4);
        swipeBackLayout.setSwipeBackFactor(0.5f);
        swipeBackLayout.attachToActivity(this);
        swipeBackLayout.setShadowResourceLeft(R.drawable.swipe_back_shadow);
        swipeBackLayout.setSwipeBackListener(new FlowSwipeBackLayout.SwipeBackListener() {
            @Override
            public void onViewPositionChanged(View mView, float swipeBackFactor, float SWIPE_BACK_PAGE_FACTOR) {
                // Moved off its place means a swipe is under way.
                swipeBacking = swipeBackFactor > 0;
            }

            @Override
            public void onViewSwipeFinished(View mView, boolean isEnd) {
                swipeBacking = false;
            }
        });
    }

    public FlowSwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * True while the user drags the page away.
     */
    public boolean isSwipeBacking() {
        return swipeBacking;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setSwipeBackEnable(enable);
    }
}
