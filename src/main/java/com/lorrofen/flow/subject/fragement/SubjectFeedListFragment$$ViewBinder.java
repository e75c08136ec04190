/*
 * Copies the fragment's three bound views out of an inflated view hierarchy into its fields, and
 * clears them again later. bind looks up each id through the finder as a required view, then casts
 * it to the field's type. unbind nulls the same three fields, so the fragment no longer refers to
 * those views.
 */
package com.lorrofen.flow.subject.fragement;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

public class SubjectFeedListFragment$$ViewBinder<T extends com.lorrofen.flow.subject.fragement.SubjectFeedListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field description is passed to both the lookup and the cast, so an error from either can
    // name the field involved.
    target.pullRecyclerView = (PullRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'pullRecyclerView'"), R.id.recyclerView, "field 'pullRecyclerView'");
    target.viewShortcutEmoji = (CommentEmojiView) finder.castView((View) finder.findRequiredView(source, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'"), R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
    target.keyboardWithEmojiPanelLayout = (KeyboardWithEmojiPanelLayout) finder.castView((View) finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'"), R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
  }

  @Override
  public void unbind(T target) {
    target.pullRecyclerView = null;
    target.viewShortcutEmoji = null;
    target.keyboardWithEmojiPanelLayout = null;
  }
}
