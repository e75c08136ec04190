/*
 * Binds the fragment's four view fields: bind looks up each view by resource id in the given
 * source and casts it to the field's type, and unbind clears the same fields. ButterKnife.bind in
 * CreateFavoritesFragment.initView must run before those fields are used.
 */
package com.lorrofen.flow.collect.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class CreateFavoritesFragment$$ViewBinder<T extends com.lorrofen.flow.collect.fragment.CreateFavoritesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.et_favorites_name, "field 'etFavoritesName'");
    target.etFavoritesName = finder.castView(view, R.id.et_favorites_name, "field 'etFavoritesName'");
    view = finder.findRequiredView(source, R.id.et_favorites_introduction, "field 'etFavoritesIntroduction'");
    target.etFavoritesIntroduction = finder.castView(view, R.id.et_favorites_introduction, "field 'etFavoritesIntroduction'");
    view = finder.findRequiredView(source, R.id.btn_switch, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.btn_switch, "field 'switchButton'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the fragment's references to the views, so the fields must not be
    // touched after unbinding.
    target.rootLayout = null;
    target.etFavoritesName = null;
    target.etFavoritesIntroduction = null;
    target.switchButton = null;
  }
}
