/*
 * Binds the swipe refresh layout and the recycler view of CommentRefreshRecyclerView as required
 * views found by id in source; unbind nulls both fields.
 */
package com.lorrofen.flow.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class CommentRefreshRecyclerView$$ViewBinder<T extends CommentRefreshRecyclerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.pullRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.pullRecyclerView, "field 'recyclerView'");
  }

  /**
   * Clears exactly the two fields that bind set.
   */
  @Override public void unbind (T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
