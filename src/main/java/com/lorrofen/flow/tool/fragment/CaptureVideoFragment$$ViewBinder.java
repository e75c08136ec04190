/*
 * Wires the capture fragment's nine view fields to the views in its inflated layout, and clears
 * them again. bind looks up each id through the finder and casts the found view to the field's
 * declared type, except for the two fields declared as plain View. unbind nulls the same nine
 * fields so the fragment no longer holds those views. bind has to run before any fragment code
 * reads these fields.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class CaptureVideoFragment$$ViewBinder<T extends com.lorrofen.flow.tool.fragment.CaptureVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.fl_capture_preview, "field 'recordPreviewLayout'");
    target.recordPreviewLayout = finder.castView(view, R.id.fl_capture_preview, "field 'recordPreviewLayout'");
    view = finder.findRequiredView(source, R.id.fl_capture_window, "field 'layoutCaptureWindow'");
    target.layoutCaptureWindow = finder.castView(view, R.id.fl_capture_window, "field 'layoutCaptureWindow'");
    view = finder.findRequiredView(source, R.id.capture_circle_progressbar, "field 'circleProgressbar'");
    target.circleProgressbar = finder.castView(view, R.id.capture_circle_progressbar, "field 'circleProgressbar'");
    view = finder.findRequiredView(source, R.id.image_change_live_window, "field 'imageChangeLiveWindow'");
    target.imageChangeLiveWindow = finder.castView(view, R.id.image_change_live_window, "field 'imageChangeLiveWindow'");
    view = finder.findRequiredView(source, R.id.capture_touch_layout, "field 'captureTouchLayout'");
    target.captureTouchLayout = finder.castView(view, R.id.capture_touch_layout, "field 'captureTouchLayout'");
    view = finder.findRequiredView(source, R.id.text_network_tip, "field 'textNetworkTip'");
    target.textNetworkTip = finder.castView(view, R.id.text_network_tip, "field 'textNetworkTip'");
    view = finder.findRequiredView(source, R.id.view_focus_box, "field 'viewFocusBox'");
    // No cast is needed here because viewFocusBox and imageCaptureBlur are declared as plain View.
    target.viewFocusBox = view;
    view = finder.findRequiredView(source, R.id.image_capture_blur, "field 'imageCaptureBlur'");
    target.imageCaptureBlur = view;
    view = finder.findRequiredView(source, R.id.frame_video_operation, "field 'frameVideoOperation'");
    target.frameVideoOperation = finder.castView(view, R.id.frame_video_operation, "field 'frameVideoOperation'");
  }

  @Override
  public void unbind(T target) {
    target.recordPreviewLayout = null;
    target.layoutCaptureWindow = null;
    target.circleProgressbar = null;
    target.imageChangeLiveWindow = null;
    target.captureTouchLayout = null;
    target.textNetworkTip = null;
    target.viewFocusBox = null;
    target.imageCaptureBlur = null;
    target.frameVideoOperation = null;
  }
}
