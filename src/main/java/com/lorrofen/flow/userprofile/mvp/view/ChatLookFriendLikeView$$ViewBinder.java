/*
 * Assigns the views of a ChatLookFriendLikeView. bind looks each one up by id in source and stores
 * it in the matching package-private field, and unbind clears them all. ButterKnife reaches it
 * through the ButterKnife.bind call in the view's onFinishInflate, after the layout's children
 * exist.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ChatLookFriendLikeView$$ViewBinder<T extends com.lorrofen.flow.userprofile.mvp.view.ChatLookFriendLikeView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing, so all five
    // ids must be present in the layout.
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.imageUserAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.flowWithLoadingImageView, "field 'flowWithLoadingImageView'");
    target.flowWithLoadingImageView = finder.castView(view, R.id.flowWithLoadingImageView, "field 'flowWithLoadingImageView'");
    view = finder.findRequiredView(source, R.id.shape_outside, "field 'shapeOutside'");
    // shapeOutside and shapeInside are plain View fields, so they are stored without castView.
    target.shapeOutside = view;
    view = finder.findRequiredView(source, R.id.shape_inside, "field 'shapeInside'");
    target.shapeInside = view;
    view = finder.findRequiredView(source, R.id.text_in_image_bottom, "field 'textInImageBottom'");
    target.textInImageBottom = finder.castView(view, R.id.text_in_image_bottom, "field 'textInImageBottom'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the target drop its references to the child views.
    target.imageUserAvatar = null;
    target.flowWithLoadingImageView = null;
    target.shapeOutside = null;
    target.shapeInside = null;
    target.textInImageBottom = null;
  }
}
