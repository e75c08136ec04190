/*
 * Binds four views of an EditFeedPicturePreView and nulls them on unbind. Two
 * MultilineScaleImageView fields hold the original and filtered pictures, along with a
 * PhotoTouchLayout and a loading layout.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class EditFeedPicturePreView$$ViewBinder<T extends EditFeedPicturePreView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if its id is missing, and castView checks the view against the
    // field's type.
    view = finder.findRequiredView(source, R.id.image_origin_picture, "field 'imageOriginPicture'");
    target.imageOriginPicture = finder.castView(view, R.id.image_origin_picture, "field 'imageOriginPicture'");
    view = finder.findRequiredView(source, R.id.image_filter_picture, "field 'imageFilterPicture'");
    target.imageFilterPicture = finder.castView(view, R.id.image_filter_picture, "field 'imageFilterPicture'");
    view = finder.findRequiredView(source, R.id.layout_after_edit_picture, "field 'layoutAfterEditPicture'");
    target.layoutAfterEditPicture = finder.castView(view, R.id.layout_after_edit_picture, "field 'layoutAfterEditPicture'");
    // The view at layout_progress_loading_pic is checked against RelativeLayout, the type of
    // progressBarLoadingPic.
    view = finder.findRequiredView(source, R.id.layout_progress_loading_pic, "field 'progressBarLoadingPic'");
    target.progressBarLoadingPic = finder.castView(view, R.id.layout_progress_loading_pic, "field 'progressBarLoadingPic'");
  }

  @Override
  public void unbind(T target) {
    // All four are cleared, so the target holds no views after unbind.
    target.imageOriginPicture = null;
    target.imageFilterPicture = null;
    target.layoutAfterEditPicture = null;
    target.progressBarLoadingPic = null;
  }
}
