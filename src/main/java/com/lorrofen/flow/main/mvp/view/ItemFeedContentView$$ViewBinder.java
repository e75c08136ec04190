/*
 * Generated binding code that fills the view fields of ItemFeedContentView from an inflated view
 * tree and clears them again. ButterKnife calls bind with a Finder and a source to search, which
 * is the view itself when ItemFeedContentView.onFinishInflate runs. Each field is filled by a
 * lookup followed by a cast. unbind later sets every field that bind filled back to null, so bind
 * must come first and unbind only undoes it. The only state involved is the target's
 * package-private fields, which is why this binder sits in the same package as the view.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedContentView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.ItemFeedContentView> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through 27 lookup-and-cast pairs in a fixed order, reusing the single local view for
   * each result. A failure stops binding partway: fields earlier in the list are already set, and
   * later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that quotes the description string if source has no
    // view with this id. A layout missing any of these ids therefore breaks binding instead of
    // leaving a quiet null. castView then converts to the field's declared type, which Java infers
    // from the assignment, and reports the same description if the found view is of another class.
    view = finder.findRequiredView(source, R.id.view_feed_picture, "field 'viewPagerFeedPic'");
    target.viewPagerFeedPic = finder.castView(view, R.id.view_feed_picture, "field 'viewPagerFeedPic'");
    view = finder.findRequiredView(source, R.id.text_feed_music, "field 'textFeedMusic'");
    target.textFeedMusic = finder.castView(view, R.id.text_feed_music, "field 'textFeedMusic'");
    view = finder.findRequiredView(source, R.id.image_like_button, "field 'imageLikeButton'");
    target.imageLikeButton = finder.castView(view, R.id.image_like_button, "field 'imageLikeButton'");
    view = finder.findRequiredView(source, R.id.image_comment_button, "field 'imageCommentButton'");
    target.imageCommentButton = finder.castView(view, R.id.image_comment_button, "field 'imageCommentButton'");
    view = finder.findRequiredView(source, R.id.image_share_button, "field 'imageShareButton'");
    target.imageShareButton = finder.castView(view, R.id.image_share_button, "field 'imageShareButton'");
    view = finder.findRequiredView(source, R.id.layout_like_container, "field 'likeAnimationLayout'");
    target.likeAnimationLayout = finder.castView(view, R.id.layout_like_container, "field 'likeAnimationLayout'");
    view = finder.findRequiredView(source, R.id.flow_avatar_wall_view, "field 'avatarWallLayout'");
    target.avatarWallLayout = finder.castView(view, R.id.flow_avatar_wall_view, "field 'avatarWallLayout'");
    view = finder.findRequiredView(source, R.id.layout_less_like_view, "field 'layoutLessLikeView'");
    target.layoutLessLikeView = finder.castView(view, R.id.layout_less_like_view, "field 'layoutLessLikeView'");
    view = finder.findRequiredView(source, R.id.layout_fly_like, "field 'layoutFlyLike'");
    target.layoutFlyLike = finder.castView(view, R.id.layout_fly_like, "field 'layoutFlyLike'");
    view = finder.findRequiredView(source, R.id.like_total_view, "field 'likeTotalView'");
    target.likeTotalView = finder.castView(view, R.id.like_total_view, "field 'likeTotalView'");
    // The texture view is looked up like every other widget, so a layout that swaps it for a
    // different view class fails at the cast, not later when it is used.
    view = finder.findRequiredView(source, R.id.textureView_feed, "field 'textureViewFeed'");
    target.textureViewFeed = finder.castView(view, R.id.textureView_feed, "field 'textureViewFeed'");
    view = finder.findRequiredView(source, R.id.text_feed_address, "field 'textFeedAddressInfo'");
    target.textFeedAddressInfo = finder.castView(view, R.id.text_feed_address, "field 'textFeedAddressInfo'");
    view = finder.findRequiredView(source, R.id.text_feed_address_layout, "field 'feedAddressLayout'");
    target.feedAddressLayout = finder.castView(view, R.id.text_feed_address_layout, "field 'feedAddressLayout'");
    view = finder.findRequiredView(source, R.id.pageIndicator, "field 'pagerIndicator'");
    target.pagerIndicator = finder.castView(view, R.id.pageIndicator, "field 'pagerIndicator'");
    view = finder.findRequiredView(source, R.id.tv_page_index, "field 'tvPhotoPage'");
    target.tvPhotoPage = finder.castView(view, R.id.tv_page_index, "field 'tvPhotoPage'");
    view = finder.findRequiredView(source, R.id.image_comment_layout, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.image_comment_layout, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.image_comment_count, "field 'commentCountText'");
    target.commentCountText = finder.castView(view, R.id.image_comment_count, "field 'commentCountText'");
    view = finder.findRequiredView(source, R.id.image_like_layout, "field 'likeLayout'");
    target.likeLayout = finder.castView(view, R.id.image_like_layout, "field 'likeLayout'");
    view = finder.findRequiredView(source, R.id.image_like_count, "field 'likeCountText'");
    target.likeCountText = finder.castView(view, R.id.image_like_count, "field 'likeCountText'");
    view = finder.findRequiredView(source, R.id.goods_introduce_layout, "field 'goodsIntroduceLayout'");
    target.goodsIntroduceLayout = finder.castView(view, R.id.goods_introduce_layout, "field 'goodsIntroduceLayout'");
    view = finder.findRequiredView(source, R.id.goods_introduce_title, "field 'goodsIntroduceTitle'");
    target.goodsIntroduceTitle = finder.castView(view, R.id.goods_introduce_title, "field 'goodsIntroduceTitle'");
    view = finder.findRequiredView(source, R.id.goods_introduce_count, "field 'goodsIntroduceCount'");
    target.goodsIntroduceCount = finder.castView(view, R.id.goods_introduce_count, "field 'goodsIntroduceCount'");
    view = finder.findRequiredView(source, R.id.text_like_extract_fineness, "field 'textLikeExtractFineness'");
    target.textLikeExtractFineness = finder.castView(view, R.id.text_like_extract_fineness, "field 'textLikeExtractFineness'");
    view = finder.findRequiredView(source, R.id.text_feed_content, "field 'textFeedContent'");
    target.textFeedContent = finder.castView(view, R.id.text_feed_content, "field 'textFeedContent'");
    view = finder.findRequiredView(source, R.id.text_feed_title, "field 'textFeedTitle'");
    target.textFeedTitle = finder.castView(view, R.id.text_feed_title, "field 'textFeedTitle'");
    view = finder.findRequiredView(source, R.id.text_feed_zhanwei, "field 'titleSpace'");
    target.titleSpace = finder.castView(view, R.id.text_feed_zhanwei, "field 'titleSpace'");
    // Last pair in the list. Once it succeeds, all 27 fields of the target hold views from source.
    view = finder.findRequiredView(source, R.id.layout_scheme, "field 'layoutScheme'");
    target.layoutScheme = finder.castView(view, R.id.layout_scheme, "field 'layoutScheme'");
  }

  /**
   * Nulls the same 27 fields in the same order as bind, so the target keeps no references to views
   * in the old tree. The target must not read its getters after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.viewPagerFeedPic = null;
    target.textFeedMusic = null;
    target.imageLikeButton = null;
    target.imageCommentButton = null;
    target.imageShareButton = null;
    target.likeAnimationLayout = null;
    target.avatarWallLayout = null;
    target.layoutLessLikeView = null;
    target.layoutFlyLike = null;
    target.likeTotalView = null;
    target.textureViewFeed = null;
    target.textFeedAddressInfo = null;
    target.feedAddressLayout = null;
    target.pagerIndicator = null;
    target.tvPhotoPage = null;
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
    target.layoutScheme = null;
  }
}
