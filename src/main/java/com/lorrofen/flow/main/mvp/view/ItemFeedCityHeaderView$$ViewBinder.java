/*
 * Binds the eleven child views of ItemFeedCityHeaderView by id and nulls all eleven on unbind.
 * They cover the author avatar and its container, the name and location, a follow control, two
 * icons, a recommend-follow expandable area with its see-more text and recycler, and a distance
 * row.
 */
package com.lorrofen.flow.main.mvp.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.expand.ExpandableLayout;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.widget.AvatarWithSpecialIcon;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemFeedCityHeaderView$$ViewBinder<T extends ItemFeedCityHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Lookups run top to bottom; the first missing id or mismatched type throws and leaves the
    // remaining fields unassigned.
    target.imageAuthorAvatar = (AvatarWithSpecialIcon) finder.castView((View) finder.findRequiredView(source, R.id.image_author_avatar, "field 'imageAuthorAvatar'"), R.id.image_author_avatar, "field 'imageAuthorAvatar'");
    // The name view must be a FlowTextView, not just any TextView.
    target.textAuthorName = (FlowTextView) finder.castView((View) finder.findRequiredView(source, R.id.text_author_name, "field 'textAuthorName'"), R.id.text_author_name, "field 'textAuthorName'");
    target.textAuthorLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_author_location, "field 'textAuthorLocation'"), R.id.text_author_location, "field 'textAuthorLocation'");
    // The text_follow_button id is bound to layoutFollowButton, so the element carrying that id in
    // the layout must be a FollowRelationLayout, whatever its id suggests.
    target.layoutFollowButton = (FollowRelationLayout) finder.castView((View) finder.findRequiredView(source, R.id.text_follow_button, "field 'layoutFollowButton'"), R.id.text_follow_button, "field 'layoutFollowButton'");
    target.imageFeedLiveTag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_feed_live_tag, "field 'imageFeedLiveTag'"), R.id.image_feed_live_tag, "field 'imageFeedLiveTag'");
    target.imageFeedMore = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_feed_more, "field 'imageFeedMore'"), R.id.image_feed_more, "field 'imageFeedMore'");
    target.layoutUserAvatar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_user_avatar, "field 'layoutUserAvatar'"), R.id.layout_user_avatar, "field 'layoutUserAvatar'");
    // The ll_recommend_user id feeds layoutRecommendUser and must be an ExpandableLayout.
    target.layoutRecommendUser = (ExpandableLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_recommend_user, "field 'layoutRecommendUser'"), R.id.ll_recommend_user, "field 'layoutRecommendUser'");
    target.textSeeMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_see_more, "field 'textSeeMore'"), R.id.text_see_more, "field 'textSeeMore'");
    // The element must be the support-library RecyclerView or a subclass of it, or the cast
    // throws.
    target.recommendFollowRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_follow_recycler, "field 'recommendFollowRecycler'"), R.id.recommend_follow_recycler, "field 'recommendFollowRecycler'");
    // The linear_distance id must be a LinearLayout; this is the last lookup, so it is set only if
    // all ten before it succeeded.
    target.linearLayoutDistance = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_distance, "field 'linearLayoutDistance'"), R.id.linear_distance, "field 'linearLayoutDistance'");
  }

  /**
   * Nulls every field bound above, so the target keeps no child views after unbinding, and all
   * eleven getters then return null.
   */
  @Override public void unbind(T target) {
    target.imageAuthorAvatar = null;
    target.textAuthorName = null;
    target.textAuthorLocation = null;
    target.layoutFollowButton = null;
    target.imageFeedLiveTag = null;
    target.imageFeedMore = null;
    target.layoutUserAvatar = null;
    target.layoutRecommendUser = null;
    target.textSeeMore = null;
    target.recommendFollowRecycler = null;
    target.linearLayoutDistance = null;
  }
}
