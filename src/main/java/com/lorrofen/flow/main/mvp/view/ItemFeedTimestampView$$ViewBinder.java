/*
 * Binder for the timestamp item. bind fills its single text field by id and fails if the view is
 * missing or not a TextView; unbind sets the field back to null.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedTimestampView$$ViewBinder<T extends ItemFeedTimestampView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.textFeedTimestamp = finder.castView((View) finder.findRequiredView(source, R.id.text_feed_timestamp, "field 'textFeedTimestamp'"), R.id.text_feed_timestamp, "field 'textFeedTimestamp'");
  }

  @Override
  public void unbind(T target) {
    target.textFeedTimestamp = null;
  }
}
