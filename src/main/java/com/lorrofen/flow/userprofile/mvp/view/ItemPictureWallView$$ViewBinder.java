/*
 * Fills the eight child-view fields of an ItemPictureWallView from the view hierarchy it is given,
 * and clears them again. ButterKnife finds this class by the target's class name plus the
 * $$ViewBinder suffix when ItemPictureWallView calls ButterKnife.bind in onFinishInflate. So bind
 * runs once per inflated item, and unbind sets the same eight fields back to null.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemPictureWallView$$ViewBinder<T extends com.lorrofen.flow.userprofile.mvp.view.ItemPictureWallView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up inside source and throws if it is
   * absent, then castView converts the view to the field's declared type. The quoted field name
   * only labels the error. A failure stops the method, so fields bound earlier stay set and later
   * ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_feed_picture, "field 'imageFeedPicture'");
    target.imageFeedPicture = finder.castView(view, R.id.image_feed_picture, "field 'imageFeedPicture'");
    view = finder.findRequiredView(source, R.id.image_private_feed, "field 'imagePrivateFeed'");
    target.imagePrivateFeed = finder.castView(view, R.id.image_private_feed, "field 'imagePrivateFeed'");
    view = finder.findRequiredView(source, R.id.layout_selection_flag, "field 'layoutSelectionFlag'");
    target.layoutSelectionFlag = finder.castView(view, R.id.layout_selection_flag, "field 'layoutSelectionFlag'");
    view = finder.findRequiredView(source, R.id.image_user_flag, "field 'imageUserFlag'");
    target.imageUserFlag = finder.castView(view, R.id.image_user_flag, "field 'imageUserFlag'");
    view = finder.findRequiredView(source, R.id.image_icon_video, "field 'iconVideo'");
    target.iconVideo = finder.castView(view, R.id.image_icon_video, "field 'iconVideo'");
    view = finder.findRequiredView(source, R.id.image_feed_more_pic, "field 'iconMorePicTag'");
    target.iconMorePicTag = finder.castView(view, R.id.image_feed_more_pic, "field 'iconMorePicTag'");
    view = finder.findRequiredView(source, R.id.text_audit_status, "field 'textAuditStatus'");
    target.textAuditStatus = finder.castView(view, R.id.text_audit_status, "field 'textAuditStatus'");
    view = finder.findRequiredView(source, R.id.image_icon_Interaction_video, "field 'interactionVideo'");
    target.interactionVideo = finder.castView(view, R.id.image_icon_Interaction_video, "field 'interactionVideo'");
  }

  @Override public void unbind(T target) {
    target.imageFeedPicture = null;
    target.imagePrivateFeed = null;
    target.layoutSelectionFlag = null;
    target.imageUserFlag = null;
    target.iconVideo = null;
    target.iconMorePicTag = null;
    target.textAuditStatus = null;
    target.interactionVideo = null;
  }
}
