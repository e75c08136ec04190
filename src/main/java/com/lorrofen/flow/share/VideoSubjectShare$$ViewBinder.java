/*
 * Copies ten views of a VideoSubjectShare from a source into its fields through ButterKnife's
 * finder, and unbind nulls the same ten fields. findRequiredView throws when an id is absent, and
 * castView converts each view to its field's type. The quoted field names only label the error
 * messages.
 */
package com.lorrofen.flow.share;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class VideoSubjectShare$$ViewBinder<T extends VideoSubjectShare> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.layoutProfileShareRoot = finder.castView(
        finder.findRequiredView(source, R.id.layout_profile_share_root, "field 'layoutProfileShareRoot'"),
        R.id.layout_profile_share_root, "field 'layoutProfileShareRoot'");
    target.sharePreviewWebView = finder.castView(
        finder.findRequiredView(source, R.id.web_view_preview, "field 'sharePreviewWebView'"),
        R.id.web_view_preview, "field 'sharePreviewWebView'");
    target.imagePhotoContent = finder.castView(
        finder.findRequiredView(source, R.id.image_photo_content, "field 'imagePhotoContent'"),
        R.id.image_photo_content, "field 'imagePhotoContent'");
    // The ids do not follow the field names here: imageVideoContent comes from image_video, and
    // the two selection images come from image_selected_photo and image_selected_video.
    target.imageVideoContent = finder.castView(
        finder.findRequiredView(source, R.id.image_video, "field 'imageVideoContent'"),
        R.id.image_video, "field 'imageVideoContent'");
    target.layoutPhotoRoot = finder.castView(
        finder.findRequiredView(source, R.id.layout_photo_root, "field 'layoutPhotoRoot'"),
        R.id.layout_photo_root, "field 'layoutPhotoRoot'");
    target.layoutVideoRoot = finder.castView(
        finder.findRequiredView(source, R.id.layout_video_root, "field 'layoutVideoRoot'"),
        R.id.layout_video_root, "field 'layoutVideoRoot'");
    target.imgSelectPhoto = finder.castView(
        finder.findRequiredView(source, R.id.image_selected_photo, "field 'imgSelectPhoto'"),
        R.id.image_selected_photo, "field 'imgSelectPhoto'");
    target.imgSelectVideo = finder.castView(
        finder.findRequiredView(source, R.id.image_selected_video, "field 'imgSelectVideo'"),
        R.id.image_selected_video, "field 'imgSelectVideo'");
    // This field is stored as a plain View, with no castView step.
    target.viewPreviewVideo = finder.findRequiredView(source, R.id.ll_preview_video, "field 'viewPreviewVideo'");
    target.glMediaPreviewView = finder.castView(
        finder.findRequiredView(source, R.id.view_video_preview, "field 'glMediaPreviewView'"),
        R.id.view_video_preview, "field 'glMediaPreviewView'");
  }

  /**
   * Nulls every bound field so the target no longer holds the views.
   */
  @Override
  public void unbind(T target) {
    target.layoutProfileShareRoot = null;
    target.sharePreviewWebView = null;
    target.imagePhotoContent = null;
    target.imageVideoContent = null;
    target.layoutPhotoRoot = null;
    target.layoutVideoRoot = null;
    target.imgSelectPhoto = null;
    target.imgSelectVideo = null;
    target.viewPreviewVideo = null;
    target.glMediaPreviewView = null;
  }
}
