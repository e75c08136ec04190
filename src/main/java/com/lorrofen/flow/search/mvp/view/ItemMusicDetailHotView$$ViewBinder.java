/*
 * Binds and releases the single container child of an ItemMusicDetailHotView: bind looks it up by
 * id in source and fails with the quoted field name if it is absent, and unbind clears it.
 */
package com.lorrofen.flow.search.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemMusicDetailHotView$$ViewBinder<T extends ItemMusicDetailHotView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_hot_container, "field 'layoutHotContainer'");
    target.layoutHotContainer = finder.castView(view, R.id.layout_hot_container, "field 'layoutHotContainer'");
  }

  @Override
  public void unbind(T target) {
    target.layoutHotContainer = null;
  }
}
