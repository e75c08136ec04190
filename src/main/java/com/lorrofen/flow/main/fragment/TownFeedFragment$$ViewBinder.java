/*
 * Connects the seven views TownFeedFragment uses, from its feed list and same-city empty text to
 * the location-permission controls and the emoji keyboard panel, through ButterKnife. bind finds
 * each one as a required view and casts it to its field's type. unbind sets all seven fields to
 * null, so the fragment drops them when its view is destroyed.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class TownFeedFragment$$ViewBinder<T extends com.lorrofen.flow.main.fragment.TownFeedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing, so the layout must hold all seven ids. castView
    // fails if a view's class does not fit its field.
    view = finder.findRequiredView(source, R.id.layout_like_tip, "field 'likeTipLayout'");
    target.likeTipLayout = finder.castView(view, R.id.layout_like_tip, "field 'likeTipLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'pullRecyclerView'");
    target.pullRecyclerView = finder.castView(view, R.id.recyclerView, "field 'pullRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_empty_same_city, "field 'mTextEmptySameCity'");
    target.mTextEmptySameCity = finder.castView(view, R.id.text_empty_same_city, "field 'mTextEmptySameCity'");
    view = finder.findRequiredView(source, R.id.layout_location_container, "field 'mLocationPermissionContainer'");
    target.mLocationPermissionContainer = finder.castView(view, R.id.layout_location_container, "field 'mLocationPermissionContainer'");
    view = finder.findRequiredView(source, R.id.start_location_authority, "field 'mStartLocationAuthority'");
    target.mStartLocationAuthority = finder.castView(view, R.id.start_location_authority, "field 'mStartLocationAuthority'");
    view = finder.findRequiredView(source, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
    target.viewShortcutEmoji = finder.castView(view, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
    view = finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
    target.keyboardWithEmojiPanelLayout = finder.castView(view, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above must be cleared here, so that none outlives the view hierarchy.
    target.likeTipLayout = null;
    target.pullRecyclerView = null;
    target.mTextEmptySameCity = null;
    target.mLocationPermissionContainer = null;
    target.mStartLocationAuthority = null;
    target.viewShortcutEmoji = null;
    target.keyboardWithEmojiPanelLayout = null;
  }
}
