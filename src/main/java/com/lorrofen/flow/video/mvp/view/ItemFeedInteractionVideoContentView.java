/*
 * Holds the child views of one interaction-video feed item as fields that other code reads through
 * plain getters. inflate builds the item from R.layout.item_feed_interaction_video_list. Once that
 * layout has finished inflating, onFinishInflate hands the instance to ButterKnife, which fills
 * every @Bind field through the generated ViewBinder. The fields are null until that step, so the
 * getters are only useful on a fully inflated view. getView gives ViewProvider callers the item
 * itself.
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
import com.lorrofen.flow.feed.video.interaction.InteractionVideoView;
import com.lorrofen.flow.widget.AvatarWallLayout;
import com.lorrofen.flow.widget.LikeAnimationLayout;
import com.lorrofen.flow.widget.brand.DragTagContainerView;

/**
 * The cast in inflate needs the root of the item layout to be this class, which is why it extends
 * LinearLayout directly.
 */
public class ItemFeedInteractionVideoContentView extends LinearLayout implements ViewProvider {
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

    @Bind(R.id.flow_avatar_wall_view)
    AvatarWallLayout avatarWallLayout;

    @Bind(R.id.layout_fly_like)
    FrameLayout layoutFlyLike;

    @Bind(R.id.like_total_view)
    TextView likeTotalView;

    @Bind(R.id.layout_less_like_view)
    FrameLayout layoutLessLikeView;

    @Bind(R.id.flow_like_view)
    LikeAnimationLayout likeAnimationLayout;

    @Bind(R.id.follow_video_view_container)
    InteractionVideoView videoContainer;

    @Bind(R.id.container_feed_brand_tag)
    DragTagContainerView brandTagContainer;

    @Bind(R.id.text_feed_address)
    TextView textFeedAddressInfo;

    @Bind(R.id.text_feed_address_layout)
    LinearLayout feedAddressLayout;

    @Bind(R.id.text_follow_interaction_video_icon)
    ImageView textViewFollowInteractionIcon;

    @Bind(R.id.image_comment_layout)
    LinearLayout commentLayout;

    @Bind(R.id.image_comment_count)
    TextView commentCountText;

    @Bind(R.id.image_like_layout)
    RelativeLayout likeLayout;

    @Bind(R.id.image_like_count)
    TextView likeCountText;

    @Bind(R.id.text_like_extract_fineness)
    TextView textLikeExtractFineness;

    @Bind(R.id.expand_text_view)
    ExpandableTextView textFeedContent;

    @Bind(R.id.text_feed_title)
    TextView textFeedTitle;

    /**
     * The field name and id differ here (titleSpace and text_feed_zhanwei), so find this view in
     * the layout by the id.
     */
    @Bind(R.id.text_feed_zhanwei)
    Space titleSpace;

    /**
     * Each getter returns the bound child as is. It yields null before onFinishInflate has run or
     * after the binder's unbind.
     */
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

    public InteractionVideoView getVideoContainer() {
        return videoContainer;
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

    public ImageView getTextViewFollowInteractionIcon() {
        return textViewFollowInteractionIcon;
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
     * Constructors chain to the three-argument form with null attributes and a default style
     * attribute of 0. Creating the view in code adds no children and does not trigger
     * onFinishInflate, so the fields then stay null.
     */
    public ItemFeedInteractionVideoContentView(Context context) {
        this(context, null);
    }

    public ItemFeedInteractionVideoContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedInteractionVideoContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gets the view from ViewUtils.inflateFromParent and casts it. The cast succeeds only when the
     * returned root is an ItemFeedInteractionVideoContentView; any other type throws
     * ClassCastException.
     */
    public static ItemFeedInteractionVideoContentView inflate(ViewGroup parent) {
        return (ItemFeedInteractionVideoContentView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_interaction_video_list);
    }

    @Override
    protected void onFinishInflate() {
        // The super call comes first, and binding happens here rather than in a constructor,
        // because only now do the inflated children exist for the lookups to find.
        super.onFinishInflate();
        // Passes this as both target and source, so the ids are searched among this view's own
        // children and the results are stored on its own fields.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        // Returns the item itself, so the ViewProvider and the bound layout are one and the same
        // instance.
        return this;
    }
}
