/*
 * Attaches the crop screen's four views to the fragment's fields. bind finds each id as a required
 * view and casts it: the video preview window, the crop control, and the cancel and complete
 * texts. unbind nulls every field again.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class CropVideoFragment$$ViewBinder<T extends com.lorrofen.flow.tool.fragment.CropVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails at bind time if the layout lacks that id, so all four views must
    // exist in the crop layout.
    view = finder.findRequiredView(source, R.id.live_crop_video, "field \'nvsLiveWindow\'");
    target.nvsLiveWindow = finder.castView(view, R.id.live_crop_video, "field \'nvsLiveWindow\'");
    view = finder.findRequiredView(source, R.id.layout_video_crop, "field \'layoutVideoCrop\'");
    target.layoutVideoCrop = finder.castView(view, R.id.layout_video_crop, "field \'layoutVideoCrop\'");
    view = finder.findRequiredView(source, R.id.text_crop_cancel, "field \'textCropCancel\'");
    target.textCropCancel = finder.castView(view, R.id.text_crop_cancel, "field \'textCropCancel\'");
    view = finder.findRequiredView(source, R.id.text_crop_complete, "field \'textCropComplete\'");
    target.textCropComplete = finder.castView(view, R.id.text_crop_complete, "field \'textCropComplete\'");
  }

  @Override
  public void unbind(T target) {
    target.nvsLiveWindow = null;
    target.layoutVideoCrop = null;
    target.textCropCancel = null;
    target.textCropComplete = null;
  }
}
