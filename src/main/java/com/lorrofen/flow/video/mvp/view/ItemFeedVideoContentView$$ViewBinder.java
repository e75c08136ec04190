/*
 * Copies the child views of an inflated ItemFeedVideoContentView into its package-private fields,
 * and clears them again. bind looks up each id under source, casts the view to the field's
 * declared type and assigns it. unbind sets the same twenty-five fields back to null. The view's
 * getters only read these fields, so they return null before bind has run and after unbind.
 */
package com.lorrofen.flow.video.mvp.view;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * The type bound T lets each assignment compile against the concrete field types of
 * ItemFeedVideoContentView. Those fields are package-private, so this class has to stay in the
 * same package as the view.
 */
public class ItemFeedVideoContentView$$ViewBinder<T extends com.lorrofen.flow.video.mvp.view.ItemFeedVideoContentView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView throws if source holds no view with that id, and castView throws if
     * the found view is not of the field's type. The quoted 'field ...' text only labels that
     * error. Assignments run top to bottom, so when one throws, the fields above it are already
     * set and those below it stay as they were.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageVideoLoading = finder.castView(finder.findRequiredView(source, R.id.image_video_loading, "field 'imageVideoLoading'"), R.id.image_video_loading, "field 'imageVideoLoading'");
        target.frameLayoutVideoFeed = finder.castView(finder.findRequiredView(source, R.id.frame_layout_video_feed, "field 'frameLayoutVideoFeed'"), R.id.frame_layout_video_feed, "field 'frameLayoutVideoFeed'");
        target.imageLikeButton = finder.castView(finder.findRequiredView(source, R.id.image_like_button, "field 'imageLikeButton'"), R.id.image_like_button, "field 'imageLikeButton'");
        target.imageCommentButton = finder.castView(finder.findRequiredView(source, R.id.image_comment_button, "field 'imageCommentButton'"), R.id.image_comment_button, "field 'imageCommentButton'");
        target.imageShareButton = finder.castView(finder.findRequiredView(source, R.id.image_share_button, "field 'imageShareButton'"), R.id.image_share_button, "field 'imageShareButton'");
        // The id does not follow the field name here: avatarWallLayout is found under
        // flow_avatar_wall_view. Renaming either side must keep the @Bind annotation on the view
        // in step.
        target.avatarWallLayout = finder.castView(finder.findRequiredView(source, R.id.flow_avatar_wall_view, "field 'avatarWallLayout'"), R.id.flow_avatar_wall_view, "field 'avatarWallLayout'");
        target.layoutFlyLike = finder.castView(finder.findRequiredView(source, R.id.layout_fly_like, "field 'layoutFlyLike'"), R.id.layout_fly_like, "field 'layoutFlyLike'");
        target.likeTotalView = finder.castView(finder.findRequiredView(source, R.id.like_total_view, "field 'likeTotalView'"), R.id.like_total_view, "field 'likeTotalView'");
        target.layoutLessLikeView = finder.castView(finder.findRequiredView(source, R.id.layout_less_like_view, "field 'layoutLessLikeView'"), R.id.layout_less_like_view, "field 'layoutLessLikeView'");
        target.likeAnimationLayout = finder.castView(finder.findRequiredView(source, R.id.like_animation_layout, "field 'likeAnimationLayout'"), R.id.like_animation_layout, "field 'likeAnimationLayout'");
        // This assignment takes the player from the layout, but the view also has a public setter
        // that can swap the reference afterwards. Running bind again would overwrite any such swap
        // with the layout's player.
        target.videoFeedPlayer = finder.castView(finder.findRequiredView(source, R.id.feed_video_player, "field 'videoFeedPlayer'"), R.id.feed_video_player, "field 'videoFeedPlayer'");
        target.brandTagContainer = finder.castView(finder.findRequiredView(source, R.id.container_feed_brand_tag, "field 'brandTagContainer'"), R.id.container_feed_brand_tag, "field 'brandTagContainer'");
        target.textFeedAddressInfo = finder.castView(finder.findRequiredView(source, R.id.text_feed_address, "field 'textFeedAddressInfo'"), R.id.text_feed_address, "field 'textFeedAddressInfo'");
        target.feedAddressLayout = finder.castView(finder.findRequiredView(source, R.id.text_feed_address_layout, "field 'feedAddressLayout'"), R.id.text_feed_address_layout, "field 'feedAddressLayout'");
        target.commentLayout = finder.castView(finder.findRequiredView(source, R.id.image_comment_layout, "field 'commentLayout'"), R.id.image_comment_layout, "field 'commentLayout'");
        target.commentCountText = finder.castView(finder.findRequiredView(source, R.id.image_comment_count, "field 'commentCountText'"), R.id.image_comment_count, "field 'commentCountText'");
        target.likeLayout = finder.castView(finder.findRequiredView(source, R.id.image_like_layout, "field 'likeLayout'"), R.id.image_like_layout, "field 'likeLayout'");
        target.likeCountText = finder.castView(finder.findRequiredView(source, R.id.image_like_count, "field 'likeCountText'"), R.id.image_like_count, "field 'likeCountText'");
        target.goodsIntroduceLayout = finder.castView(finder.findRequiredView(source, R.id.goods_introduce_layout, "field 'goodsIntroduceLayout'"), R.id.goods_introduce_layout, "field 'goodsIntroduceLayout'");
        target.goodsIntroduceTitle = finder.castView(finder.findRequiredView(source, R.id.goods_introduce_title, "field 'goodsIntroduceTitle'"), R.id.goods_introduce_title, "field 'goodsIntroduceTitle'");
        target.goodsIntroduceCount = finder.castView(finder.findRequiredView(source, R.id.goods_introduce_count, "field 'goodsIntroduceCount'"), R.id.goods_introduce_count, "field 'goodsIntroduceCount'");
        target.textLikeExtractFineness = finder.castView(finder.findRequiredView(source, R.id.text_like_extract_fineness, "field 'textLikeExtractFineness'"), R.id.text_like_extract_fineness, "field 'textLikeExtractFineness'");
        // The element under expend_text_feed_content must be an ExpandableTextView, or the cast
        // fails.
        target.textFeedContent = finder.castView(finder.findRequiredView(source, R.id.expend_text_feed_content, "field 'textFeedContent'"), R.id.expend_text_feed_content, "field 'textFeedContent'");
        target.textFeedTitle = finder.castView(finder.findRequiredView(source, R.id.text_feed_title, "field 'textFeedTitle'"), R.id.text_feed_title, "field 'textFeedTitle'");
        // The element under text_feed_zhanwei must be the support-library Space, matching the
        // field. A framework android.widget.Space is an unrelated class and would fail this cast.
        target.titleSpace = finder.castView(finder.findRequiredView(source, R.id.text_feed_zhanwei, "field 'titleSpace'"), R.id.text_feed_zhanwei, "field 'titleSpace'");
    }

    /**
     * Drops every reference taken in bind so the target no longer holds its child views. It does
     * not detach or alter the views themselves, and until bind runs again each getter on the
     * target returns null.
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
        target.videoFeedPlayer = null;
        target.brandTagContainer = null;
        target.textFeedAddressInfo = null;
        target.feedAddressLayout = null;
        target.commentLayout = null;
        target.commentCountText = null;
        target.likeLayout = null;
        target.likeCountText = null;
        target.goodsIntroduceLayout = null;
        target.goodsIntroduceTitle = null;
        target.goodsIntroduceCount = null;
        target.textLikeExtractFineness = null;
        target.textFeedContent = null;
        target.textFeedTitle = null;
        target.titleSpace = null;
    }
}
