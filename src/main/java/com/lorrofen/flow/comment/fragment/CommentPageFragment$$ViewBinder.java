/*
 * Wires six layout views of the comment page fragment into its fields and later clears them. bind
 * looks up each id on the source with findRequiredView, which fails with the quoted field text if
 * the view is missing, then casts the view to the field's type. unbind sets the same six fields
 * back to null so the fragment holds no references to the old view tree.
 */
package com.lorrofen.flow.comment.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class CommentPageFragment$$ViewBinder<T extends com.lorrofen.flow.comment.fragment.CommentPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, so each pair of calls must use the same id and
    // field text for an error to name the right field.
    View view;
    view = finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
    target.keyboardWithEmojiPanelLayout = finder.castView(view, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView_comment, "field 'recyclerViewComment'");
    target.recyclerViewComment = finder.castView(view, R.id.recyclerView_comment, "field 'recyclerViewComment'");
    view = finder.findRequiredView(source, R.id.recyclerView_emoji, "field 'commentEmojiView'");
    target.commentEmojiView = finder.castView(view, R.id.recyclerView_emoji, "field 'commentEmojiView'");
    view = finder.findRequiredView(source, R.id.layout_disable_comment_tip, "field 'layoutDisableCommentTip'");
    target.layoutDisableCommentTip = finder.castView(view, R.id.layout_disable_comment_tip, "field 'layoutDisableCommentTip'");
    view = finder.findRequiredView(source, R.id.text_disable_comment_tip, "field 'textDisableCommentTip'");
    target.textDisableCommentTip = finder.castView(view, R.id.text_disable_comment_tip, "field 'textDisableCommentTip'");
  }

  @Override
  public void unbind(T target) {
    target.keyboardWithEmojiPanelLayout = null;
    target.refreshLayout = null;
    target.recyclerViewComment = null;
    target.commentEmojiView = null;
    target.layoutDisableCommentTip = null;
    target.textDisableCommentTip = null;
  }
}
