/*
 * Wires the child views of an ItemFeedInteractionVideoContentView to its annotated fields and
 * later clears them again. ButterKnife calls bind with a Finder and a source to search. Each line
 * looks up one resource id in that source, casts the found view to the type of the receiving field
 * and stores it on the target. unbind sets the same 23 fields back to null. The ids and fields
 * here must stay in step with the @Bind annotations in the view class, because both describe the
 * same pairs.
 */
package com.lorrofen.flow.video.mvp.view;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.ExpandableTextView;
import com.lorrofen.flow.feed.video.interaction.InteractionVideoView;
import com.lorrofen.flow.widget.AvatarWallLayout;
import com.lorrofen.flow.widget.LikeAnimationLayout;
import com.lorrofen.flow.widget.brand.DragTagContainerView;

/**
 * Implements ButterKnife's ViewBinder contract for any subtype of the view. The assignments below
 * write the target's fields directly, so those fields must stay non-private and the view must stay
 * in this package for this class to compile.
 */
public class ItemFeedInteractionVideoContentView$$ViewBinder<T extends ItemFeedInteractionVideoContentView> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per target after its layout has inflated. Every lookup is required, so a layout
     * missing any of these ids makes binding fail at the first absent one instead of leaving a
     * null field. A view of the wrong type fails in castView. The quoted description string only
     * names the field in those failure messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Worked example of the pattern: findRequiredView searches source for
        // R.id.image_video_loading, castView converts the result into the ImageView declared for
        // imageVideoLoading, and the assignment stores it on the target.
        target.imageVideoLoading = finder.castView((View) finder.findRequiredView(source, R.id.image_video_loading, "field 'imageVideoLoading'"), R.id.image_video_loading, "field 'imageVideoLoading'");
        target.frameLayoutVideoFeed = finder.castView((View) finder.findRequiredView(source, R.id.frame_layout_video_feed, "field 'frameLayoutVideoFeed'"), R.id.frame_layout_video_feed, "field 'frameLayoutVideoFeed'");
        target.imageLikeButton = finder.castView((View) finder.findRequiredView(source, R.id.image_like_button, "field 'imageLikeButton'"), R.id.image_like_button, "field 'imageLikeButton'");
        target.imageCommentButton = finder.castView((View) finder.findRequiredView(source, R.id.image_comment_button, "field 'imageCommentButton'"), R.id.image_comment_button, "field 'imageCommentButton'");
        target.imageShareButton = finder.castView((View) finder.findRequiredView(source, R.id.image_share_button, "field 'imageShareButton'"), R.id.image_share_button, "field 'imageShareButton'");
        // The field name and the id differ here (avatarWallLayout and flow_avatar_wall_view). The
        // id alone decides which view is found, so renaming either side means updating the other.
        target.avatarWallLayout = finder.castView((View) finder.findRequiredView(source, R.id.flow_avatar_wall_view, "field 'avatarWallLayout'"), R.id.flow_avatar_wall_view, "field 'avatarWallLayout'");
        target.layoutFlyLike = finder.castView((View) finder.findRequiredView(source, R.id.layout_fly_like, "field 'layoutFlyLike'"), R.id.layout_fly_like, "field 'layoutFlyLike'");
        target.likeTotalView = finder.castView((View) finder.findRequiredView(source, R.id.like_total_view, "field 'likeTotalView'"), R.id.like_total_view, "field 'likeTotalView'");
        target.layoutLessLikeView = finder.castView((View) finder.findRequiredView(source, R.id.layout_less_like_view, "field 'layoutLessLikeView'"), R.id.layout_less_like_view, "field 'layoutLessLikeView'");
        target.likeAnimationLayout = finder.castView((View) finder.findRequiredView(source, R.id.flow_like_view, "field 'likeAnimationLayout'"), R.id.flow_like_view, "field 'likeAnimationLayout'");
        // The id names a container, but the cast target is the field's InteractionVideoView type.
        // The layout entry with this id must therefore be that view class.
        target.videoContainer = finder.castView((View) finder.findRequiredView(source, R.id.follow_video_view_container, "field 'videoContainer'"), R.id.follow_video_view_container, "field 'videoContainer'");
        target.brandTagContainer = finder.castView((View) finder.findRequiredView(source, R.id.container_feed_brand_tag, "field 'brandTagContainer'"), R.id.container_feed_brand_tag, "field 'brandTagContainer'");
        target.textFeedAddressInfo = finder.castView((View) finder.findRequiredView(source, R.id.text_feed_address, "field 'textFeedAddressInfo'"), R.id.text_feed_address, "field 'textFeedAddressInfo'");
        target.feedAddressLayout = finder.castView((View) finder.findRequiredView(source, R.id.text_feed_address_layout, "field 'feedAddressLayout'"), R.id.text_feed_address_layout, "field 'feedAddressLayout'");
        target.textViewFollowInteractionIcon = finder.castView((View) finder.findRequiredView(source, R.id.text_follow_interaction_video_icon, "field 'textViewFollowInteractionIcon'"), R.id.text_follow_interaction_video_icon, "field 'textViewFollowInteractionIcon'");
        target.commentLayout = finder.castView((View) finder.findRequiredView(source, R.id.image_comment_layout, "field 'commentLayout'"), R.id.image_comment_layout, "field 'commentLayout'");
        target.commentCountText = finder.castView((View) finder.findRequiredView(source, R.id.image_comment_count, "field 'commentCountText'"), R.id.image_comment_count, "field 'commentCountText'");
        target.likeLayout = finder.castView((View) finder.findRequiredView(source, R.id.image_like_layout, "field 'likeLayout'"), R.id.image_like_layout, "field 'likeLayout'");
        target.likeCountText = finder.castView((View) finder.findRequiredView(source, R.id.image_like_count, "field 'likeCountText'"), R.id.image_like_count, "field 'likeCountText'");
        target.textLikeExtractFineness = finder.castView((View) finder.findRequiredView(source, R.id.text_like_extract_fineness, "field 'textLikeExtractFineness'"), R.id.text_like_extract_fineness, "field 'textLikeExtractFineness'");
        target.textFeedContent = finder.castView((View) finder.findRequiredView(source, R.id.expand_text_view, "field 'textFeedContent'"), R.id.expand_text_view, "field 'textFeedContent'");
        target.textFeedTitle = finder.castView((View) finder.findRequiredView(source, R.id.text_feed_title, "field 'textFeedTitle'"), R.id.text_feed_title, "field 'textFeedTitle'");
        // titleSpace is bound from the id text_feed_zhanwei and cast to Space, so the layout entry
        // with that id has to be a Space.
        target.titleSpace = finder.castView((View) finder.findRequiredView(source, R.id.text_feed_zhanwei, "field 'titleSpace'"), R.id.text_feed_zhanwei, "field 'titleSpace'");
    }

    /**
     * Clears every field that bind assigned, in the same order, so the target no longer holds its
     * child views. After this the view's getters return null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.imageVideoLoading = null;
        target.frameLayoutVideoFeed = null;
        target.imageLikeButton = null;
        target.imageCommentButton = null;
        target.imageShareButton = null;
        target.avatarWallLayout = null;
        target.layoutFlyLike = null;
        target.likeTotalView = null;
        target.layoutLessLikeView = null;
        target.likeAnimationLayout = null;
        target.videoContainer = null;
        target.brandTagContainer = null;
        target.textFeedAddressInfo = null;
        target.feedAddressLayout = null;
        target.textViewFollowInteractionIcon = null;
        target.commentLayout = null;
        target.commentCountText = null;
        target.likeLayout = null;
        target.likeCountText = null;
        target.textLikeExtractFineness = null;
        target.textFeedContent = null;
        target.textFeedTitle = null;
        target.titleSpace = null;
    }
}
