/*
 * When the fragment is created, the hosting activity becomes a swipe-back page. Its window
 * background is set to a transparent color and its decor view background is cleared, then a
 * FlowSwipeBackLayout is attached to the activity.
 */
package com.lorrofen.flow.commonui.framework.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrofen.flow.commonui.R;
import com.lorrofen.flow.commonui.swipeback.FlowSwipeBackLayout;

/**
 * 可以滑动返回的lazy load
 */
public abstract class AsyncLoadSwipeBackFragment extends AsyncLoadFragment {
    protected FlowSwipeBackLayout swipeBackLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null here; both backgrounds are changed for the whole
        // activity, not just this fragment.
        getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getActivity().getWindow().getDecorView().setBackgroundDrawable(null);
        initSwipeBack();
    }

    /**
     * Each call builds a new layout, attaches it to the activity and replaces the reference held
     * in swipeBackLayout.
     */
    public void initSwipeBack() {
        swipeBackLayout = new FlowSwipeBackLayout(getActivity());
        swipeBackLayout.setDirectionMode(4);
        swipeBackLayout.setSwipeBackFactor(0.5f);
        swipeBackLayout.attachToActivity(getActivity());
        swipeBackLayout.setShadowResourceLeft(R.drawable.swipe_back_shadow);
        // Both callbacks are empty, so swipe progress and its end trigger nothing here.
        swipeBackLayout.setSwipeBackListener(new FlowSwipeBackLayout.SwipeBackListener() {
            @Override
            public void onViewPositionChanged(View mView, float swipeBackFactor, float SWIPE_BACK_PAGE_FACTOR) {
            }

            @Override
            public void onViewSwipeFinished(View mView, boolean isEnd) {
            }
        });
    }
}
