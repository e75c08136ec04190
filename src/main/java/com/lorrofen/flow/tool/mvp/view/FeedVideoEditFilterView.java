/*
 * Linear layout that wraps one recycler view for video filters and hands it out through a getter
 * and as its ViewProvider view. ButterKnife fills the field once inflation finishes; before that
 * the getter returns null.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class FeedVideoEditFilterView extends LinearLayout implements ViewProvider {
    @Bind(R.id.recyclerView_video_filter)
    RecyclerView recyclerViewVideoFilter;

    public RecyclerView getRecyclerViewVideoFilter() {
        return recyclerViewVideoFilter;
    }

    /**
     * The one- and two-argument constructors chain down to the three-argument one, passing null
     * attributes and a default style of 0.
     */
    public FeedVideoEditFilterView(Context context) {
        this(context, null);
    }

    public FeedVideoEditFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedVideoEditFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills recyclerViewVideoFilter from the inflated children. An instance made only with a
        // constructor keeps the field null.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
