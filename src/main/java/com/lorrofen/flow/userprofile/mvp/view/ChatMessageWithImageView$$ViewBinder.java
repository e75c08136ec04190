/*
 * Fills the avatar, content image and message text fields of a ChatMessageWithImageView by id
 * lookup in source, casting each to its field type, and clears all three in unbind.
 * findRequiredView fails with the quoted field description when an id is absent from the layout.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ChatMessageWithImageView$$ViewBinder<T extends com.lorrofen.flow.userprofile.mvp.view.ChatMessageWithImageView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.imageUserAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.image_in_content, "field 'imageInContent'");
    target.imageInContent = finder.castView(view, R.id.image_in_content, "field 'imageInContent'");
    view = finder.findRequiredView(source, R.id.text_message, "field 'textMessage'");
    target.textMessage = finder.castView(view, R.id.text_message, "field 'textMessage'");
  }

  @Override
  public void unbind(T target) {
    // Clearing releases the child views held by the target.
    target.imageUserAvatar = null;
    target.imageInContent = null;
    target.textMessage = null;
  }
}
