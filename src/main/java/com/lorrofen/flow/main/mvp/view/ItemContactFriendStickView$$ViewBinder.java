/*
 * Assigns and clears the two TextView fields of ItemContactFriendStickView, the stick title and
 * the follow-all text, by id lookup in the source.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemContactFriendStickView$$ViewBinder<T extends ItemContactFriendStickView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each lookup throws if its id is missing or the view is not a TextView. Lookups run in order,
    // so a failure here also leaves the second field unset.
    target.textStickTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_stick_title, "field 'textStickTitle'"), R.id.text_stick_title, "field 'textStickTitle'");
    target.textContactFriendAllFollow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_contact_friend_all_follow, "field 'textContactFriendAllFollow'"), R.id.text_contact_friend_all_follow, "field 'textContactFriendAllFollow'");
  }

  /**
   * After this both getters on the target return null.
   */
  @Override public void unbind(T target) {
    target.textStickTitle = null;
    target.textContactFriendAllFollow = null;
  }
}
