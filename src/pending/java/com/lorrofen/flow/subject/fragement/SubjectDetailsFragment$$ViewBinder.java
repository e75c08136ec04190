package com.lorrofen.flow.subject.fragement;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * Binds the list, the send-feed icon and the refresh layout of the subject page; each view is required.
 */
public class SubjectDetailsFragment$$ViewBinder<T extends SubjectDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.icon_send_feed, "field 'iconSendFeed'");
    target.iconSendFeed = finder.castView(view, R.id.icon_send_feed, "field 'iconSendFeed'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.iconSendFeed = null;
    target.swipeRefresh = null;
  }
}
