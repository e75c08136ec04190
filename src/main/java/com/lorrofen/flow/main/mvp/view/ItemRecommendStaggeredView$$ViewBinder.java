/*
 * Binder that ButterKnife uses for ItemRecommendStaggeredView. bind looks up twenty-seven child
 * views one by one, casts each to the type of its field and assigns it, and unbind sets those same
 * twenty-seven fields back to null in the same order. The source is the object the views are
 * searched in; when the view binds itself, it is the view. Every lookup is required, so one absent
 * id or wrongly typed view aborts bind with an exception.
 */
package com.lorrofen.flow.main.mvp.view;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;
import com.lorrofen.flow.widget.LikeAnimationLayout;
import com.lorrofen.flow.widget.SelectView;

public class ItemRecommendStaggeredView$$ViewBinder<T extends ItemRecommendStaggeredView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the following
    // castView call.
    View view;
    // castView's target type is inferred from the field, so the view with this id must be a
    // FeedWithPlaceholderImage or a subclass. The same holds for every custom type below, such as
    // FlowImageView, LikeAnimationLayout and SelectView.
    view = finder.findRequiredView(source, R.id.image_picture, "field 'imagePicture'");
    target.imagePicture = finder.castView(view, R.id.image_picture, "field 'imagePicture'");
    // Assignments happen one at a time, so an exception from a later lookup leaves the earlier
    // fields set and the later ones still null.
    view = finder.findRequiredView(source, R.id.image_video_icon, "field 'imageVideoIcon'");
    target.imageVideoIcon = finder.castView(view, R.id.image_video_icon, "field 'imageVideoIcon'");
    view = finder.findRequiredView(source, R.id.image_video_background, "field 'imageVideoBackground'");
    target.imageVideoBackground = finder.castView(view, R.id.image_video_background, "field 'imageVideoBackground'");
    view = finder.findRequiredView(source, R.id.text_brand, "field 'textBrand'");
    target.textBrand = finder.castView(view, R.id.text_brand, "field 'textBrand'");
    // Container types are checked too: layout_brand must be a FrameLayout, while the location
    // containers must be LinearLayouts. A layout change that swaps the container class breaks bind
    // even if the ids stay the same.
    view = finder.findRequiredView(source, R.id.layout_brand, "field 'layoutBrand'");
    target.layoutBrand = finder.castView(view, R.id.layout_brand, "field 'layoutBrand'");
    view = finder.findRequiredView(source, R.id.text_content_desc, "field 'textContentDesc'");
    target.textContentDesc = finder.castView(view, R.id.text_content_desc, "field 'textContentDesc'");
    view = finder.findRequiredView(source, R.id.text_location, "field 'textLocation'");
    target.textLocation = finder.castView(view, R.id.text_location, "field 'textLocation'");
    view = finder.findRequiredView(source, R.id.layout_location, "field 'layoutLocation'");
    target.layoutLocation = finder.castView(view, R.id.layout_location, "field 'layoutLocation'");
    // This id is written in camel case, unlike the others, and must match the layout's id exactly.
    view = finder.findRequiredView(source, R.id.likeAnimationLayout, "field 'likeAnimationLayout'");
    target.likeAnimationLayout = finder.castView(view, R.id.likeAnimationLayout, "field 'likeAnimationLayout'");
    view = finder.findRequiredView(source, R.id.space_view, "field 'spaceView'");
    target.spaceView = finder.castView(view, R.id.space_view, "field 'spaceView'");
    // Field names do not always echo the id: view_select fills selectView, and further down
    // layout_feed_upload_ing_view fills layoutFeedUploading and layout_feed_publish_status fills
    // layoutPublishStatus.
    view = finder.findRequiredView(source, R.id.view_select, "field 'selectView'");
    target.selectView = finder.castView(view, R.id.view_select, "field 'selectView'");
    view = finder.findRequiredView(source, R.id.image_author_avatar, "field 'imageAuthorAvatar'");
    target.imageAuthorAvatar = finder.castView(view, R.id.image_author_avatar, "field 'imageAuthorAvatar'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'");
    target.textUserName = finder.castView(view, R.id.text_user_name, "field 'textUserName'");
    view = finder.findRequiredView(source, R.id.image_like_button, "field 'imageLikeButton'");
    target.imageLikeButton = finder.castView(view, R.id.image_like_button, "field 'imageLikeButton'");
    view = finder.findRequiredView(source, R.id.text_like_count, "field 'textLikeCount'");
    target.textLikeCount = finder.castView(view, R.id.text_like_count, "field 'textLikeCount'");
    view = finder.findRequiredView(source, R.id.image_location_tag, "field 'imageLocationTag'");
    target.imageLocationTag = finder.castView(view, R.id.image_location_tag, "field 'imageLocationTag'");
    view = finder.findRequiredView(source, R.id.text_location_label, "field 'textLocationLabel'");
    target.textLocationLabel = finder.castView(view, R.id.text_location_label, "field 'textLocationLabel'");
    view = finder.findRequiredView(source, R.id.layout_location_label, "field 'layoutLocationLabel'");
    target.layoutLocationLabel = finder.castView(view, R.id.layout_location_label, "field 'layoutLocationLabel'");
    // The distance container is bound before its text, the reverse of the location pairs above;
    // the order only decides which missing view an error reports first.
    view = finder.findRequiredView(source, R.id.layout_city_distance, "field 'layoutCityDistance'");
    target.layoutCityDistance = finder.castView(view, R.id.layout_city_distance, "field 'layoutCityDistance'");
    view = finder.findRequiredView(source, R.id.text_city_distance, "field 'textCityDistance'");
    target.textCityDistance = finder.castView(view, R.id.text_city_distance, "field 'textCityDistance'");
    // layoutLikeButton and layoutPublishStatus below must be RelativeLayouts, not LinearLayouts
    // like the upload-state containers between them.
    view = finder.findRequiredView(source, R.id.layout_like_button, "field 'layoutLikeButton'");
    target.layoutLikeButton = finder.castView(view, R.id.layout_like_button, "field 'layoutLikeButton'");
    view = finder.findRequiredView(source, R.id.layout_feed_upload_fail_view, "field 'layoutFeedUploadFail'");
    target.layoutFeedUploadFail = finder.castView(view, R.id.layout_feed_upload_fail_view, "field 'layoutFeedUploadFail'");
    view = finder.findRequiredView(source, R.id.layout_feed_upload_ing_view, "field 'layoutFeedUploading'");
    target.layoutFeedUploading = finder.castView(view, R.id.layout_feed_upload_ing_view, "field 'layoutFeedUploading'");
    view = finder.findRequiredView(source, R.id.layout_feed_publish_status, "field 'layoutPublishStatus'");
    target.layoutPublishStatus = finder.castView(view, R.id.layout_feed_publish_status, "field 'layoutPublishStatus'");
    view = finder.findRequiredView(source, R.id.layout_bottom_user_info, "field 'layoutBottomUserInfo'");
    target.layoutBottomUserInfo = finder.castView(view, R.id.layout_bottom_user_info, "field 'layoutBottomUserInfo'");
    view = finder.findRequiredView(source, R.id.interaction_video_icon, "field 'interactionVideoIcon'");
    target.interactionVideoIcon = finder.castView(view, R.id.interaction_video_icon, "field 'interactionVideoIcon'");
    view = finder.findRequiredView(source, R.id.image_goods_flag, "field 'imageGoodsFlag'");
    target.imageGoodsFlag = finder.castView(view, R.id.image_goods_flag, "field 'imageGoodsFlag'");
  }

  /**
   * Clears references only and does not detach or change the child views themselves.
   */
  @Override
  public void unbind(T target) {
    // Each field assigned in bind has a matching line here; a field added to bind without one here
    // would keep holding its view after unbind.
    target.imagePicture = null;
    target.imageVideoIcon = null;
    target.imageVideoBackground = null;
    target.textBrand = null;
    target.layoutBrand = null;
    target.textContentDesc = null;
    target.textLocation = null;
    target.layoutLocation = null;
    target.likeAnimationLayout = null;
    target.spaceView = null;
    target.selectView = null;
    target.imageAuthorAvatar = null;
    target.textUserName = null;
    target.imageLikeButton = null;
    target.textLikeCount = null;
    target.imageLocationTag = null;
    target.textLocationLabel = null;
    target.layoutLocationLabel = null;
    target.layoutCityDistance = null;
    target.textCityDistance = null;
    target.layoutLikeButton = null;
    target.layoutFeedUploadFail = null;
    target.layoutFeedUploading = null;
    target.layoutPublishStatus = null;
    target.layoutBottomUserInfo = null;
    target.interactionVideoIcon = null;
    target.imageGoodsFlag = null;
  }
}
