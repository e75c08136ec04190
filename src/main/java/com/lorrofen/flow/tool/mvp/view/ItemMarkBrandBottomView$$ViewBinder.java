/*
 * Looks up the cover image, name text and delete icon of an inflated ItemMarkBrandBottomView by id
 * and stores them in its fields. A missing or wrongly typed view fails at once with an exception
 * naming the field, and unbind nulls all three.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemMarkBrandBottomView$$ViewBinder<T extends ItemMarkBrandBottomView>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // brandCover must be a FlowImageView, because castView checks the found view against the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.image_brand_cover, "field 'brandCover'");
    target.brandCover = finder.castView(view, R.id.image_brand_cover, "field 'brandCover'");
    view = finder.findRequiredView(source, R.id.text_brand_name, "field 'textBrandName'");
    target.textBrandName = finder.castView(view, R.id.text_brand_name, "field 'textBrandName'");
    view = finder.findRequiredView(source, R.id.image_delete_brand, "field 'imageDelete'");
    target.imageDelete = finder.castView(view, R.id.image_delete_brand, "field 'imageDelete'");
  }

  @Override
  public void unbind(T target) {
    target.brandCover = null;
    target.textBrandName = null;
    target.imageDelete = null;
  }
}
