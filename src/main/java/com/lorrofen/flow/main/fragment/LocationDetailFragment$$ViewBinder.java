/*
 * Connects LocationDetailFragment's recycler view and swipe refresh layout to views looked up by
 * id in the inflated layout. findRequiredView fails if either id is missing.
 */
package com.lorrofen.flow.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class LocationDetailFragment$$ViewBinder<T extends LocationDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
  }

  /**
   * Clears both fields, after which the fragment's null checks skip them.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
