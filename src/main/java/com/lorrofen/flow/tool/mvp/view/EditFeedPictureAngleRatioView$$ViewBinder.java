/*
 * Looks up ten views by id in the source and stores each in the matching package-private field of
 * an EditFeedPictureAngleRatioView; unbind sets all ten back to null. Every lookup is required, so
 * a layout lacking an id fails during bind instead of leaving a null field. Fields bound before
 * the failing lookup keep their values.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class EditFeedPictureAngleRatioView$$ViewBinder<T extends EditFeedPictureAngleRatioView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_rotate_90, "field 'imageRotate90'");
    target.imageRotate90 = finder.castView(view, R.id.image_rotate_90, "field 'imageRotate90'");
    // castView converts to the field's declared type, here UCropView. A view of another type fails
    // the cast, and the error names the field.
    view = finder.findRequiredView(source, R.id.ucrop_view, "field 'ucropView'");
    target.ucropView = finder.castView(view, R.id.ucrop_view, "field 'ucropView'");
    view = finder.findRequiredView(source, R.id.text_rotate_value, "field 'textRotateValue'");
    target.textRotateValue = finder.castView(view, R.id.text_rotate_value, "field 'textRotateValue'");
    view = finder.findRequiredView(source, R.id.image_reset_rotate, "field 'imageResetRotate'");
    target.imageResetRotate = finder.castView(view, R.id.image_reset_rotate, "field 'imageResetRotate'");
    view = finder.findRequiredView(source, R.id.rotate_scroll_wheel, "field 'rotateScrollWheel'");
    target.rotateScrollWheel = finder.castView(view, R.id.rotate_scroll_wheel, "field 'rotateScrollWheel'");
    // The target declares cancel and complete as ImageView, so the views at these ids must be
    // ImageViews despite the field names.
    view = finder.findRequiredView(source, R.id.text_cancel_button, "field 'textCancelButton'");
    target.textCancelButton = finder.castView(view, R.id.text_cancel_button, "field 'textCancelButton'");
    view = finder.findRequiredView(source, R.id.text_complete_button, "field 'textCompleteButton'");
    target.textCompleteButton = finder.castView(view, R.id.text_complete_button, "field 'textCompleteButton'");
    view = finder.findRequiredView(source, R.id.layout_preview_picture, "field 'layoutPreviewPicture'");
    target.layoutPreviewPicture = finder.castView(view, R.id.layout_preview_picture, "field 'layoutPreviewPicture'");
    // Id and field name differ here: ucrop_view_container is stored in layoutUcropViewContainer.
    view = finder.findRequiredView(source, R.id.ucrop_view_container, "field 'layoutUcropViewContainer'");
    target.layoutUcropViewContainer = finder.castView(view, R.id.ucrop_view_container, "field 'layoutUcropViewContainer'");
    view = finder.findRequiredView(source, R.id.linear_aspect_ratio_list, "field 'linearLayoutAspectRatioList'");
    target.linearLayoutAspectRatioList = finder.castView(view, R.id.linear_aspect_ratio_list, "field 'linearLayoutAspectRatioList'");
  }

  @Override
  public void unbind(T target) {
    // Cleared in the same order as bound; after this every getter returns null.
    target.imageRotate90 = null;
    target.ucropView = null;
    target.textRotateValue = null;
    target.imageResetRotate = null;
    target.rotateScrollWheel = null;
    target.textCancelButton = null;
    target.textCompleteButton = null;
    target.layoutPreviewPicture = null;
    target.layoutUcropViewContainer = null;
    target.linearLayoutAspectRatioList = null;
  }
}
