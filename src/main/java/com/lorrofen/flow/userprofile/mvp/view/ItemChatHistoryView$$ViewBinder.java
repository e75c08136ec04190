/*
 * Links an ItemChatHistoryView to the seven child views of a chat session row and releases them.
 * bind searches source for each id in turn, casts the view to its field's type, including
 * FlowTextView for the nickname and ProgressBar for the send progress, and assigns it; unbind sets
 * all seven fields to null.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemChatHistoryView$$ViewBinder<T extends ItemChatHistoryView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an absent id throws at once with the quoted field name, so after a
    // bind that returns normally every field holds a view.
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.imageUserAvatar = (FlowImageView) finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.text_nick_name, "field 'textNickName'");
    // The nickname element must be a FlowTextView, not merely a TextView, or castView throws.
    target.textNickName = (FlowTextView) finder.castView(view, R.id.text_nick_name, "field 'textNickName'");
    view = finder.findRequiredView(source, R.id.text_last_message, "field 'textLastMessage'");
    target.textLastMessage = (TextView) finder.castView(view, R.id.text_last_message, "field 'textLastMessage'");
    view = finder.findRequiredView(source, R.id.text_timestamp, "field 'textTimestamp'");
    target.textTimestamp = (TextView) finder.castView(view, R.id.text_timestamp, "field 'textTimestamp'");
    view = finder.findRequiredView(source, R.id.text_message_count, "field 'textMessageCount'");
    target.textMessageCount = (TextView) finder.castView(view, R.id.text_message_count, "field 'textMessageCount'");
    view = finder.findRequiredView(source, R.id.progress_send_message, "field 'progressSendMessage'");
    target.progressSendMessage = (ProgressBar) finder.castView(view, R.id.progress_send_message, "field 'progressSendMessage'");
    view = finder.findRequiredView(source, R.id.text_chat_student_tip, "field 'textChatStudentTip'");
    target.textChatStudentTip = (TextView) finder.castView(view, R.id.text_chat_student_tip, "field 'textChatStudentTip'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the row's references to its child views.
    target.imageUserAvatar = null;
    target.textNickName = null;
    target.textLastMessage = null;
    target.textTimestamp = null;
    target.textMessageCount = null;
    target.progressSendMessage = null;
    target.textChatStudentTip = null;
  }
}
