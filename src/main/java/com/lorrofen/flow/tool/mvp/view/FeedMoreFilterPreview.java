/*
 * Relative layout that holds a pull recycler view and an extended touch layout and exposes them,
 * plus a vertical touch threshold, through getters. Both child fields and the threshold are filled
 * only in onFinishInflate, so before that the getters return null and 0.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.ExtendedTouchLayout;

public class FeedMoreFilterPreview extends RelativeLayout implements ViewProvider {

    @Bind(R.id.recycle_view_more_filter)
    PullRecyclerView recyclerViewMoreFilter;

    @Bind(R.id.extend_touch_layout)
    ExtendedTouchLayout extendedTouchLayout;

    /**
     * Set in onFinishInflate from 382f via ViewUtils.dpToPxFromApp. It stays 0 for an instance
     * built with a constructor and never inflated from XML, because onFinishInflate does not run
     * then.
     */
    private int touchYThreshold;

    public PullRecyclerView getRecyclerViewMoreFilter() {
        return recyclerViewMoreFilter;
    }

    public ExtendedTouchLayout getExtendedTouchLayout() {
        return extendedTouchLayout;
    }

    public int getTouchYThreshold() {
        return touchYThreshold;
    }

    public FeedMoreFilterPreview(Context context) {
        super(context);
    }

    public FeedMoreFilterPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedMoreFilterPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after all children have been added, which is when their ids can be found.
        // ButterKnife resolves FeedMoreFilterPreview$$ViewBinder for this class and fills both
        // annotated fields.
        ButterKnife.bind(this, this);
        touchYThreshold = ViewUtils.dpToPxFromApp(382f);
    }

    @Override
    public View getView() {
        return this;
    }
}
