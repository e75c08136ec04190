/*
 * LinearLayout for a recommend-follow block whose see-more text, recycler and two spacing views
 * are wired by ButterKnife once XML inflation finishes. inflate builds it from a layout resource
 * and onFinishInflate fills the four fields. Callers then reach them through the getters, or
 * through getView, which returns the layout itself. An instance built only through a constructor
 * keeps every field null, because onFinishInflate is not called for it.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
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
import com.lorrofen.flow.main.listener.RecommendFollowView;

/**
 * 推荐关注
 */
public class ItemRecommendFollowView extends LinearLayout implements ViewProvider, RecommendFollowView {

    /**
     * Package-private so the binder in this package can assign it directly.
     */
    @Bind(R.id.text_see_more)
    TextView textSeeMore;
    @Bind(R.id.recommend_follow_recycler)
    RecyclerView recommendFollowRecycler;
    @Bind(R.id.divider_space_top)
    Space dividerSpaceTop;
    @Bind(R.id.divider_space_bottom)
    Space dividerSpaceBottom;

    /**
     * Overrides required by an implemented interface, letting code typed against it reach the text
     * and recycler without knowing this class.
     */
    @Override
    public TextView getTextSeeMore() {
        return textSeeMore;
    }

    @Override
    public RecyclerView getRecommendFollowRecycler() {
        return recommendFollowRecycler;
    }

    public Space getDividerSpaceTop() {
        return dividerSpaceTop;
    }

    public Space getDividerSpaceBottom() {
        return dividerSpaceBottom;
    }

    /**
     * Chains to the two-argument constructor, which passes a default style attribute of 0 to
     * LinearLayout.
     */
    public ItemRecommendFollowView(Context context) {
        this(context, null);
    }

    public ItemRecommendFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ItemRecommendFollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemRecommendFollowView inflate(ViewGroup parent) {
        return (ItemRecommendFollowView) ViewUtils.inflateFromParent(parent, R.layout.item_recommend_follow);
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
