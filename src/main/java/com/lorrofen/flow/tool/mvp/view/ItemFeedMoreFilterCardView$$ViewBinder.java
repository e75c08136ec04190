/*
 * Binds the seven children of an ItemFeedMoreFilterCardView, from the original and edited images
 * to the tag container and guide text, by id, and nulls them in unbind. Every lookup is required
 * and every result goes through castView. A missing id, or a view whose class does not match the
 * field type, stops bind with an error naming that field.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ItemFeedMoreFilterCardView$$ViewBinder<T extends ItemFeedMoreFilterCardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_origin_picture, "field 'imageOriginPicture'");
    target.imageOriginPicture = finder.castView(view, R.id.image_origin_picture, "field 'imageOriginPicture'");
    view = finder.findRequiredView(source, R.id.image_edit_picture, "field 'imageEditPicture'");
    target.imageEditPicture = finder.castView(view, R.id.image_edit_picture, "field 'imageEditPicture'");
    view = finder.findRequiredView(source, R.id.layout_image_container, "field 'layoutImageContainer'");
    target.layoutImageContainer = finder.castView(view, R.id.layout_image_container, "field 'layoutImageContainer'");
    view = finder.findRequiredView(source, R.id.image_change_tip, "field 'imageChangeTip'");
    target.imageChangeTip = finder.castView(view, R.id.image_change_tip, "field 'imageChangeTip'");
    view = finder.findRequiredView(source, R.id.tag_container, "field 'dragTagContainerView'");
    // The field name differs from the id here: the view with id tag_container is stored in
    // dragTagContainerView and must be a DragTagContainerView or a subclass.
    target.dragTagContainerView = finder.castView(view, R.id.tag_container, "field 'dragTagContainerView'");
    view = finder.findRequiredView(source, R.id.constraint_brand_delete, "field 'constraintBrandDelete'");
    target.constraintBrandDelete = finder.castView(view, R.id.constraint_brand_delete, "field 'constraintBrandDelete'");
    view = finder.findRequiredView(source, R.id.text_circle_dot_guide, "field 'textCircleDotGuide'");
    target.textCircleDotGuide = finder.castView(view, R.id.text_circle_dot_guide, "field 'textCircleDotGuide'");
  }

  /**
   * Called through ButterKnife.unbind; afterwards the card's getters return null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.imageOriginPicture = null;
    target.imageEditPicture = null;
    target.layoutImageContainer = null;
    target.imageChangeTip = null;
    target.dragTagContainerView = null;
    target.constraintBrandDelete = null;
    target.textCircleDotGuide = null;
  }
}
