/*
 * Binds the fragment's list and pull-to-refresh views by id, failing when either is missing or of
 * the wrong type, and unbind nulls both fields so the fragment stops holding those views.
 */
package com.lorrofen.flow.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class RecommendTalentFragment$$ViewBinder<T extends RecommendTalentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports a missing id using the quoted field description, so the error names
    // the field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
