/*
 * Binds the single PullRecyclerView child of a LiveMessageView to its field by id, and clears that
 * field on unbind so the view no longer holds it.
 */
package com.lorrofen.flow.live.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class LiveMessageView$$ViewBinder<T extends LiveMessageView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_live_message, "field 'recyclerViewLiveMessage'");
    target.recyclerViewLiveMessage = finder.castView(view, R.id.recycler_view_live_message, "field 'recyclerViewLiveMessage'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewLiveMessage = null;
  }
}
