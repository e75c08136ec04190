/*
 * Binds the fragment's list field to the R.id.list_feed view when the fragment is bound, and sets
 * it back to null when it is unbound.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class HotVideoFragment$$ViewBinder<T extends HotVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listFeed = finder.castView((View) finder.findRequiredView(source, R.id.list_feed, "field 'listFeed'"), R.id.list_feed, "field 'listFeed'");
  }

  @Override
  public void unbind(T target) {
    target.listFeed = null;
  }
}
