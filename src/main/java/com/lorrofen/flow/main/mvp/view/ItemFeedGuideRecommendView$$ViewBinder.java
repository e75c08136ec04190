/*
 * Binds the guide view's tip text, recommendation list and auto-scroll area by required lookups,
 * casting the first two and storing the last as a plain View, and nulls all three on unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedGuideRecommendView$$ViewBinder<T extends ItemFeedGuideRecommendView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_item_feed_updated_tip, "field 'textItemFeedTip'");
    target.textItemFeedTip = finder.castView(view, R.id.text_item_feed_updated_tip, "field 'textItemFeedTip'");
    // The list field is read from rv_item_feed_updated, so the layout must provide the ids shown
    // here, whatever the field names say.
    view = finder.findRequiredView(source, R.id.rv_item_feed_updated, "field 'rvItemFeedGuideRecommend'");
    target.rvItemFeedGuideRecommend = finder.castView(view, R.id.rv_item_feed_updated, "field 'rvItemFeedGuideRecommend'");
    view = finder.findRequiredView(source, R.id.layout_auto_scroll, "field 'layoutAutoScroll'");
    target.layoutAutoScroll = view;
  }

  @Override public void unbind(T target) {
    target.textItemFeedTip = null;
    target.rvItemFeedGuideRecommend = null;
    target.layoutAutoScroll = null;
  }
}
