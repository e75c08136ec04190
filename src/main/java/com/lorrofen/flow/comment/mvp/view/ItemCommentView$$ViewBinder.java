/*
 * Wires the comment row's thirteen child views into ItemCommentView: bind looks each id up in
 * source and stores it in the matching field, and unbind nulls the same thirteen fields so the row
 * no longer holds them.
 */
package com.lorrofen.flow.comment.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemCommentView$$ViewBinder<T extends com.lorrofen.flow.comment.mvp.view.ItemCommentView> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order, and findRequiredView fails on the first id the layout lacks, so
   * fields listed before it are already set and those after it stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    // castView converts the found view to the field's declared type, here FlowImageView; a layout
    // element of another type makes binding fail.
    target.imageUserAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.image_has_v, "field 'imageHasV'");
    target.imageHasV = finder.castView(view, R.id.image_has_v, "field 'imageHasV'");
    view = finder.findRequiredView(source, R.id.text_comment_content, "field 'textCommentContent'");
    target.textCommentContent = finder.castView(view, R.id.text_comment_content, "field 'textCommentContent'");
    view = finder.findRequiredView(source, R.id.text_comment_time, "field 'textCommentTime'");
    target.textCommentTime = finder.castView(view, R.id.text_comment_time, "field 'textCommentTime'");
    view = finder.findRequiredView(source, R.id.text_comment_users, "field 'textCommentUsers'");
    target.textCommentUsers = finder.castView(view, R.id.text_comment_users, "field 'textCommentUsers'");
    view = finder.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
    // The divider is stored as a plain View, so no cast is needed and any element type with this
    // id is accepted.
    target.viewDividerLine = view;
    view = finder.findRequiredView(source, R.id.rl_comment_like, "field 'rlCommentLike'");
    // Despite the rl prefix, the target field is a LinearLayout, so the element with this id must
    // be a LinearLayout or a subclass of it.
    target.rlCommentLike = finder.castView(view, R.id.rl_comment_like, "field 'rlCommentLike'");
    view = finder.findRequiredView(source, R.id.image_comment_like, "field 'imageCommentLike'");
    target.imageCommentLike = finder.castView(view, R.id.image_comment_like, "field 'imageCommentLike'");
    view = finder.findRequiredView(source, R.id.container_comment_time, "field 'containerCommentTime'");
    target.containerCommentTime = finder.castView(view, R.id.container_comment_time, "field 'containerCommentTime'");
    view = finder.findRequiredView(source, R.id.text_delete_comment, "field 'textDeleteComment'");
    target.textDeleteComment = finder.castView(view, R.id.text_delete_comment, "field 'textDeleteComment'");
    view = finder.findRequiredView(source, R.id.layout_avatar_view, "field 'layoutAvatarView'");
    target.layoutAvatarView = finder.castView(view, R.id.layout_avatar_view, "field 'layoutAvatarView'");
    // Two separate like-count TextViews are bound, and both ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.text_like_bibi_comment_num, "field 'textLikeBibiCommentNum'");
    target.textLikeBibiCommentNum = finder.castView(view, R.id.text_like_bibi_comment_num, "field 'textLikeBibiCommentNum'");
    view = finder.findRequiredView(source, R.id.text_like_comment_num, "field 'textLikeCommentNum'");
    target.textLikeCommentNum = finder.castView(view, R.id.text_like_comment_num, "field 'textLikeCommentNum'");
  }

  /**
   * Nulls the fields in the same order bind set them; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.imageUserAvatar = null;
    target.imageHasV = null;
    target.textCommentContent = null;
    target.textCommentTime = null;
    target.textCommentUsers = null;
    target.viewDividerLine = null;
    target.rlCommentLike = null;
    target.imageCommentLike = null;
    target.containerCommentTime = null;
    target.textDeleteComment = null;
    target.layoutAvatarView = null;
    target.textLikeBibiCommentNum = null;
    target.textLikeCommentNum = null;
  }
}
