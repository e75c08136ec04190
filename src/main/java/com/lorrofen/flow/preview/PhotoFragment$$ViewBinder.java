/*
 * Connects PhotoFragment's view fields to the views in its inflated layout. bind looks up each of
 * six views by its resource id in source through the Finder, casts it to the field's type and
 * stores it on the target. unbind sets the same six fields back to null, so the fields are usable
 * only between bind and unbind.
 */
package com.lorrofen.flow.preview;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class PhotoFragment$$ViewBinder<T extends com.lorrofen.flow.preview.PhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not accept absence: if the id is missing from the layout, Butter Knife
    // throws, naming the field from the given description.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mImagePhoto'");
    // castView converts the view to the declared field type, here SmoothImageView; the fields are
    // assigned directly, so they cannot be private.
    target.mImagePhoto = finder.castView(view, R.id.iv_photo, "field 'mImagePhoto'");
    view = finder.findRequiredView(source, R.id.layout_preview_download, "field 'layoutPreviewDownload'");
    target.layoutPreviewDownload = finder.castView(view, R.id.layout_preview_download, "field 'layoutPreviewDownload'");
    view = finder.findRequiredView(source, R.id.layout_preview_praise, "field 'layoutPreviewPraise'");
    target.layoutPreviewPraise = finder.castView(view, R.id.layout_preview_praise, "field 'layoutPreviewPraise'");
    view = finder.findRequiredView(source, R.id.text_preview_double_praise, "field 'textPreviewDoublePraise'");
    target.textPreviewDoublePraise = finder.castView(view, R.id.text_preview_double_praise, "field 'textPreviewDoublePraise'");
    view = finder.findRequiredView(source, R.id.likeAnimationLayout, "field 'likeAnimationLayout'");
    target.likeAnimationLayout = finder.castView(view, R.id.likeAnimationLayout, "field 'likeAnimationLayout'");
    view = finder.findRequiredView(source, R.id.layout_progress_loading, "field 'layoutProgressLoading'");
    target.layoutProgressLoading = finder.castView(view, R.id.layout_progress_loading, "field 'layoutProgressLoading'");
  }

  @Override
  public void unbind(T target) {
    target.mImagePhoto = null;
    target.layoutPreviewDownload = null;
    target.layoutPreviewPraise = null;
    target.textPreviewDoublePraise = null;
    target.likeAnimationLayout = null;
    target.layoutProgressLoading = null;
  }
}
