/*
 * Resolves the avatar image, nickname, anchor flag and message text children of an
 * ItemNormalMessageView by id into its four fields, and unbind clears all four.
 */
package com.lorrofen.flow.live.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemNormalMessageView$$ViewBinder<T extends ItemNormalMessageView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar field is a FlowImageView, so the view under this id must be that class or a
    // subclass, or the following cast fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.imageUserAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.text_nick_name, "field 'textNickName'");
    target.textNickName = finder.castView(view, R.id.text_nick_name, "field 'textNickName'");
    view = finder.findRequiredView(source, R.id.text_anchor_flag, "field 'textAnchorFlag'");
    target.textAnchorFlag = finder.castView(view, R.id.text_anchor_flag, "field 'textAnchorFlag'");
    view = finder.findRequiredView(source, R.id.text_send_message, "field 'textSendMessage'");
    target.textSendMessage = finder.castView(view, R.id.text_send_message, "field 'textSendMessage'");
  }

  @Override
  public void unbind(T target) {
    target.imageUserAvatar = null;
    target.textNickName = null;
    target.textAnchorFlag = null;
    target.textSendMessage = null;
  }
}
