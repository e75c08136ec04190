/*
 * Click listener that finishes the activity hosting the feed detail list fragment through
 * ActivityUtils.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import com.lorrofen.flow.utils.ActivityUtils;

/**
 * Feed详情列表点击监听器
 */
final class FeedDetailClickListener implements View.OnClickListener {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailClickListener(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(FeedDetailListPageFragment fragment) {
        return new FeedDetailClickListener(fragment);
    }
    
    @Override
    public void onClick(View v) {
        // getActivity() is evaluated at click time, so the finished activity is the one the
        // fragment is attached to then; the clicked view is ignored.
        ActivityUtils.finishActivity(fragment.getActivity());
    }
}
