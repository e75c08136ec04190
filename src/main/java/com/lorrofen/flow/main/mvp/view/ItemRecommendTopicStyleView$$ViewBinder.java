/*
 * Assigns the three view fields of an ItemRecommendTopicStyleView, a Space, a BannerViewPager and
 * a CircleViewPagerIndicator, from its children by id, and nulls them in unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.support.v4.widget.Space;
import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.banner.view.BannerViewPager;
import com.lorrofen.flow.widget.CircleViewPagerIndicator;

public class ItemRecommendTopicStyleView$$ViewBinder<T extends ItemRecommendTopicStyleView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws an IllegalStateException naming the field if the id is missing, and
        // castView throws if the found view is not the field's type. Here space_view must hold a
        // support Space.
        target.spaceView = (Space)finder.castView((View)finder.findRequiredView(source, R.id.space_view, "field 'spaceView'"), R.id.space_view, "field 'spaceView'");
        target.viewPagerForTopic = (BannerViewPager)finder.castView((View)finder.findRequiredView(source, R.id.view_pager_for_topic, "field 'viewPagerForTopic'"), R.id.view_pager_for_topic, "field 'viewPagerForTopic'");
        target.pageIndicator = (CircleViewPagerIndicator)finder.castView((View)finder.findRequiredView(source, R.id.pageIndicator, "field 'pageIndicator'"), R.id.pageIndicator, "field 'pageIndicator'");
    }

    @Override
    public void unbind(T target) {
        target.spaceView = null;
        target.viewPagerForTopic = null;
        target.pageIndicator = null;
    }
}
