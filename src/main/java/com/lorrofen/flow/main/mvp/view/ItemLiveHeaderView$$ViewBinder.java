/*
 * Binds the two children of an ItemLiveHeaderView, the follow-live recycler and the live flag,
 * from the view's own tree, and clears them again in unbind. Both ids are required; a missing one
 * throws with the quoted field name.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemLiveHeaderView$$ViewBinder<T extends ItemLiveHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView requires a RecyclerView under this id. textLiveFlag, below, is a plain View and is
    // stored without a cast.
    view = finder.findRequiredView(source, R.id.follow_live_recycler, "field 'followLiveRecycler'");
    target.followLiveRecycler = finder.castView(view, R.id.follow_live_recycler, "field 'followLiveRecycler'");
    view = finder.findRequiredView(source, R.id.text_live_flag, "field 'textLiveFlag'");
    target.textLiveFlag = view;
  }

  @Override public void unbind(T target) {
    target.followLiveRecycler = null;
    target.textLiveFlag = null;
  }
}
