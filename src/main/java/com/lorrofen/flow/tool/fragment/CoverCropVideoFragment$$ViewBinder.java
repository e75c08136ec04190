/*
 * Wires the five view fields of a CoverCropVideoFragment to the views with the matching resource
 * ids, and clears them again. bind looks up each id with findRequiredView, which carries the field
 * name for its error message, then casts the view to the field's declared type. unbind nulls the
 * same five fields so the fragment keeps no view references after teardown.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class CoverCropVideoFragment$$ViewBinder<T extends CoverCropVideoFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_close_page, "field 'mImageClosePage'");
    target.mImageClosePage = finder.castView(view, R.id.image_close_page, "field 'mImageClosePage'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_next_step, "field 'mTextNextStep'");
    target.mTextNextStep = finder.castView(view, R.id.text_next_step, "field 'mTextNextStep'");
    view = finder.findRequiredView(source, R.id.layout_video_preview, "field 'mVideoEditPreviewView'");
    target.mVideoEditPreviewView = finder.castView(view, R.id.layout_video_preview, "field 'mVideoEditPreviewView'");
    view = finder.findRequiredView(source, R.id.layout_screen_shot, "field 'mScreenShotView'");
    target.mScreenShotView = finder.castView(view, R.id.layout_screen_shot, "field 'mScreenShotView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind fills; a field added to bind needs a matching line here.
    target.mImageClosePage = null;
    target.mTextTitle = null;
    target.mTextNextStep = null;
    target.mVideoEditPreviewView = null;
    target.mScreenShotView = null;
  }
}
