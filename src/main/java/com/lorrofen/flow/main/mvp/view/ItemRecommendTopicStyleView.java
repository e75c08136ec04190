/*
 * LinearLayout holding a Space, a BannerViewPager and its CircleViewPagerIndicator, bound by id
 * once inflated and exposed through getters for other code to set up. inflate builds it from
 * item_recommend_topic_style_view under a parent, onFinishInflate binds the fields, and getView
 * returns the widget itself.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.banner.view.BannerViewPager;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.CircleViewPagerIndicator;

public class ItemRecommendTopicStyleView extends LinearLayout implements ViewProvider {

    /**
     * This field is typed as the support-library Space, unlike the plain View bound at the same id
     * in ItemRecommendStarRankView. Each layout must therefore put the matching class at
     * space_view.
     */
    @Bind(R.id.space_view)
    Space spaceView;

    @Bind(R.id.view_pager_for_topic)
    BannerViewPager viewPagerForTopic;
    @Bind(R.id.pageIndicator)
    CircleViewPagerIndicator pageIndicator;

    public Space getSpaceView() {
        return spaceView;
    }

    public BannerViewPager getViewPagerForTopic() {
        return viewPagerForTopic;
    }

    public CircleViewPagerIndicator getPageIndicator() {
        return pageIndicator;
    }

    public ItemRecommendTopicStyleView(Context context) {
        super(context);
    }

    public ItemRecommendTopicStyleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecommendTopicStyleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fields are set only here, after inflation has added the children. A view created by a
        // constructor alone keeps null fields.
        ButterKnife.bind(this, this);
    }

    public static ItemRecommendTopicStyleView inflate(ViewGroup parent) {
        // The layout root must be this class or the cast throws.
        return (ItemRecommendTopicStyleView) ViewUtils.inflateFromParent(parent, R.layout.item_recommend_topic_style_view);
    }

    @Override
    public View getView() {
        return this;
    }
}
