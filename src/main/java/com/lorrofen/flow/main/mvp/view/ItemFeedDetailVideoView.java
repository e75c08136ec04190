/*
 * Hosts the video player on a feed detail page, together with a loading image, a frame holder, a
 * draggable brand tag container, a like animation layer and a container for a follow video. The
 * children are bound from the layout when inflation ends and exposed through getters. The player
 * reference, unlike the others, can also be swapped through a setter.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.video.widget.ItemFeedDetailVideoPlayer;
import com.lorrofen.flow.widget.LikeAnimationLayout;
import com.lorrofen.flow.widget.brand.DragTagContainerView;

/**
 * 用于显示详情页视频播放器
 */

public class ItemFeedDetailVideoView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.image_video_loading)
    ImageView imageVideoLoading;
    @Bind(R.id.frame_layout_video_feed)
    FrameLayout frameLayoutVideoFeed;
    /**
     * Because setVideoFeedPlayer can overwrite this field after binding, getVideoFeedPlayer
     * returns whichever player was set last, which need not be the one inside this layout.
     */
    @Bind(R.id.feed_video_player)
    ItemFeedDetailVideoPlayer videoFeedPlayer;
    @Bind(R.id.container_feed_brand_tag)
    DragTagContainerView brandTagContainer;
    @Bind(R.id.layout_like_container)
    LikeAnimationLayout likeAnimationLayout;
    @Bind(R.id.follow_video_view_container)
    FrameLayout followVideoViewContainer;

    public ImageView getImageVideoLoading() {
        return imageVideoLoading;
    }

    public FrameLayout getFrameLayoutVideoFeed() {
        return frameLayoutVideoFeed;
    }

    public ItemFeedDetailVideoPlayer getVideoFeedPlayer() {
        return videoFeedPlayer;
    }

    public DragTagContainerView getBrandTagContainer() {
        return brandTagContainer;
    }

    public LikeAnimationLayout getLikeAnimationLayout() {
        return likeAnimationLayout;
    }

    public FrameLayout getFollowVideoViewContainer() {
        return followVideoViewContainer;
    }

    public ItemFeedDetailVideoView(Context context) {
        this(context, null);
    }

    public ItemFeedDetailVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedDetailVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only replaces the stored reference: it neither adds the given player to the view tree nor
     * removes the bound one, so any change to the hierarchy is left to the caller.
     */
    public void setVideoFeedPlayer(ItemFeedDetailVideoPlayer videoFeedPlayer) {
        this.videoFeedPlayer = videoFeedPlayer;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
