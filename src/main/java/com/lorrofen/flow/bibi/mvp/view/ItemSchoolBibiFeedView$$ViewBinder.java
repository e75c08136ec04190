/*
 * Fills the fifteen view fields of an ItemSchoolBibiFeedView from its children by id in one pass,
 * and sets the same fifteen back to null on unbind so the item drops its references to them.
 */
package com.lorrofen.flow.bibi.mvp.view;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.CustomExpandableTextView;
import com.lorrofen.flow.widget.DrawableTextView;

public class ItemSchoolBibiFeedView$$ViewBinder<T extends ItemSchoolBibiFeedView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source, then castView converts
   * the result to the field's declared type. The quoted string names the field in the error thrown
   * when a view is missing or of the wrong type. A failure stops binding, so the fields after it
   * stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.imageUserAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'");
    target.textUserName = finder.castView(view, R.id.text_user_name, "field 'textUserName'");
    // The content field is a CustomExpandableTextView, so the layout must declare that type at
    // this id or the cast fails.
    view = finder.findRequiredView(source, R.id.text_bibi_feed_content, "field 'textBibiFeedContent'");
    target.textBibiFeedContent = finder.castView(view, R.id.text_bibi_feed_content, "field 'textBibiFeedContent'");
    // The two Space fields use the support-library Space class, so a framework
    // android.widget.Space at these ids would not cast.
    view = finder.findRequiredView(source, R.id.space_content_bottom, "field 'spaceContentBottom'");
    target.spaceContentBottom = finder.castView(view, R.id.space_content_bottom, "field 'spaceContentBottom'");
    view = finder.findRequiredView(source, R.id.layout_view_container, "field 'layoutViewContainer'");
    target.layoutViewContainer = finder.castView(view, R.id.layout_view_container, "field 'layoutViewContainer'");
    view = finder.findRequiredView(source, R.id.space_picture_bottom, "field 'spacePictureBottom'");
    target.spacePictureBottom = finder.castView(view, R.id.space_picture_bottom, "field 'spacePictureBottom'");
    // textBibiTopic must be a DrawableTextView in the layout.
    view = finder.findRequiredView(source, R.id.text_bibi_topic, "field 'textBibiTopic'");
    target.textBibiTopic = finder.castView(view, R.id.text_bibi_topic, "field 'textBibiTopic'");
    view = finder.findRequiredView(source, R.id.text_bibi_share_button, "field 'textBibiShareButton'");
    target.textBibiShareButton = finder.castView(view, R.id.text_bibi_share_button, "field 'textBibiShareButton'");
    view = finder.findRequiredView(source, R.id.text_bibi_comment_button, "field 'textBibiCommentButton'");
    target.textBibiCommentButton = finder.castView(view, R.id.text_bibi_comment_button, "field 'textBibiCommentButton'");
    // Like has three bound views: this text, image_bibi_like_button and layout_like_button. Share
    // and comment have only a text and a layout each.
    view = finder.findRequiredView(source, R.id.text_bibi_like_button, "field 'textBibiLikeButton'");
    target.textBibiLikeButton = finder.castView(view, R.id.text_bibi_like_button, "field 'textBibiLikeButton'");
    view = finder.findRequiredView(source, R.id.text_feed_create_time, "field 'textFeedCreateTime'");
    target.textFeedCreateTime = finder.castView(view, R.id.text_feed_create_time, "field 'textFeedCreateTime'");
    view = finder.findRequiredView(source, R.id.image_bibi_like_button, "field 'imageBibiLikeButton'");
    target.imageBibiLikeButton = finder.castView(view, R.id.image_bibi_like_button, "field 'imageBibiLikeButton'");
    view = finder.findRequiredView(source, R.id.layout_share_button, "field 'layoutShareButton'");
    target.layoutShareButton = finder.castView(view, R.id.layout_share_button, "field 'layoutShareButton'");
    view = finder.findRequiredView(source, R.id.layout_like_button, "field 'layoutLikeButton'");
    target.layoutLikeButton = finder.castView(view, R.id.layout_like_button, "field 'layoutLikeButton'");
    view = finder.findRequiredView(source, R.id.layout_comment_button, "field 'layoutCommentButton'");
    target.layoutCommentButton = finder.castView(view, R.id.layout_comment_button, "field 'layoutCommentButton'");
  }

  /**
   * Clears fields in the same order they were bound; afterwards every getter on the target returns
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.imageUserAvatar = null;
    target.textUserName = null;
    target.textBibiFeedContent = null;
    target.spaceContentBottom = null;
    target.layoutViewContainer = null;
    target.spacePictureBottom = null;
    target.textBibiTopic = null;
    target.textBibiShareButton = null;
    target.textBibiCommentButton = null;
    target.textBibiLikeButton = null;
    target.textFeedCreateTime = null;
    target.imageBibiLikeButton = null;
    target.layoutShareButton = null;
    target.layoutLikeButton = null;
    target.layoutCommentButton = null;
  }
}
