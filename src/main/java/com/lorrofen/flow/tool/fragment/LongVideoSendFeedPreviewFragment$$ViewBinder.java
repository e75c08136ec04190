/*
 * Connects the five view fields of LongVideoSendFeedPreviewFragment to views in its inflated
 * layout by resource id, and clears them again on unbind. Nothing should use these fields after
 * unbind or before bind.
 */
package com.lorrofen.flow.tool.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.tool.mvp.view.preview.LongVideoSubmitSuccessView;

public class LongVideoSendFeedPreviewFragment$$ViewBinder<T extends LongVideoSendFeedPreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the source view tree. castView converts
    // the found view to the field's declared type. The quoted field name is only there to build
    // the error message.
    target.recyclerViewFeedPreview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_feed_preview, "field 'recyclerViewFeedPreview'"), R.id.recyclerView_feed_preview, "field 'recyclerViewFeedPreview'");
    target.textSendSubmit = finder.castView((View) finder.findRequiredView(source, R.id.text_send_submit, "field 'textSendSubmit'"), R.id.text_send_submit, "field 'textSendSubmit'");
    target.customTitleBarItem = finder.castView((View) finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'"), R.id.customTitleBarItem, "field 'customTitleBarItem'");
    target.imageFakeVideoCover = finder.castView((View) finder.findRequiredView(source, R.id.image_fake_video_cover, "field 'imageFakeVideoCover'"), R.id.image_fake_video_cover, "field 'imageFakeVideoCover'");
    target.submitSuccessView = finder.castView((View) finder.findRequiredView(source, R.id.layout_long_video_submit_success, "field 'submitSuccessView'"), R.id.layout_long_video_submit_success, "field 'submitSuccessView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field means the fragment keeps no reference to the view hierarchy once
    // unbind has run.
    target.recyclerViewFeedPreview = null;
    target.textSendSubmit = null;
    target.customTitleBarItem = null;
    target.imageFakeVideoCover = null;
    target.submitSuccessView = null;
  }
}
