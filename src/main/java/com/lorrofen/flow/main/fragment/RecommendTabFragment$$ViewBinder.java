/*
 * Butter Knife binder for RecommendTabFragment. bind finds three required views in the source by
 * id, casts each one and stores it in the matching field of the fragment. unbind sets those same
 * three fields back to null.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class RecommendTabFragment$$ViewBinder<T extends com.lorrofen.flow.main.fragment.RecommendTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when this id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.rv_tab_layout, "field 'channelTabs'");
    target.channelTabs = finder.castView(view, R.id.rv_tab_layout, "field 'channelTabs'");
    view = finder.findRequiredView(source, R.id.image_search, "field 'search'");
    target.search = finder.castView(view, R.id.image_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.layout_tab_and_search, "field 'layoutTabAndSearch'");
    target.layoutTabAndSearch = finder.castView(view, R.id.layout_tab_and_search, "field 'layoutTabAndSearch'");
  }

  @Override
  public void unbind(T target) {
    target.channelTabs = null;
    target.search = null;
    target.layoutTabAndSearch = null;
  }
}
