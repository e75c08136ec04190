/*
 * Generated binder for ItemFeedDetailContentView. bind searches source for 12 ids and assigns the
 * results to the target's package-private fields, and unbind sets the same 12 fields back to null.
 * Every lookup is required, so a layout missing any id fails during binding with the description
 * string in the message. All but one result goes through castView to reach its declared field
 * type.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedDetailContentView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.ItemFeedDetailContentView> implements ButterKnife.ViewBinder<T> {
  /**
   * Assignment follows the field list in order. If one lookup throws, the fields before it are
   * already set and the rest stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_comment_total, "field 'textCommentTotal'");
    target.textCommentTotal = finder.castView(view, R.id.text_comment_total, "field 'textCommentTotal'");
    view = finder.findRequiredView(source, R.id.text_feed_title, "field 'textFeedTitle'");
    target.textFeedTitle = finder.castView(view, R.id.text_feed_title, "field 'textFeedTitle'");
    view = finder.findRequiredView(source, R.id.text_feed_content, "field 'textFeedContent'");
    target.textFeedContent = finder.castView(view, R.id.text_feed_content, "field 'textFeedContent'");
    view = finder.findRequiredView(source, R.id.text_feed_topic, "field 'textFeedTopic'");
    target.textFeedTopic = finder.castView(view, R.id.text_feed_topic, "field 'textFeedTopic'");
    view = finder.findRequiredView(source, R.id.text_feed_publish_time, "field 'textFeedPublishTime'");
    target.textFeedPublishTime = finder.castView(view, R.id.text_feed_publish_time, "field 'textFeedPublishTime'");
    view = finder.findRequiredView(source, R.id.text_like_button, "field 'textLikeButton'");
    target.textLikeButton = finder.castView(view, R.id.text_like_button, "field 'textLikeButton'");
    view = finder.findRequiredView(source, R.id.text_like_total, "field 'textLikeTotal'");
    target.textLikeTotal = finder.castView(view, R.id.text_like_total, "field 'textLikeTotal'");
    view = finder.findRequiredView(source, R.id.text_bis_connection, "field 'textBisConnection'");
    target.textBisConnection = finder.castView(view, R.id.text_bis_connection, "field 'textBisConnection'");
    view = finder.findRequiredView(source, R.id.layout_like_container, "field 'layoutLikeContainer'");
    target.layoutLikeContainer = finder.castView(view, R.id.layout_like_container, "field 'layoutLikeContainer'");
    view = finder.findRequiredView(source, R.id.flow_avatar_wall_view, "field 'avatarWallLayout'");
    target.avatarWallLayout = finder.castView(view, R.id.flow_avatar_wall_view, "field 'avatarWallLayout'");
    view = finder.findRequiredView(source, R.id.layout_scheme, "field 'layoutScheme'");
    // layoutScheme is declared as a plain View in the target, so the found view is assigned
    // without castView. This id therefore never fails on class; it fails only when it is absent.
    target.layoutScheme = view;
    view = finder.findRequiredView(source, R.id.recyclerView_feed_goods_item, "field 'recyclerViewFeedGoodsItem'");
    target.recyclerViewFeedGoodsItem = finder.castView(view, R.id.recyclerView_feed_goods_item, "field 'recyclerViewFeedGoodsItem'");
  }

  /**
   * Mirrors bind field for field, dropping each reference to a view in the bound tree.
   */
  @Override public void unbind(T target) {
    target.textCommentTotal = null;
    target.textFeedTitle = null;
    target.textFeedContent = null;
    target.textFeedTopic = null;
    target.textFeedPublishTime = null;
    target.textLikeButton = null;
    target.textLikeTotal = null;
    target.textBisConnection = null;
    target.layoutLikeContainer = null;
    target.avatarWallLayout = null;
    target.layoutScheme = null;
    target.recyclerViewFeedGoodsItem = null;
  }
}
