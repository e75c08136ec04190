/*
 * Generated ButterKnife binder that attaches the fragment's pull list view by id and clears the
 * field on unbind.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class FeedTotalLikeInfoFragment$$ViewBinder<T extends FeedTotalLikeInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error ButterKnife raises when the view is absent.
    view = finder.findRequiredView(source, R.id.recyclerView_feed_total_like, "field 'recyclerViewFeedTotalLike'");
    target.recyclerViewFeedTotalLike = (PullRecyclerView) finder.castView(view, R.id.recyclerView_feed_total_like, "field 'recyclerViewFeedTotalLike'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewFeedTotalLike = null;
  }
}
