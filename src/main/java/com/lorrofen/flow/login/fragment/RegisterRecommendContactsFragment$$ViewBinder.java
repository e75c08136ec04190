/*
 * Binds the recycler view and swipe-refresh layout of a RegisterRecommendContactsFragment to its
 * fields, failing with the quoted field name when an id is missing, and nulls both fields again on
 * unbind.
 */
package com.lorrofen.flow.login.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class RegisterRecommendContactsFragment$$ViewBinder<T extends com.lorrofen.flow.login.fragment.RegisterRecommendContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // These two fields mirror the two bindings above and must change with them.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
