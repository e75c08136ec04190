/*
 * Looks up the city_banner child of an ItemSubjectBannerView and casts it to the banner field's
 * type. It throws an IllegalStateException if the id is absent or the view has another type, and
 * unbind nulls the field.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSubjectBannerView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.ItemSubjectBannerView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.banner = finder.castView((View) finder.findRequiredView(source, R.id.city_banner, "field 'banner'"), R.id.city_banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    target.banner = null;
  }
}
