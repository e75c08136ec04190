/*
 * Click listener that finishes the activity hosting the feed detail stagger fragment through
 * ActivityUtils.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import com.lorrofen.flow.utils.ActivityUtils;

/**
 * Feed详情瀑布流点击监听器
 */
final class FeedDetailStaggerClickListener implements View.OnClickListener {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerClickListener(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerClickListener(fragment);
    }
    
    @Override
    public void onClick(View v) {
        // The activity is looked up at click time. Which view was clicked does not matter; every
        // click finishes the same host.
        ActivityUtils.finishActivity(fragment.getActivity());
    }
}
