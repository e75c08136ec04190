/*
 * Fills LongVideoSendPreviewWatchView's seven fields from the views with matching ids: three
 * texts, three images and a SlideProgressBar. unbind nulls them again. ButterKnife.bind reaches
 * this class through the target's class name plus "$$ViewBinder".
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class LongVideoSendPreviewWatchView$$ViewBinder<T extends LongVideoSendPreviewWatchView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.textUploadStatus = finder.castView(finder.findRequiredView(source, R.id.text_upload_status, "field 'textUploadStatus'"), R.id.text_upload_status, "field 'textUploadStatus'");
    target.textUploadProgress = finder.castView(finder.findRequiredView(source, R.id.text_upload_progress, "field 'textUploadProgress'"), R.id.text_upload_progress, "field 'textUploadProgress'");
    target.textUploadTip = finder.castView(finder.findRequiredView(source, R.id.text_upload_tip, "field 'textUploadTip'"), R.id.text_upload_tip, "field 'textUploadTip'");
    target.imageUploadStatus = finder.castView(finder.findRequiredView(source, R.id.image_upload_status, "field 'imageUploadStatus'"), R.id.image_upload_status, "field 'imageUploadStatus'");
    target.imageVideoCover = finder.castView(finder.findRequiredView(source, R.id.image_video_cover, "field 'imageVideoCover'"), R.id.image_video_cover, "field 'imageVideoCover'");
    target.imageVideoTag = finder.castView(finder.findRequiredView(source, R.id.image_video_tag, "field 'imageVideoTag'"), R.id.image_video_tag, "field 'imageVideoTag'");
    target.slideProgressBar = finder.castView(finder.findRequiredView(source, R.id.slideProgressBar, "field 'slideProgressBar'"), R.id.slideProgressBar, "field 'slideProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the view references, and the target's getters return null
    // afterwards.
    target.textUploadStatus = null;
    target.textUploadProgress = null;
    target.textUploadTip = null;
    target.imageUploadStatus = null;
    target.imageVideoCover = null;
    target.imageVideoTag = null;
    target.slideProgressBar = null;
  }
}
