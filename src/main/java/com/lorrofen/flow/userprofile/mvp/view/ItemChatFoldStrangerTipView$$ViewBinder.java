/*
 * Attaches the tip text and close image of an ItemChatFoldStrangerTipView by id, throwing with the
 * quoted field name when an id is absent or a view has the wrong type; unbind nulls both fields.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemChatFoldStrangerTipView$$ViewBinder<T extends ItemChatFoldStrangerTipView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_fold_chat_tip, "field 'textFoldChatTip'");
    target.textFoldChatTip = (TextView) finder.castView(view, R.id.text_fold_chat_tip, "field 'textFoldChatTip'");
    // The close image must be an ImageView in the layout, or castView throws.
    view = finder.findRequiredView(source, R.id.image_close_tip, "field 'imageCloseTip'");
    target.imageCloseTip = (ImageView) finder.castView(view, R.id.image_close_tip, "field 'imageCloseTip'");
  }

  @Override
  public void unbind(T target) {
    target.textFoldChatTip = null;
    target.imageCloseTip = null;
  }
}
