/*
 * Binder for the school-feed tip item. bind fills the tip text and the Space view by id, and fails
 * when either is missing or of the wrong type. unbind nulls both fields.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedSchoolFeedTipView$$ViewBinder<T extends ItemFeedSchoolFeedTipView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.textSchoolFeedTip = finder.castView((View) finder.findRequiredView(source, R.id.text_school_feed_tip, "field 'textSchoolFeedTip'"), R.id.text_school_feed_tip, "field 'textSchoolFeedTip'");
    target.spaceView = finder.castView((View) finder.findRequiredView(source, R.id.space_view, "field 'spaceView'"), R.id.space_view, "field 'spaceView'");
  }

  @Override
  public void unbind(T target) {
    target.textSchoolFeedTip = null;
    target.spaceView = null;
  }
}
