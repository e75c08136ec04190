/*
 * Binds the five view fields of SubjectActiveFragment to views found in a layout, and clears them
 * again. bind looks up each id through the Finder and casts the view to the field's type, and
 * unbind sets the same five fields back to null.
 */
package com.lorrofen.flow.subject.fragement;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SubjectActiveFragment$$ViewBinder<T extends SubjectActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: a required lookup, then a cast to the field's type. The quoted
    // field name is only used to describe the field if either step fails.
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
  }

  @Override
  public void unbind(T target) {
    // After this the fragment's view fields are all null, so it holds no reference to the old view
    // tree.
    target.likeTipLayout = null;
    target.pullRecyclerView = null;
    target.viewShortcutEmoji = null;
    target.keyboardWithEmojiPanelLayout = null;
    target.imgPublish = null;
  }
}
