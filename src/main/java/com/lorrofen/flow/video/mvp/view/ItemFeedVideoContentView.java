/*
 * Holds one item of a video feed: a LinearLayout whose child views are located once after
 * inflation and then exposed through getters. The children are the player, the like, comment and
 * share controls, counters, address, goods introduction, brand tags, and the title and text.
 * inflate creates it from R.layout.item_feed_video_list under a parent. Android then calls
 * onFinishInflate once the children exist, and that callback hands the view to ButterKnife, which
 * fills the @Bind fields through the matching $$ViewBinder class. Callers reach the children only
 * through the getters, or through getView, which returns the item itself.
 */
package com.lorrofen.flow.video.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.ExpandableTextView;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.lorrofen.flow.widget.AvatarWallLayout;
import com.lorrofen.flow.widget.LikeAnimationLayout;
import com.lorrofen.flow.widget.brand.DragTagContainerView;

/**
 * Implements ViewProvider by being its own view, so holders of the interface and holders of the
 * concrete type share one instance.
 */
public class ItemFeedVideoContentView extends LinearLayout implements ViewProvider {

    /**
     * Fields stay package-private and non-final because the binder in this package writes them
     * directly. Each id must exist in the inflated layout, or binding throws.
     */
    @Bind(R.id.flow_avatar_wall_view)
    AvatarWallLayout avatarWallLayout;

    @Bind(R.id.image_video_loading)
    ImageView imageVideoLoading;

    @Bind(R.id.frame_layout_video_feed)
    FrameLayout frameLayoutVideoFeed;

    @Bind(R.id.image_like_button)
    ImageView imageLikeButton;

    @Bind(R.id.image_comment_button)
    ImageView imageCommentButton;

    @Bind(R.id.image_share_button)
    ImageView imageShareButton;

    @Bind(R.id.layout_fly_like)
    FrameLayout layoutFlyLike;

    @Bind(R.id.like_total_view)
    TextView likeTotalView;

    @Bind(R.id.layout_less_like_view)
    FrameLayout layoutLessLikeView;

    @Bind(R.id.like_animation_layout)
    LikeAnimationLayout likeAnimationLayout;

    /**
     * The only field with a public setter, so it may point at a player other than the one found in
     * the layout.
     */
    @Bind(R.id.feed_video_player)
    FlowFeedVideoPlayer videoFeedPlayer;

    @Bind(R.id.text_feed_address_layout)
    LinearLayout feedAddressLayout;

    @Bind(R.id.text_feed_address)
    TextView textFeedAddressInfo;

    @Bind(R.id.image_comment_layout)
    LinearLayout commentLayout;

    @Bind(R.id.image_comment_count)
    TextView commentCountText;

    @Bind(R.id.image_like_layout)
    RelativeLayout likeLayout;

    @Bind(R.id.image_like_count)
    TextView likeCountText;

    @Bind(R.id.container_feed_brand_tag)
    DragTagContainerView brandTagContainer;

    @Bind(R.id.goods_introduce_layout)
    LinearLayout goodsIntroduceLayout;

    @Bind(R.id.goods_introduce_count)
    TextView goodsIntroduceCount;

    @Bind(R.id.goods_introduce_title)
    TextView goodsIntroduceTitle;

    @Bind(R.id.text_like_extract_fineness)
    TextView textLikeExtractFineness;

    @Bind(R.id.expend_text_feed_content)
    ExpandableTextView textFeedContent;
    @Bind(R.id.text_feed_title)
    TextView textFeedTitle;
    @Bind(R.id.text_feed_zhanwei)
    Space titleSpace;

    public ImageView getImageVideoLoading() {
        return imageVideoLoading;
    }

    public FrameLayout getFrameLayoutVideoFeed() {
        return frameLayoutVideoFeed;
    }

    public ImageView getImageLikeButton() {
        return imageLikeButton;
    }

    public ImageView getImageCommentButton() {
        return imageCommentButton;
    }

    public ImageView getImageShareButton() {
        return imageShareButton;
    }

    public AvatarWallLayout getAvatarWallLayout() {
        return avatarWallLayout;
    }

    public FrameLayout getLayoutFlyLike() {
        return layoutFlyLike;
    }

    public TextView getLikeTotalView() {
        return likeTotalView;
    }

    public FrameLayout getLayoutLessLikeView() {
        return layoutLessLikeView;
    }

    public LikeAnimationLayout getLikeAnimationLayout() {
        return likeAnimationLayout;
    }

    /**
     * Only replaces the reference. The given player is not added to this layout, and the one bound
     * from the layout stays in the view tree. Passing null makes getVideoFeedPlayer return null.
     */
    public void setVideoFeedPlayer(FlowFeedVideoPlayer videoFeedPlayer) {
        this.videoFeedPlayer = videoFeedPlayer;
    }

    public FlowFeedVideoPlayer getVideoFeedPlayer() {
        return videoFeedPlayer;
    }

    public DragTagContainerView getBrandTagContainer() {
        return brandTagContainer;
    }

    public TextView getTextFeedAddressInfo() {
        return textFeedAddressInfo;
    }

    public LinearLayout getFeedAddressLayout() {
        return feedAddressLayout;
    }

    public LinearLayout getCommentLayout() {
        return commentLayout;
    }

    public TextView getCommentCountText() {
        return commentCountText;
    }

    public RelativeLayout getLikeLayout() {
        return likeLayout;
    }

    public TextView getLikeCountText() {
        return likeCountText;
    }

    public LinearLayout getGoodsIntroduceLayout() {
        return goodsIntroduceLayout;
    }

    public TextView getGoodsIntroduceTitle() {
        return goodsIntroduceTitle;
    }

    public TextView getGoodsIntroduceCount() {
        return goodsIntroduceCount;
    }

    public TextView getTextLikeExtractFineness() {
        return textLikeExtractFineness;
    }

    public ExpandableTextView getTextFeedContent() {
        return textFeedContent;
    }

    public TextView getTextFeedTitle() {
        return textFeedTitle;
    }

    public Space getTitleSpace() {
        return titleSpace;
    }

    /**
     * Chains to the three-argument form with null attributes and no default style. A view built
     * directly this way never gets onFinishInflate from LayoutInflater, so its bound fields stay
     * null.
     */
    public ItemFeedVideoContentView(Context context) {
        this(context, null);
    }

    /**
     * This is the form LayoutInflater calls when a layout names this class.
     */
    public ItemFeedVideoContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedVideoContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The cast assumes the root element of item_feed_video_list is this class. Any other root type
     * throws ClassCastException here.
     */
    public static ItemFeedVideoContentView inflate(ViewGroup parent) {
        return (ItemFeedVideoContentView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_video_list);
    }

    /**
     * Binding waits until this callback because the children exist only once inflation of this
     * element is complete. A constructor would find none of them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Target and source are both this view, so ids are looked up among this view's own
        // descendants.
        ButterKnife.bind(this, this);
    }
}
