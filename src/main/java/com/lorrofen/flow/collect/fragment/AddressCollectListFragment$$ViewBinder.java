/*
 * Binds and releases the address fragment's list view for ButterKnife. bind looks up
 * R.id.recyclerView, failing with the field name if it is absent, and casts it into
 * pullRecyclerView; unbind clears that field.
 */
package com.lorrofen.flow.collect.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class AddressCollectListFragment$$ViewBinder<T extends AddressCollectListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'pullRecyclerView'");
    target.pullRecyclerView = finder.castView(view, R.id.recyclerView, "field 'pullRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.pullRecyclerView = null;
  }
}
