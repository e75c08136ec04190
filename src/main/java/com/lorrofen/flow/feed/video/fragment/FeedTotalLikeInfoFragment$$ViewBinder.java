/*
 * Binds the like-list fragment's two views by id. findRequiredView fails when an id is missing
 * from the layout and castView fails on a wrong view type. unbind sets both fields to null so the
 * fragment no longer holds the released views.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class FeedTotalLikeInfoFragment$$ViewBinder<T extends FeedTotalLikeInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_feed_total_like, "field 'recyclerViewFeedTotalLike'");
    target.recyclerViewFeedTotalLike = (PullRecyclerView) finder.castView(view, R.id.recyclerView_feed_total_like, "field 'recyclerViewFeedTotalLike'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'textViewEmpty'");
    target.textViewEmpty = (TextView) finder.castView(view, R.id.text_empty, "field 'textViewEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewFeedTotalLike = null;
    target.textViewEmpty = null;
  }
}
