/*
 * Binds three views of an ItemNotificationTipHeaderView by id: the tip text, the not-open text and
 * the go-to-open image. unbind clears them. All three are required and cast, so the layout must
 * have each id on a matching TextView or ImageView, or binding fails with the quoted field name in
 * the error.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemNotificationTipHeaderView$$ViewBinder<T extends ItemNotificationTipHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name textTipContent differs from its id text_notification_tip. Errors report the
    // field name from the description string, not the id.
    view = finder.findRequiredView(source, R.id.text_notification_tip, "field 'textTipContent'");
    target.textTipContent = finder.castView(view, R.id.text_notification_tip, "field 'textTipContent'");
    view = finder.findRequiredView(source, R.id.text_not_open_notification, "field 'textNotOpen'");
    target.textNotOpen = finder.castView(view, R.id.text_not_open_notification, "field 'textNotOpen'");
    view = finder.findRequiredView(source, R.id.image_goto_open_notification, "field 'imageGotoOpen'");
    target.imageGotoOpen = finder.castView(view, R.id.image_goto_open_notification, "field 'imageGotoOpen'");
  }

  @Override public void unbind(T target) {
    target.textTipContent = null;
    target.textNotOpen = null;
    target.imageGotoOpen = null;
  }
}
