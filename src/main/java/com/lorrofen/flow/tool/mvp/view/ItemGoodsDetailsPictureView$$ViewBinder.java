/*
 * Copies the three child views of an inflated ItemGoodsDetailsPictureView into its package-private
 * fields, and unbind clears them again. ButterKnife.bind in the view's onFinishInflate finds this
 * binder by its class name.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemGoodsDetailsPictureView$$ViewBinder<T extends ItemGoodsDetailsPictureView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the field when the id is absent, and
    // castView throws the same way when the found view does not fit the field's type.
    view = finder.findRequiredView(source, R.id.image_feed_details_picture, "field 'mFlowImageView'");
    target.mFlowImageView = finder.castView(view, R.id.image_feed_details_picture, "field 'mFlowImageView'");
    view = finder.findRequiredView(source, R.id.image_icon_video, "field 'mImageVideoFlag'");
    target.mImageVideoFlag = finder.castView(view, R.id.image_icon_video, "field 'mImageVideoFlag'");
    view = finder.findRequiredView(source, R.id.image_feed_details_count, "field 'imageOtherCount'");
    target.imageOtherCount = finder.castView(view, R.id.image_feed_details_count, "field 'imageOtherCount'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the target drop its references to the child views.
    target.mFlowImageView = null;
    target.mImageVideoFlag = null;
    target.imageOtherCount = null;
  }
}
