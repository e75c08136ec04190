/*
 * Binds the brand name text and the highlight image of an inflated ItemMarkBrandTagView, failing
 * with an exception naming the field if either is missing or of the wrong type, and nulls both on
 * unbind.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemMarkBrandTagView$$ViewBinder<T extends ItemMarkBrandTagView>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_brand_name, "field 'textBrandName'");
    target.textBrandName = finder.castView(view, R.id.text_brand_name, "field 'textBrandName'");
    // The field imageBrandLight is bound from R.id.image_brand_lighting; the names differ, and the
    // id is what must match the layout.
    view = finder.findRequiredView(source, R.id.image_brand_lighting, "field 'imageBrandLight'");
    target.imageBrandLight = finder.castView(view, R.id.image_brand_lighting, "field 'imageBrandLight'");
  }

  @Override
  public void unbind(T target) {
    target.textBrandName = null;
    target.imageBrandLight = null;
  }
}
