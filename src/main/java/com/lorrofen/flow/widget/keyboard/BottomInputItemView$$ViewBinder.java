/*
 * Binds the four input-bar fields of a BottomInputItemView (switch image, mention edit text, send
 * text and share image) to their layout ids, and nulls them in unbind. Each field goes through a
 * required lookup and then a cast to the field's declared type.
 */
package com.lorrofen.flow.widget.keyboard;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class BottomInputItemView$$ViewBinder<T extends BottomInputItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes binding fail, with an error naming the quoted
    // field.
    view = finder.findRequiredView(source, R.id.image_input_switch, "field 'imageInputSwitch'");
    target.imageInputSwitch = finder.castView(view, R.id.image_input_switch, "field 'imageInputSwitch'");
    view = finder.findRequiredView(source, R.id.editText_input, "field 'editTextInput'");
    target.editTextInput = finder.castView(view, R.id.editText_input, "field 'editTextInput'");
    view = finder.findRequiredView(source, R.id.text_send_action, "field 'textSendAction'");
    target.textSendAction = finder.castView(view, R.id.text_send_action, "field 'textSendAction'");
    view = finder.findRequiredView(source, R.id.image_share_button, "field 'imageShareButton'");
    target.imageShareButton = finder.castView(view, R.id.image_share_button, "field 'imageShareButton'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the view's getters return null.
    target.imageInputSwitch = null;
    target.editTextInput = null;
    target.textSendAction = null;
    target.imageShareButton = null;
  }
}
