/*
 * Looks up the icon and tip text of a ChatPageEmptyView by id in source, casts each to its field
 * type and stores it; findRequiredView fails with the quoted field description if either id is
 * missing. unbind returns both fields to null.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ChatPageEmptyView$$ViewBinder<T extends com.lorrofen.flow.userprofile.mvp.view.ChatPageEmptyView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_hi_icon, "field 'imageHiIcon'");
    target.imageHiIcon = finder.castView(view, R.id.image_hi_icon, "field 'imageHiIcon'");
    view = finder.findRequiredView(source, R.id.text_empty_tip, "field 'textEmptyTip'");
    target.textEmptyTip = finder.castView(view, R.id.text_empty_tip, "field 'textEmptyTip'");
  }

  @Override
  public void unbind(T target) {
    target.imageHiIcon = null;
    target.textEmptyTip = null;
  }
}
