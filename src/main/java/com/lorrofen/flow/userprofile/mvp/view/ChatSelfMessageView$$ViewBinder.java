/*
 * Assigns the message text and its progress bar on a ChatSelfMessageView. Each is found by id in
 * source and cast to its field type, and findRequiredView fails, naming the field, if an id is
 * absent. unbind nulls both so the target lets go of them.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ChatSelfMessageView$$ViewBinder<T extends com.lorrofen.flow.userprofile.mvp.view.ChatSelfMessageView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_send_message, "field 'textSendMessage'");
    target.textSendMessage = finder.castView(view, R.id.text_send_message, "field 'textSendMessage'");
    view = finder.findRequiredView(source, R.id.progress_send_message, "field 'progressSendMessage'");
    target.progressSendMessage = finder.castView(view, R.id.progress_send_message, "field 'progressSendMessage'");
  }

  @Override
  public void unbind(T target) {
    target.textSendMessage = null;
    target.progressSendMessage = null;
  }
}
