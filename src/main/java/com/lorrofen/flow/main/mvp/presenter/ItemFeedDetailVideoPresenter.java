/*
 * Drives the video card on the feed detail page. setupPlayer makes sure a player view exists and
 * sets its play position. bindData then configures that player and loads the cover and a blurred
 * background, and release2 frees its surface. Double taps go through DoubleClickLikeAction to
 * likeFeed, which updates the like state locally, sends the like request and notifies
 * likeCallback. Completed playbacks are reported through WatchCompleteAction.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.helper.LikeAnimator;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailVideoModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedDetailVideoView;
import com.lorrofen.flow.utils.MediaUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.helper.FeedVideoRepository;
import com.lorrofen.flow.video.widget.ItemFeedDetailVideoPlayer;
import com.daltanex.videoplayer.QQWMultiVideoManager;

import jp.wasabeef.blurry.Blurry;

public class ItemFeedDetailVideoPresenter extends BasePresenter<ItemFeedDetailVideoView, ItemFeedDetailVideoModel> {

    /**
     * Supplies the video key and the play URL for a feed item in setupVideo.
     */
    private final FeedVideoRepository videoHelper = new FeedVideoRepository();
    /**
     * Package-private, like pageType, because DoubleClickLikeAction reads both directly.
     */
    final LikeAnimator likeAnimationHelper;
    /**
     * Null until a bindData call gets past the playing check; that same call creates the
     * DoubleClickLikeAction that reads it.
     */
    FeedPageType pageType;
    /**
     * Optional; when null, likeFeed skips the notification.
     */
    private Callback2<ItemFeedDataEntity> likeCallback;

    public void setLikeCallback(Callback2<ItemFeedDataEntity> likeCallback) {
        this.likeCallback = likeCallback;
    }

    public ItemFeedDetailVideoPresenter(ItemFeedDetailVideoView view) {
        super(view);
        // Built once from the view's like animation layout and reused for every double tap.
        likeAnimationHelper = new LikeAnimator(view.getLikeAnimationLayout());
    }

    @Override
    public void bindData(ItemFeedDetailVideoModel model) {
        // 正在播放时不再重复初始化
        if (view.getVideoFeedPlayer().isPlaying()) {
            return;
        }

        // Reached only when the player is not playing. A rebind during playback keeps the old
        // pageType, item, cover and listeners.
        pageType = model.feedPageType;
        ItemFeedDataEntity itemFeedData = model.getItemFeedData();
        setupVideo(itemFeedData);
        loadBackground(itemFeedData.getFeedVod());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            view.getVideoFeedPlayer().onVideoPause();
        } else {
            view.getVideoFeedPlayer().onVideoResume(true);
        }
    }

    @Override
    public boolean release2() {
        // 详情页将 SurfaceView 回收
        if (!view.getVideoFeedPlayer().isRelease()) {
            // The surrounding check stops release from running on an already released player. The
            // flag is set first so that the release call sees it.
            view.getVideoFeedPlayer().setNeedReleaseSurface(true);
            view.getVideoFeedPlayer().release();
        }

        return super.release2();
    }

    /**
     * Looks in the holder's item view for a player with R.id.feed_video_player and builds one only
     * when none is found, so a recycled holder reuses its player.
     */
    public void setupPlayer(BaseViewHolder holder, int playPosition) {
        ItemFeedDetailVideoPlayer videoPlayer = holder.itemView.findViewById(R.id.feed_video_player);
        if (videoPlayer == null) {
            videoPlayer = new ItemFeedDetailVideoPlayer(view.getContext());
            videoPlayer.setId(R.id.feed_video_player);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            frameLayoutParams.gravity = Gravity.CENTER;
            // Index 1 puts the player above the frame layout's first child, so the frame must
            // already hold at least one child. The new player also becomes the view's current
            // player, which setupVideo and loadBackground read.
            view.getFrameLayoutVideoFeed().addView(videoPlayer, 1, frameLayoutParams);
            view.setVideoFeedPlayer(videoPlayer);
        }

        // This acts on the view's current player. A newly built player was just stored there, but
        // a player found in the holder is not stored.
        view.getVideoFeedPlayer().setPlayPosition(playPosition);
    }

    private void setupVideo(ItemFeedDataEntity itemFeedData) {
        ItemFeedDataEntity.FeedVod feedVod = itemFeedData.getFeedVod();
        final ItemFeedDetailVideoPlayer videoPlayer = view.getVideoFeedPlayer();

        // The cover is loaded into a fresh ImageView, which becomes the player's thumbnail.
        videoPlayer.setThumbImageView(loadCover(feedVod, new ImageView(videoPlayer.getContext())));
        // fitVideoSize gives a two-element array: entry 0 is used as the scale width and entry 1
        // as the height. The player and its frame both get the full screen width and that height.
        int[] fitVideoSize = MediaUtils.fitVideoSize(feedVod.getWidth(), feedVod.getHeight());
        ViewGroup.LayoutParams playerLayoutParams = videoPlayer.getLayoutParams();
        playerLayoutParams.width = ViewUtils.getAppScreenWidth();
        playerLayoutParams.height = fitVideoSize[1];
        videoPlayer.setScaleWidth(fitVideoSize[0]);
        videoPlayer.setScaleHeight(fitVideoSize[1]);
        videoPlayer.setLayoutParams(playerLayoutParams);

        ViewGroup.LayoutParams frameParams = view.getFrameLayoutVideoFeed().getLayoutParams();
        frameParams.width = ViewUtils.getAppScreenWidth();
        frameParams.height = fitVideoSize[1];
        view.getFrameLayoutVideoFeed().setLayoutParams(frameParams);

        videoPlayer.setFeedId(itemFeedData.getFeedId());
        videoPlayer.setVideoKey(videoHelper.getFeedVideoPath(itemFeedData));
        videoPlayer.setUp(videoHelper.getFeedVideoUrl(itemFeedData));
        // The shared mute flag is cleared and then read back, so the player always starts unmuted,
        // at half volume.
        QQWMultiVideoManager.setLocalNeedMute(false);
        videoPlayer.getVideoManager().setNeedMute(QQWMultiVideoManager.getLocalNeedMute());
        videoPlayer.setVolume(0.5f);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setPlayTag("ItemFeedDetailVideoPresenter");
        videoPlayer.setAutoFullWithSize(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);//是否使用全屏动画效果
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setHideCenterPlayButton(true);
        // The title, back, fullscreen, last, next and voice views are all hidden, so the card
        // shows none of these controls.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.getLastView().setVisibility(View.GONE);
        videoPlayer.getNextView().setVisibility(View.GONE);
        videoPlayer.getVoiceView().setVisibility(View.GONE);
        // Both listeners capture this itemFeedData. They are replaced only when bindData runs
        // while the player is not playing.
        videoPlayer.setOnCompletionListener(WatchCompleteAction.create(itemFeedData));
        videoPlayer.setOnTouchDoubleUpCallBack(DoubleClickLikeAction.create(this, itemFeedData));
        // Called last, so playback starts only after the URL, sizes, sound settings and listeners
        // are in place.
        videoPlayer.startPlayLogic();
    }

    /**
     * Loads the cover at the 720 CDN style with center crop. It returns the same ImageView so the
     * result can go straight to setThumbImageView.
     */
    private ImageView loadCover(ItemFeedDataEntity.FeedVod feedVod, ImageView imageView) {
        ImageLoader2.loadWithOptions(
                imageView,
                CdnUrlBuilder.build(
                        FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                        ResourceUtils.toStringSafe(feedVod.getCover()),
                        FlowCDNFileStyle.CDN_STYLE_720,
                        false),
                ImageLoader2.withDefaults(new RequestOptions().transform(new CenterCrop())));
        return imageView;
    }

    /**
     * Loads the same cover at the 256 style as a bitmap. Once the bitmap is ready, it is blurred
     * with radius 20 under the main_bg_40 color into the player's background view, which becomes
     * visible only at that point.
     */
    private void loadBackground(ItemFeedDataEntity.FeedVod feedVod) {
        final ImageView backgroundView = view.getVideoFeedPlayer().getVideoBackground();
        ImageLoader2.loadBitmapInto(
                backgroundView,
                CdnUrlBuilder.build(
                        FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                        ResourceUtils.toStringSafe(feedVod.getCover()),
                        FlowCDNFileStyle.CDN_STYLE_256,
                        false),
                new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        setBlurredBackground(resource, transition);
                    }

                    public void setBlurredBackground(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        backgroundView.setVisibility(View.VISIBLE);
                        Blurry.with(backgroundView.getContext())
                                .radius(20)
                                .color(ResourceUtils.getColor(R.color.main_bg_40))
                                .from(bitmap)
                                .into(backgroundView);
                    }
                });
    }

    void likeFeed(ItemFeedDataEntity itemFeedData) {
        // An already liked feed returns at once, so repeated double taps add at most one like.
        if (itemFeedData.isFeedLikeFlag()) {
            return;
        }

        itemFeedData.setFeedLikeFlag(true);
        ItemFeedDataEntity.Likers likes = itemFeedData.getLikes();
        if (likes == null) {
            likes = new ItemFeedDataEntity.Likers();
        }
        // Example: a total of 4 becomes 5. A missing list is replaced with an empty one, but no
        // liker is added to it.
        likes.setTotal(likes.getTotal() + 1);
        likes.setList(CollectionUtils.nullToEmpty(likes.getList()));
        itemFeedData.setLikes(likes);
        // The flag and count change locally before the request is sent. LikeResponseListener posts
        // DoubleClickLikeEvent only when the response data is non-null.
        UserUtils.likeFeed(itemFeedData, LikeResponseListener.create(itemFeedData));

        if (likeCallback != null) {
            likeCallback.call(itemFeedData);
        }
    }
}
