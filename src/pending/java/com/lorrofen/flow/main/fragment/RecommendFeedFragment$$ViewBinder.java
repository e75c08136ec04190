/*
 * ButterKnife binder that assigns the fragment's recyclerViewFeedRecommend from the inflated view
 * during bind and clears it to null in unbind.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class RecommendFeedFragment$$ViewBinder<T extends RecommendFeedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the layout has no recyclerView_feed_recommend, and the field name
    // string appears in that error.
    target.recyclerViewFeedRecommend = (PullRecyclerView) finder.castView((View) finder.findRequiredView(source,
        R.id.recyclerView_feed_recommend, "field 'recyclerViewFeedRecommend'"),
        R.id.recyclerView_feed_recommend, "field 'recyclerViewFeedRecommend'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewFeedRecommend = null;
  }
}
