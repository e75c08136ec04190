/*
 * Fills the fragment's three @Bind fields from an inflated view tree and clears them again. bind()
 * looks up each id in the source through the Finder as a required view, then casts it to the
 * field's type, with the quoted field name used in the Finder's error text. unbind() sets the same
 * three fields back to null so the fragment stops holding those views.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.newkeyboard.KeyboardView;

public class FeedVideoCommentAndLikeFragment$$ViewBinder<T extends FeedVideoCommentAndLikeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_disable_comment_tip, "field 'layoutDisableCommentTip'");
    target.layoutDisableCommentTip = (LinearLayout) finder.castView(view, R.id.layout_disable_comment_tip, "field 'layoutDisableCommentTip'");
    view = (View) finder.findRequiredView(source, R.id.text_disable_comment_tip, "field 'textDisableCommentTip'");
    target.textDisableCommentTip = (TextView) finder.castView(view, R.id.text_disable_comment_tip, "field 'textDisableCommentTip'");
    view = (View) finder.findRequiredView(source, R.id.keyboard_view, "field 'mKeyboardView'");
    target.mKeyboardView = (KeyboardView) finder.castView(view, R.id.keyboard_view, "field 'mKeyboardView'");
  }

  @Override
  public void unbind(T target) {
    target.layoutDisableCommentTip = null;
    target.textDisableCommentTip = null;
    target.mKeyboardView = null;
  }
}
