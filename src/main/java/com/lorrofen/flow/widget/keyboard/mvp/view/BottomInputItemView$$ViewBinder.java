/*
 * Finds the thirteen child views of a BottomInputItemView by id and assigns them to its fields,
 * then clears all thirteen on unbind. ButterKnife.bind in onFinishInflate passes the view as both
 * target and source, so the lookups search its own children. Some field names differ from their
 * ids, such as textInputButton for text_bottom_input_button and lineView for view_driver_line, so
 * search by id when renaming either.
 */
package com.lorrofen.flow.widget.keyboard.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class BottomInputItemView$$ViewBinder<T extends com.lorrofen.flow.widget.keyboard.mvp.view.BottomInputItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name. castView checks each
    // view against its field type; for example, editTextInput must be a MentionEditText and
    // textSendAction an AppCompatTextView.
    view = finder.findRequiredView(source, R.id.image_input_switch, "field 'imageInputSwitch'");
    target.imageInputSwitch = finder.castView(view, R.id.image_input_switch, "field 'imageInputSwitch'");
    view = finder.findRequiredView(source, R.id.editText_input, "field 'editTextInput'");
    target.editTextInput = finder.castView(view, R.id.editText_input, "field 'editTextInput'");
    view = finder.findRequiredView(source, R.id.text_send_action, "field 'textSendAction'");
    target.textSendAction = finder.castView(view, R.id.text_send_action, "field 'textSendAction'");
    view = finder.findRequiredView(source, R.id.image_share_button, "field 'imageShareButton'");
    target.imageShareButton = finder.castView(view, R.id.image_share_button, "field 'imageShareButton'");
    view = finder.findRequiredView(source, R.id.layout_bottom_input, "field 'layoutBottomInput'");
    target.layoutBottomInput = finder.castView(view, R.id.layout_bottom_input, "field 'layoutBottomInput'");
    view = finder.findRequiredView(source, R.id.layout_bottom_first_show, "field 'layoutBottomFirstShow'");
    target.layoutBottomFirstShow = finder.castView(view, R.id.layout_bottom_first_show, "field 'layoutBottomFirstShow'");
    view = finder.findRequiredView(source, R.id.text_bottom_input_button, "field 'textInputButton'");
    target.textInputButton = finder.castView(view, R.id.text_bottom_input_button, "field 'textInputButton'");
    view = finder.findRequiredView(source, R.id.text_feed_collected_count, "field 'textFeedCollectedCount'");
    target.textFeedCollectedCount = finder.castView(view, R.id.text_feed_collected_count, "field 'textFeedCollectedCount'");
    view = finder.findRequiredView(source, R.id.text_feed_like_count, "field 'textFeedLikeCount'");
    target.textFeedLikeCount = finder.castView(view, R.id.text_feed_like_count, "field 'textFeedLikeCount'");
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.imageUserAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.text_feed_comment_count, "field 'textFeedCommentCount'");
    target.textFeedCommentCount = finder.castView(view, R.id.text_feed_comment_count, "field 'textFeedCommentCount'");
    view = finder.findRequiredView(source, R.id.view_driver_line, "field 'lineView'");
    // lineView is a plain View, so the found view is assigned without castView.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
  }

  @Override
  public void unbind(T target) {
    // These clears mirror the assignments in bind. A field added to one method but not the other
    // stays unbound, or stays set after unbind.
    target.imageInputSwitch = null;
    target.editTextInput = null;
    target.textSendAction = null;
    target.imageShareButton = null;
    target.layoutBottomInput = null;
    target.layoutBottomFirstShow = null;
    target.textInputButton = null;
    target.textFeedCollectedCount = null;
    target.textFeedLikeCount = null;
    target.imageUserAvatar = null;
    target.textFeedCommentCount = null;
    target.lineView = null;
    target.layoutContent = null;
  }
}
