/*
 * Binds five child views of an ItemSpecialFollowView and clears them on unbind. Field names differ
 * from ids here: image_has_v goes to vipFlag and text_user_signature goes to signature. The id
 * picks the view; the quoted name only labels the error thrown when the view is missing or of the
 * wrong type.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSpecialFollowView$$ViewBinder<T extends com.lorrofen.flow.userprofile.mvp.view.ItemSpecialFollowView> implements ButterKnife.ViewBinder<T> {
  /**
   * Order matters only on failure: an exception at any lookup leaves the fields before it set and
   * the rest null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.imageUserAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.image_has_v, "field 'vipFlag'");
    target.vipFlag = finder.castView(view, R.id.image_has_v, "field 'vipFlag'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.text_user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.text_user_signature, "field 'signature'");
    target.signature = finder.castView(view, R.id.text_user_signature, "field 'signature'");
    view = finder.findRequiredView(source, R.id.image_select, "field 'imageSelect'");
    target.imageSelect = finder.castView(view, R.id.image_select, "field 'imageSelect'");
  }

  @Override public void unbind(T target) {
    target.imageUserAvatar = null;
    target.vipFlag = null;
    target.userName = null;
    target.signature = null;
    target.imageSelect = null;
  }
}
