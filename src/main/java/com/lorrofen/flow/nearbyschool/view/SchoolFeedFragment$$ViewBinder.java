/*
 * Fills seven view fields of SchoolFeedFragment, from the like tip and the pull-to-refresh list to
 * the emoji shortcut, keyboard panel, publish button and location-permission views, by looking
 * each up by resource id and casting it to the field's type; unbind sets the same seven fields
 * back to null.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SchoolFeedFragment$$ViewBinder<T extends SchoolFeedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is absent from the source and names the field in
    // its message, so a layout that drops one of these ids fails at bind time rather than leaving
    // a null field for later.
    view = finder.findRequiredView(source, R.id.layout_like_tip, "field 'likeTipLayout'");
    target.likeTipLayout = finder.castView(view, R.id.layout_like_tip, "field 'likeTipLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'pullRecyclerView'");
    target.pullRecyclerView = finder.castView(view, R.id.recyclerView, "field 'pullRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
    target.viewShortcutEmoji = finder.castView(view, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
    view = finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
    target.keyboardWithEmojiPanelLayout = finder.castView(view, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
    view = finder.findRequiredView(source, R.id.img_publish, "field 'imgPublish'");
    target.imgPublish = finder.castView(view, R.id.img_publish, "field 'imgPublish'");
    view = finder.findRequiredView(source, R.id.layout_location_container, "field 'mLocationPermissionContainer'");
    target.mLocationPermissionContainer = finder.castView(view, R.id.layout_location_container, "field 'mLocationPermissionContainer'");
    view = finder.findRequiredView(source, R.id.start_location_authority, "field 'mStartLocationAuthority'");
    target.mStartLocationAuthority = finder.castView(view, R.id.start_location_authority, "field 'mStartLocationAuthority'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above so the fragment keeps no reference to a destroyed view.
    target.likeTipLayout = null;
    target.pullRecyclerView = null;
    target.viewShortcutEmoji = null;
    target.keyboardWithEmojiPanelLayout = null;
    target.imgPublish = null;
    target.mLocationPermissionContainer = null;
    target.mStartLocationAuthority = null;
  }
}
