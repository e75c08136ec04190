/*
 * Connects a ChatTargetUserMessageView to five child views laid out under it and clears them
 * again. bind looks up each id under source, casts the match to the field's type and stores it;
 * unbind nulls the same five fields.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.progressimage.FlowWithLoadingImageView;

public class ChatTargetUserMessageView$$ViewBinder<T extends ChatTargetUserMessageView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field text when the id is absent, so a layout
    // lacking any of these ids fails during bind.
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.imageUserAvatar = (FlowImageView) finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.text_message, "field 'textMessage'");
    target.textMessage = (TextView) finder.castView(view, R.id.text_message, "field 'textMessage'");
    view = finder.findRequiredView(source, R.id.flowWithLoadingImageView, "field 'flowWithLoadingImageView'");
    target.flowWithLoadingImageView = (FlowWithLoadingImageView) finder.castView(view, R.id.flowWithLoadingImageView, "field 'flowWithLoadingImageView'");
    // Both shape fields are plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.shape_outside, "field 'shapeOutside'");
    target.shapeOutside = view;
    view = finder.findRequiredView(source, R.id.shape_inside, "field 'shapeInside'");
    target.shapeInside = view;
  }

  @Override
  public void unbind(T target) {
    target.imageUserAvatar = null;
    target.textMessage = null;
    target.flowWithLoadingImageView = null;
    target.shapeOutside = null;
    target.shapeInside = null;
  }
}
