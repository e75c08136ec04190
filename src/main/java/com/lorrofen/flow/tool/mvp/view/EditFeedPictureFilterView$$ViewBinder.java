/*
 * Binds six views of an EditFeedPictureFilterView by id and nulls them on unbind. Five are
 * converted with castView. layout_apply_to_all is stored as a plain View, because its field is
 * typed View.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class EditFeedPictureFilterView$$ViewBinder<T extends EditFeedPictureFilterView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, so bind stops at the first missing view. Fields
    // assigned before that point keep their values.
    view = finder.findRequiredView(source, R.id.recyclerView_picture_filter, "field 'recyclerViewPictureFilter'");
    target.recyclerViewPictureFilter = finder.castView(view, R.id.recyclerView_picture_filter, "field 'recyclerViewPictureFilter'");
    view = finder.findRequiredView(source, R.id.image_edit_picture_angle, "field 'imageEditPictureAngle'");
    target.imageEditPictureAngle = finder.castView(view, R.id.image_edit_picture_angle, "field 'imageEditPictureAngle'");
    view = finder.findRequiredView(source, R.id.image_close, "field 'imageClose'");
    target.imageClose = finder.castView(view, R.id.image_close, "field 'imageClose'");
    // The id image_choose goes into imageChooseToApplyAll; the id and the field name do not match.
    view = finder.findRequiredView(source, R.id.image_choose, "field 'imageChooseToApplyAll'");
    target.imageChooseToApplyAll = finder.castView(view, R.id.image_choose, "field 'imageChooseToApplyAll'");
    view = finder.findRequiredView(source, R.id.text_apply_to_all, "field 'textViewApplyToAll'");
    target.textViewApplyToAll = finder.castView(view, R.id.text_apply_to_all, "field 'textViewApplyToAll'");
    view = finder.findRequiredView(source, R.id.layout_apply_to_all, "field 'layoutViewApplyToAll'");
    // No castView is needed because the field's type is View itself.
    target.layoutViewApplyToAll = view;
  }

  @Override
  public void unbind(T target) {
    // All six fields are cleared, so the target holds no views after unbind.
    target.recyclerViewPictureFilter = null;
    target.imageEditPictureAngle = null;
    target.imageClose = null;
    target.imageChooseToApplyAll = null;
    target.textViewApplyToAll = null;
    target.layoutViewApplyToAll = null;
  }
}
