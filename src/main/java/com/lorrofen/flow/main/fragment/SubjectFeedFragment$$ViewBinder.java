/*
 * Connects the feed list and the empty-state view of SubjectFeedFragment through ButterKnife, and
 * unbind clears both. The empty view is stored as a plain View, so it needs no cast.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SubjectFeedFragment$$ViewBinder<T extends com.lorrofen.flow.main.fragment.SubjectFeedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mPullRecyclerView'");
    target.mPullRecyclerView = finder.castView(view, R.id.recycle_view, "field 'mPullRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override
  public void unbind(T target) {
    target.mPullRecyclerView = null;
    target.emptyView = null;
  }
}
