/*
 * Shows a recommendation guide block in the feed. It is a LinearLayout created from its layout
 * through inflate, holding a tip text, a FeedGuideRecommendRecyclerView and an area bound as a
 * plain View under layout_auto_scroll. Children are bound once inflation ends and exposed through
 * getters, and filling them is left to callers.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * Desc: Feed流引导推荐View
 */

public class ItemFeedGuideRecommendView extends LinearLayout implements ViewProvider {

    /**
     * These fields stay null until onFinishInflate runs, which happens only when the view is
     * inflated from a layout, not through the constructors alone.
     */
    @Bind(R.id.text_item_feed_updated_tip)
    TextView textItemFeedTip;
    @Bind(R.id.rv_item_feed_updated)
    FeedGuideRecommendRecyclerView rvItemFeedGuideRecommend;
    @Bind(R.id.layout_auto_scroll)
    View layoutAutoScroll;

    public TextView getTextItemFeedTip() {
        return textItemFeedTip;
    }

    public FeedGuideRecommendRecyclerView getRvItemFeedGuideRecommend() {
        return rvItemFeedGuideRecommend;
    }

    public View getLayoutAutoScroll() {
        return layoutAutoScroll;
    }

    public ItemFeedGuideRecommendView(Context context) {
        super(context);
    }

    public ItemFeedGuideRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedGuideRecommendView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static ItemFeedGuideRecommendView inflate(ViewGroup parent) {
        // The cast requires item_feed_guide_recommend_view to have this class as its root.
        return (ItemFeedGuideRecommendView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_guide_recommend_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
