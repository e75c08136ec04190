/*
 * Binds and unbinds the single name TextView of an inflated ItemMarkBrandView, and fails with an
 * exception naming the field if the id is absent.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemMarkBrandView$$ViewBinder<T extends ItemMarkBrandView>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same id is bound in other brand items as well; each binder searches only inside its own
    // source view.
    view = finder.findRequiredView(source, R.id.text_brand_name, "field 'textBrandName'");
    target.textBrandName = finder.castView(view, R.id.text_brand_name, "field 'textBrandName'");
  }

  @Override
  public void unbind(T target) {
    target.textBrandName = null;
  }
}
