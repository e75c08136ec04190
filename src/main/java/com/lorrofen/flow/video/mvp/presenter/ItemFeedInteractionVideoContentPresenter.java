/*
 * Presents one interactive-video feed card. It binds a feed entity's video, interaction nodes,
 * cover, likes, comments, share button, brand tags, title, content and follower line to the card's
 * views, and routes taps to the detail screen, profile, location and brand pages. The host must
 * call onPageChanged before bind, because only onPageChanged creates the FeedDetailVideoPlayer,
 * and bind's gesture, background and listener steps dereference it. Likes are applied to the
 * entity and views first and then sent to the feed service. Mute is a process-wide flag in
 * QQWMultiVideoManager that every player reads. onViewRecycled and release4 stop and release
 * playback.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.ExpandableTextView;
import com.lorrofen.flow.commonui.widget.FeaturedLabelSpan;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.event.DoubleClickLikeEvent;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.VideoNode;
import com.lorrofen.flow.data.model.main.request.LikeFeedRequest;
import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer;
import com.lorrofen.flow.feed.video.FeedVideoDetailActivity;
import com.lorrofen.flow.feed.video.interaction.InteractionLayout;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.FeedItemListener;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.activity.LocationDetailActivity;
import com.lorrofen.flow.main.helper.FeedFollowUserHelper;
import com.lorrofen.flow.main.helper.FeedLikeViewHelper;
import com.lorrofen.flow.main.helper.LikeAnimator;
import com.lorrofen.flow.share.ShareHelper;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.lorrofen.flow.tool.utils.GifAutoPlayManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.SimplePageNavigator;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.video.helper.FeedVideoRepository;
import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;
import com.lorrofen.flow.video.mvp.view.ItemFeedInteractionVideoContentView;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;
import com.daltanex.videoplayer.QQWMultiVideoManager;
import com.daltanex.videoplayer.VideoBaseManager;
import com.daltanex.videoplayer.utils.OrientationUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

public class ItemFeedInteractionVideoContentPresenter extends BasePresenter<ItemFeedInteractionVideoContentView, ItemFeedInteractionVideoContentModel>
{
  /**
   * Assigned only in onPageChanged, which creates it once. It stays null until then, and bind
   * dereferences it, so the first bind must come after the first onPageChanged.
   */
  FeedDetailVideoPlayer videoPlayer;
  ItemFeedInteractionVideoContentModel model;
  /**
   * Built in bindGestures on each bind. The cover image and background touch handlers forward to
   * it and check it for null when each event arrives, so they do nothing before the first bind.
   */
  GestureDetector gestureDetector;
  protected OrientationUtils orientationUtils;
  /**
   * Recreated on every bind and used only by prepareInteractNodes to resolve node video paths.
   */
  private FeedVideoRepository videoCacheHelper;
  /**
   * Set to true only when bindVideo pauses the player because GifAutoPlayManager says not to
   * autoplay.
   */
  private boolean pausedByUser;
  private Callback2<String> firstFrameListener;
  private int repeatMode = 1;
  /**
   * Reset to false by bind, onPageChanged and touches on the start or repeat buttons. Set to true
   * only after an interaction option is tapped and the detail screen has been asked to open.
   */
  boolean interactionActive = false;
  /**
   * recyclerview是否已经放置在窗口中
   */
  boolean attached = true;
  /**
   * Receives comment clicks and content clicks. The comment click checks it for null, but the
   * content click in bindExpandableContent calls it directly.
   */
  FeedItemListener interactionListener;
  /**
   * Forwarded to ShareHelper as the share filter on each share-button click.
   */
  rx.functions.Action2<String, Boolean> tagFilter;
  /**
   * Called after a successful like with the entity and the server's cover-like flag.
   */
  private rx.functions.Action2<ItemFeedDataEntity, Boolean> feedFilter;
  FeedRemovalListener shareListener;
  private rx.functions.Action1<View> fullscreenClickAction;
  private rx.functions.Action1<View> commentClickAction;
  rx.functions.Action1<String> shareCallback;
  /**
   * Passed with the interaction nodes to the video container in bindVideo, so set it before bind
   * for it to take effect.
   */
  private int interactPosition;

  public void setFullscreenClickAction(rx.functions.Action1<View> fullscreenClickAction) {
    this.fullscreenClickAction = fullscreenClickAction;
  }

  public void setCommentClickAction(rx.functions.Action1<View> commentClickAction) {
    this.commentClickAction = commentClickAction;
  }

  public void setFeedFilter(rx.functions.Action2<ItemFeedDataEntity, Boolean> feedFilter) {
    this.feedFilter = feedFilter;
  }

  public void setInteractionListener(FeedItemListener interactionListener) {
    this.interactionListener = interactionListener;
  }

  public void setTagFilter(rx.functions.Action2<String, Boolean> tagFilter) {
    this.tagFilter = tagFilter;
  }

  public void setShareListener(FeedRemovalListener shareListener) {
    this.shareListener = shareListener;
  }

  public void setShareCallback(rx.functions.Action1<String> shareCallback) {
    this.shareCallback = shareCallback;
  }

  public void setInteractPosition(int interactPosition) {
    this.interactPosition = interactPosition;
  }

  private final FeedVideoRepository videoKeyHelper;
  private final LikeAnimator likeAnimationHelper;
  private final FeedLikeViewHelper likeHelper;
  private Activity activity;


  /**
   * Builds the like animator and the like-view helper once from the view's sub-views, so both stay
   * tied to this view for the presenter's whole life. videoKeyHelper is also created once here,
   * unlike videoCacheHelper, which is replaced on every bind.
   */
  public ItemFeedInteractionVideoContentPresenter(ItemFeedInteractionVideoContentView view, Activity activity) {
    super(view);
    this.activity = activity;
    videoKeyHelper = new FeedVideoRepository();
    likeAnimationHelper = new LikeAnimator(view.getLikeAnimationLayout());
    likeHelper = new FeedLikeViewHelper(view.getContext(), view.getLayoutFlyLike(), view.getImageLikeButton(),
      view.getLikeTotalView(), view.getLayoutLessLikeView(), view.getAvatarWallLayout());
  }

  public void setFirstFrameListener(Callback2<String> firstFrameListener) {
    this.firstFrameListener = firstFrameListener;
  }

  @Override
  public void bind(ItemFeedInteractionVideoContentModel model) {
    interactionActive = false;
    attached = true;
    this.model = model;
    RecyclerViewUtils.enableFullSpan(view);
    new FeedDetailVideoPlayer(view.getContext());
    // An empty or null place name hides the whole address row and leaves its text empty.
    boolean hasPlace = !TextUtils.isEmpty(model.getItemFeedData().getPlaceName());
    view.getTextFeedAddressInfo().setText(!hasPlace ? "" : model.getItemFeedData().getPlaceName());
    view.getFeedAddressLayout().setVisibility(hasPlace ? View.VISIBLE : View.GONE);
    view.getFeedAddressLayout().setOnClickListener(v -> {
      // The source tag depends on the page type: CITY_SINGLE gives "city", FOLLOW gives "mark",
      // and any other page gives an empty string. The tag is logged before the location page
      // opens.
      String source = "";
      if (model.getFeedPageType() == FeedPageType.CITY_SINGLE) {
        source = "city";
      } else if (model.getFeedPageType() == FeedPageType.FOLLOW) {
        source = "mark";
      }
      FlowUBCClick.locationClick(source, model.getItemFeedData().getFeedId(), model.getItemFeedData().getFeedType(),
        model.getItemFeedData().getUserId(), model.getFeedPageType().ordinal());
      LocationDetailActivity.startLocationDetail(model.getItemFeedData().getPlaceId(), model.getItemFeedData().getPlaceName());
    });

    ItemFeedDataEntity itemFeedData = model.getItemFeedData();
    // Replaced here so each bind resolves node paths with a fresh repository.
    videoCacheHelper = new FeedVideoRepository();

    bindGestures(model);
    bindBrandTags(model);
    bindVideo(itemFeedData);
    bindVideoBackground(itemFeedData.getFeedVod());
    bindVideoListeners(model);
    bindLikes(model);
    bindComments(model);
    bindShareButton(model);
    likeHelper.bindLikes(model.getItemFeedData(), model.getFeedPageType(), model.isEmptyFollow());
    bindFollowUsers(model.getItemFeedData(), model.getItemFeedData().getFeedFollowUserInfo(), model.getFeedPageType().ordinal());
    bindTitleAndContent(model, model.getItemFeedData());
  }

  /**
   * Creates the player lazily with the host activity and gives it a fixed view id, so later page
   * changes reuse the same instance. The page index is stored as the play position, which
   * openFeedDetail passes on to the detail screen.
   */
  public void onPageChanged(BaseRecycleAdapter.BaseViewHolder holder, int pageSelect) {
    if (videoPlayer == null) {
      videoPlayer = new FeedDetailVideoPlayer(activity);
      videoPlayer.setId(R.id.feed_video_player);
    }

    videoPlayer.setPlayPosition(pageSelect);
    interactionActive = false;
  }

  /**
   * Does nothing when the feed has no interaction nodes. In that case the player keeps whatever
   * cover, size, key and listeners an earlier bind gave it.
   */
  private void bindVideo(ItemFeedDataEntity itemFeedData) {
    if (itemFeedData.getInteractVod() != null) {
      ItemFeedDataEntity.FeedVod videoModel = itemFeedData.getFeedVod();
      // Each bind creates a new ImageView for the cover. loadCoverImage routes its touches to the
      // gesture detector, so taps on the cover still like or open the detail.
      videoPlayer.setThumbImageView(loadCoverImage(videoModel, new ImageView(videoPlayer.getContext())));
      // The follow-interaction icon shows only for feed type 10.
      view.getTextViewFollowInteractionIcon().setVisibility(itemFeedData.getFeedType() == 10 ? View.VISIBLE : View.GONE);
      videoPlayer.setOnFirstFrame(firstFrameListener);
      videoPlayer.getVoiceView().setVisibility(View.VISIBLE);
      // The volume and both voice icons come from the process-wide mute flag, so a card bound
      // after another card was toggled matches that toggle.
      videoPlayer.setVolume(videoPlayer.getVideoManager().getVolume());
      videoPlayer.getVideoManager().setNeedMute(QQWMultiVideoManager.getLocalNeedMute());
      videoPlayer.getVoiceView().setImageResource(QQWMultiVideoManager.getLocalNeedMute() ? R.drawable.icon_voice_off : R.drawable.icon_voice_on);
      videoPlayer.getmLoadingVoiceImage().setImageResource(!QQWMultiVideoManager.getLocalNeedMute() ? R.drawable.icon_voice_on : R.drawable.icon_voice_off);
      // Both voice buttons restart the controller's auto-hide timer before toggling. This keeps
      // the controls on screen while the user presses them.
      videoPlayer.getVoiceView().setOnClickListener(v -> {
        videoPlayer.startDismissControlViewTimer();
        toggleVoice(videoPlayer);
      });
      videoPlayer.getmLoadingVoiceView().setOnClickListener(v -> {
        videoPlayer.startDismissControlViewTimer();
        toggleVoice(videoPlayer);
      });
      int duration = (int) itemFeedData.getFeedVod().getDuration();
      videoPlayer.setVideoDuration(duration);
      // Width over height picks the display size. For 1920x1080 the ratio is 1.778, which takes
      // the first branch: on a 1080-px screen the height is 1080/1.77 = 610 and the width is
      // 610.2*1.778 = 1084. For 720x1280 the ratio is 0.5625, which is at or below 0.75: the
      // height is 1080/0.75 = 1440 and the width is 1440*0.5625 = 810. Anything in between gets a
      // 1080x1080 square.
      float videoRatio = 1.0F * videoModel.getWidth() / videoModel.getHeight();
      float videoDisplayHeight;
      //宽高比大于16:9 按照屏幕宽度按照16:9计算高度显示 超出隐藏
      if (videoRatio >= 1.77F) {
        videoDisplayHeight = ViewUtils.getAppScreenWidth() / 1.77F;
        float videoDisplayWidth = videoDisplayHeight * videoRatio;
        videoPlayer.setScaleWidth((int) videoDisplayWidth);
        videoPlayer.setScaleHeight((int) videoDisplayHeight);
      } else if (videoRatio <= 0.75F) {
        videoDisplayHeight = ViewUtils.getAppScreenWidth() / 0.75F;
        float videoDisplayWidth = videoDisplayHeight * videoRatio;
        videoPlayer.setScaleWidth((int) videoDisplayWidth);
        videoPlayer.setScaleHeight((int) videoDisplayHeight);
      } else {
        videoDisplayHeight = ViewUtils.getAppScreenWidth();
        videoPlayer.setScaleWidth(ViewUtils.getAppScreenWidth());
        videoPlayer.setScaleHeight(ViewUtils.getAppScreenWidth());
      }
      // The container always spans the screen width and takes the computed height, while the
      // player's scale size can be wider than the screen.
      view.getVideoContainer().getLayoutParams().width = ViewUtils.getAppScreenWidth();
      view.getVideoContainer().getLayoutParams().height = (int) videoDisplayHeight;
      view.getVideoContainer().setVideoPlayer(videoPlayer);
      videoPlayer.setCrop(false);
      videoPlayer.setFeedId(itemFeedData.getFeedId());
      // The key comes from FeedVideoRepository. onViewRecycled later uses the same key to find and
      // pause this video's download task.
      videoPlayer.setVideoKey(videoKeyHelper.getFeedVideoPath(itemFeedData));
      videoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
      videoPlayer.setVisibleController(View.VISIBLE);
      videoPlayer.setReleaseWhenLossAudio(false);
      videoPlayer.setPlayTag(ItemFeedInteractionVideoContentPresenter.class.getSimpleName());
      videoPlayer.setRepeatMode(VideoBaseManager.RepeatMode.REPEAT_MODE_OFF.getType());
      //prepare interactions
      List<VideoNode> videoNodes = prepareInteractNodes(itemFeedData);
      view.getVideoContainer().setDataAt(videoNodes, interactPosition);
      // The bottom progress container is both made transparent and hidden.
      videoPlayer.getBottomContainer().setAlpha(0);
      videoPlayer.getBottomContainer().setVisibility(View.GONE);

      // When autoplay is off, the player is paused and a 60dp start button is centred. Tapping it
      // opens the detail screen with node id "-001" instead of starting playback in the card.
      if (!GifAutoPlayManager.INSTANCE.shouldAutoPlay()) {
        videoPlayer.onVideoPause();
        pausedByUser = true;
        videoPlayer.getLoadingView().setVisibility(View.GONE);
        videoPlayer.getStartButton().setVisibility(View.VISIBLE);
        ((ImageView) videoPlayer.getStartButton()).setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPxFromApp(60), ViewUtils.dpToPxFromApp(60));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        videoPlayer.getStartButton().setLayoutParams(layoutParams);
        videoPlayer.getStartButton().setOnClickListener(v -> openFeedDetail(itemFeedData, "-001"));
      }
    }
  }

  /**
   * 切换声音
   *
   * @param videoPlayer videoPlayer
   */
  void toggleVoice(FeedDetailVideoPlayer videoPlayer) {
    // Flips the process-wide mute flag and the player's own mute together. Both voice icons are
    // updated so the normal and loading controls agree.
    if (QQWMultiVideoManager.getLocalNeedMute()) {
      videoPlayer.getVideoManager().setNeedMute(false);
      QQWMultiVideoManager.setLocalNeedMute(false);
      videoPlayer.getVoiceView().setImageResource(R.drawable.icon_voice_on);
      videoPlayer.getmLoadingVoiceImage().setImageResource(R.drawable.icon_voice_on);
    } else {
      videoPlayer.getVideoManager().setNeedMute(true);
      QQWMultiVideoManager.setLocalNeedMute(true);
      videoPlayer.getVoiceView().setImageResource(R.drawable.icon_voice_off);
      videoPlayer.getmLoadingVoiceImage().setImageResource(R.drawable.icon_voice_off);
    }
  }

  /**
   * Each call creates a new Timer whose thread runs ReplayTimerTask once, 5000 ms later. The task
   * runs off the main thread.
   */
  private void scheduleReplay() {
    Timer timer = new Timer();
    // The timer itself is handed to the task along with this presenter.
    timer.schedule(new ReplayTimerTask(this, timer), 5000L);
  }

  /**
   * Only feed types 2 and 10 open the detail screen. Any other type makes the call a no-op. The
   * current playback position is written into the entity's FeedVod first, and the page index from
   * onPageChanged is passed along, so the detail screen can use both.
   */
  void openFeedDetail(ItemFeedDataEntity itemFeedData, String nodeId) {
    if (itemFeedData.getFeedType() == 2 ||
      itemFeedData.getFeedType() == 10) {
      itemFeedData.getFeedVod().setCurrentPosition(videoPlayer.getCurrentPositionWhenPlaying());
      int lastPlayPosition = videoPlayer.getPlayPosition();
      FeedVideoDetailActivity.startWithChooseIdAndPosition(view.getContext(), itemFeedData, FeedPageType.FOLLOW, nodeId, lastPlayPosition);
    }
  }

  @Override
  public void onViewRecycled(BaseRecycleAdapter.BaseViewHolder holder) {
    attached = false;

    if (!videoPlayer.isRelease()) {
      videoPlayer.onVideoPause();
      videoPlayer.release();
    }

    DownloadTask videoDownloadTask = FlowApplication.getDownloadManager().getTask(videoPlayer.getKey());

    if (videoDownloadTask != null) {
      videoDownloadTask.pause();
    }
  }

  private void bindGestures(final ItemFeedInteractionVideoContentModel model) {
    gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {

      @Override
      public boolean onDoubleTap(MotionEvent motionEvent) {
        playLikeAnimation();
        likeFeed(model, true);
        return true;
      }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (videoPlayer != null) {
          openFeedDetail(model.getItemFeedData(), "-001");
        }
        return true;
      }

    });

    // Every touch on the player goes through the detector, so single and double taps are
    // recognised on the video surface.
    videoPlayer.setVideoPlayerOnTouchListener((v, event) -> {
      gestureDetector.onTouchEvent(event);
    });
    videoPlayer.getFullscreenButton().setOnClickListener(v -> openFeedDetail(model.getItemFeedData(), "-001"));
  }


  private void bindBrandTags(ItemFeedInteractionVideoContentModel model) {
    // A missing entity or video leaves the tag container untouched, including tags from a previous
    // bind.
    if (model.getItemFeedData() == null || model.getItemFeedData().getFeedVod() == null) {
      return;
    }

    List<ItemFeedDataEntity.BrandTag> brandTagList = model.getItemFeedData().getFeedVod().getBrands();
    view.getBrandTagContainer().showBreath();
    view.getBrandTagContainer().setTagModels(brandTagList);
    // showTags is posted to run in a later UI-thread message, after the tag models set above.
    // Tapping a tag opens the brand's feed page by brand name.
    view.getBrandTagContainer().post(() -> view.getBrandTagContainer().showTags(false, true,
      new DragTagViewGroup.TagClickListener() {
        @Override
        public void onTagClick(DragTagViewGroup group, ItemFeedDataEntity.BrandTag tag) {
          SimplePageNavigator.openBrandFeedDetail(tag.getBrandName());
        }

        @Override
        public void onTagLongPress(DragTagViewGroup group) {
        }
      }));

  }

  private void bindShareButton(ItemFeedInteractionVideoContentModel model) {
    view.getImageShareButton().setImageResource(R.drawable.icon_share);
    view.getImageShareButton().setOnClickListener(v -> {
      // Fast repeated taps are ignored. A click is also dropped when no running activity can be
      // found for the view, because the share UI needs one.
      if (ClickUtils.isFastDoubleClick()) {
        return;
      }
      Activity currentActivity = ContextHolder.getActivityFromView(view);
      if (currentActivity == null || currentActivity.isFinishing()) {
        return;
      }
      FeedExposureTracker statisticsHelper = model.getStatisticsHelper();
      // The exposure id is empty when the model has no tracker.
      String exposureEid = statisticsHelper != null ? statisticsHelper.getExposureEid(model.getItemFeedData().getFeedId()) : "";
      ItemFeedDataEntity itemFeedData = model.getItemFeedData();
      ShareHelper.ShareParams shareConfig = ShareHelper.ShareParams.builder()
        .activity(currentActivity)
        .feedData(model.getItemFeedData())
        .feedId(itemFeedData.getFeedId())
        .userId(itemFeedData.getUserId())
        .shareFilter(tagFilter)
        .privateShow(itemFeedData.isPrivateShow())
        .feedRemovalListener(shareListener)
        .shareContent(new ShareHelper.ShareContent(itemFeedData.getContent()))
        .forbidDownload(itemFeedData.isForbidDownload())
        .exposureEid(exposureEid)
        .feedData(itemFeedData)
        .actionCallback(shareCallback)
        .source("bottom")
        .pageType(FeedPageType.FOLLOW.ordinal())
        .onShareSuccess(ignored -> StatisticsReporter.reportShare(
          StatisticsReporter.toPageType(model.getFeedPageType(), model.isEmptyFollow()), getStatisticsPosition(model)))
        .pageType(model.getFeedPageType().ordinal())
        .build();
      // The share-success hook reports a share with the page type and the tracker's channel
      // position, which is -1 without a tracker.
      ShareHelper.getInstance().share(currentActivity, shareConfig);
    });
  }

  private void playLikeAnimation() {
    likeAnimationHelper.playAnimation();
  }

  private void bindComments(ItemFeedInteractionVideoContentModel model) {

    // Opens the feed through the listener with the comment flag set to true. Nothing happens when
    // no listener is set.
    view.getCommentLayout().setOnClickListener(v -> {
      if (interactionListener != null) {
        interactionListener.onFeedItemClick(model.getItemFeedData(), true, model.getFeedPageType());
      }
    });

    ItemFeedDataEntity itemFeedData = model.getItemFeedData();
    if (itemFeedData != null) {
      ItemFeedDataEntity.Comments comments = itemFeedData.getComments();
      // A missing comments object or a total of zero hides the count.
      if (comments != null && comments.getTotal() > 0) {
        view.getCommentCountText().setText(FormatUtils.formatCount(comments.getTotal()));
        view.getCommentCountText().setVisibility(View.VISIBLE);
      } else {
        view.getCommentCountText().setVisibility(View.GONE);
      }
    }
  }

  private void bindLikes(ItemFeedInteractionVideoContentModel model) {
    ItemFeedDataEntity itemFeedData = model.getItemFeedData();
    // The button icon and count reflect the entity at bind time.
    view.getImageLikeButton().setImageResource(itemFeedData.isFeedLikeFlag() ? R.drawable.icon_feed_like_select : R.drawable.icon_feed_like);
    ItemFeedDataEntity.Likers likers = model.getItemFeedData().getLikes();
    if (likers != null && likers.getTotal() > 0) {
      view.getLikeCountText().setText(FormatUtils.formatCount(likers.getTotal()));
      view.getLikeCountText().setVisibility(View.VISIBLE);
    } else {
      view.getLikeCountText().setVisibility(View.GONE);
    }
    // The listener reads the like flag when clicked, not at bind time. After likeFeed sets the
    // flag, the next click goes to dislikeFeed.
    view.getLikeLayout().setOnClickListener(v -> {
      if (itemFeedData.isFeedLikeFlag()) {
        dislikeFeed(model);
      } else {
        likeFeed(model, false);
      }
    });
  }


  /**
   * Feeds without an id are ignored. The helper views and the entity flag are updated before the
   * request is sent. The count text falls back to the "click to like" string when the likers total
   * is zero or missing.
   */
  final void dislikeFeed(final ItemFeedInteractionVideoContentModel model) {
    if (!TextUtils.isEmpty(model.getItemFeedData().getFeedId())) {
      FlowUBCFeedDetail.eventLike(model.getFeedPageType().ordinal(), "btn", "0", model.getItemFeedData().getFeedId(),
        model.getItemFeedData().getFeedType(), model.getItemFeedData().getUserId(), -1);
      likeHelper.onUnlikeClick(model.getItemFeedData(), model.getFeedPageType(), model.isEmptyFollow());
      ItemFeedDataEntity.Likers likers = model.getItemFeedData().getLikes();
      model.getItemFeedData().setFeedLikeFlag(false);
      if (likers != null && likers.getTotal() > 0) {
        view.getLikeCountText().setText(FormatUtils.formatCount(likers.getTotal()));
      } else {
        view.getLikeCountText().setText(ResourceUtils.getString(R.string.text_click_like));
      }
      CommonPostBody body = buildLikeBody(model);
      FlowApplication.getHttpManager().getFeedService().disLikeTheFeed(body)
        .enqueue(new RepeatLoginResponseListener<CommonResponse>() {
          @Override
          public void success(CommonResponse response) {
            //-1是取消点赞
            likeHelper.cacheLikeData(model.getItemFeedData().getLikesLatest3(), model.feedId(), -1);
          }
        });
    }
  }

  private void bindVideoListeners(ItemFeedInteractionVideoContentModel model) {


    final ItemFeedDataEntity itemFeedData = model.getItemFeedData();
    // Tapping an interaction option opens the detail screen at that node's tree id, then marks the
    // card as being in an interaction.
    view.getVideoContainer().setOnInteractionItemClick(new InteractionLayout.OnInteractionItemClickListener() {
      @Override
      public void onItemClick(VideoNode node) {
        //点击交互选项
        openFeedDetail(itemFeedData, node.getTreeId());
        interactionActive = true;
      }
    });
    videoPlayer.setVideoPlayerStateListener(new FeedDetailVideoPlayer.PlayerStateListener() {
      @Override
      public void onProgress2(int currentLeftSeconds) {

      }

      // When playback finishes, a replay is scheduled through a timer, not started immediately.
      @Override
      public void onAutoComplete2() {
        scheduleReplay();
      }

      @Override
      public void onPrepared2() {
        videoPlayer.setVisibleController(View.VISIBLE);
        videoPlayer.setProgressBarVisible(View.GONE);
      }
    });
    // Both touch listeners return false, so the touch still reaches the start and repeat buttons'
    // own click handling after the flag and controller reset.
    videoPlayer.getStartButton().setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        interactionActive = false;
        videoPlayer.setVisibleController(View.VISIBLE);
        videoPlayer.setProgressBarVisible(View.GONE);
        return false;
      }
    });
    view.getVideoContainer().getRepeat().setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        interactionActive = false;
        videoPlayer.setVisibleController(View.VISIBLE);
        videoPlayer.setProgressBarVisible(View.GONE);
        return false;
      }
    });
  }


  private void bindVideoBackground(ItemFeedDataEntity.FeedVod feedVod) {
    // The background consumes every touch and forwards it to the gesture detector, so taps on it
    // are handled like taps on the video.
    ImageView videoBackground = videoPlayer.getVideoBackground();
    videoBackground.setOnTouchListener((v, event) -> {
      if (gestureDetector != null) {
        gestureDetector.onTouchEvent(event);
      }
      return true;
    });
    videoBackground.setVisibility(View.VISIBLE);
    videoBackground.setBackgroundColor(ResourceUtils.getColor(R.color.black_131314));
  }

  /**
   * Routes the cover's touches to the detector, then loads the 720-style CDN cover with a centre
   * crop into the given view and returns that same view.
   */
  private ImageView loadCoverImage(ItemFeedDataEntity.FeedVod videoModel, ImageView image) {
    image.setOnTouchListener((v, event) -> {
      if (gestureDetector != null) {
        gestureDetector.onTouchEvent(event);
      }
      return true;
    });
    String coverUrl = buildCoverUrl(videoModel.getCover());
    ImageLoader2.loadWithOptions(image, coverUrl, ImageLoader2.withDefaults(new RequestOptions().transform(new CenterCrop())));
    return image;
  }

  private String buildCoverUrl(String cover) {
    return CdnUrlBuilder.build(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(cover), FlowCDNFileStyle.CDN_STYLE_720, false);
  }

  /**
   * The isConvert flag is kept on the entity, so node paths are resolved only once per entity even
   * though the repository is recreated on every bind. Later binds return the list as already
   * converted.
   */
  private List<VideoNode> prepareInteractNodes(ItemFeedDataEntity itemFeedData) {
    List<VideoNode> interactVod = itemFeedData.getInteractVod();
    if (!itemFeedData.isConvert) {
      for (VideoNode node : interactVod) {
        videoCacheHelper.getNodeVideoUrl(node);
        node.setVideoPath(videoCacheHelper.getNodeVideoUrl(node));
      }
      itemFeedData.isConvert = true;
    }
    return interactVod;
  }

  /**
   * 喜欢动态
   */
  public void likeFeed(final ItemFeedInteractionVideoContentModel model, boolean isDoubleClick) {
    final ItemFeedDataEntity itemFeedData = model.getItemFeedData();
    if (itemFeedData.isFeedLikeFlag() ||
      TextUtils.isEmpty(itemFeedData.getFeedId())) {
      return;
    }
    if (isDoubleClick) {
      // The early return above guarantees the flag is false here, so a double tap logs the "1"
      // event from the video.
      if (itemFeedData.isFeedLikeFlag()) {
        //取消点赞ubc事件
        FlowUBCFeedDetail.eventLike(model.getFeedPageType().ordinal(), "video", "0", model.getItemFeedData().getFeedId(),
          model.getItemFeedData().getFeedType(), model.getItemFeedData().getUserId(), -1);
      } else {
        //双击点赞ubc事件
        FlowUBCFeedDetail.eventLike(model.getFeedPageType().ordinal(), "video", "1", model.getItemFeedData().getFeedId(),
          model.getItemFeedData().getFeedType(), model.getItemFeedData().getUserId(), -1);
      }

    } else {
      //点击点赞按钮ubc事件
      FlowUBCFeedDetail.eventLike(model.getFeedPageType().ordinal(), "btn", "1", model.getItemFeedData().getFeedId(),
        model.getItemFeedData().getFeedType(), model.getItemFeedData().getUserId(), -1);
    }

    likeHelper.onLikeClick(model.getItemFeedData(), model.getFeedPageType(), model.isEmptyFollow());
    ItemFeedDataEntity.Likers likers = model.getItemFeedData().getLikes();
    model.getItemFeedData().setFeedLikeFlag(true);
    if (likers != null) {
      view.getLikeCountText().setText(FormatUtils.formatCount(likers.getTotal()));
    }

    CommonPostBody body = buildLikeBody(model);
    FlowApplication.getHttpManager().getFeedService().likeTheFeed(body)
      .enqueue(new RepeatLoginResponseListener<FeedLikeResponse>() {
        @Override
        public void success(FeedLikeResponse feedLikeResponse) {
          // The cover-like flag from the response goes to the feed filter. The event bus then
          // announces a like for this feed id, and the latest likers are cached with +1.
          if (feedFilter != null) {
            feedFilter.call(model.getItemFeedData(), feedLikeResponse.getData().isCoverLikeFlag());
          }
          EventBus.getDefault().post(new DoubleClickLikeEvent(model.getItemFeedData().getFeedId(), true));
          likeHelper.cacheLikeData(model.getItemFeedData().getLikesLatest3(), model.feedId(), 1);
          StatisticsReporter.reportLike(StatisticsReporter.toPageType(model.getFeedPageType(), model.isEmptyFollow()), getStatisticsPosition(model));
        }

        @Override
        public void failure(int errorCode) {
          super.failure(errorCode);
          likeHelper.onUnlikeClick(model.getItemFeedData(), model.getFeedPageType(), model.isEmptyFollow());
        }
      });
  }

  @NonNull
  private CommonPostBody buildLikeBody(ItemFeedInteractionVideoContentModel model) {
    String feedId = model.getItemFeedData().getFeedId();
    long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
    String statisticsParam = getStatisticsParam(model);


    LikeFeedRequest body = new LikeFeedRequest(currentUserId, feedId, statisticsParam);
    return new CommonPostBody(body);
  }

  private String getStatisticsParam(ItemFeedInteractionVideoContentModel model) {
    String feedId = model.getItemFeedData().getFeedId();
    FeedExposureTracker statisticsHelper = model.getStatisticsHelper();
    return statisticsHelper == null ? "" : statisticsHelper.getExposureEid(feedId);
  }

  /**
   * Returns the tracker's exposure channel id, or -1 when the model has no tracker.
   */
  final int getStatisticsPosition(ItemFeedInteractionVideoContentModel model) {
    String feedId = model.getItemFeedData().getFeedId();
    FeedExposureTracker statisticsHelper = model.getStatisticsHelper();
    return statisticsHelper == null ? -1 : statisticsHelper.getExposureChannelId(feedId);
  }

  @Override
  public void release4() {
    videoPlayer.getCurrentPlayer().release();
    if (orientationUtils != null) {
      orientationUtils.releaseListener();
      orientationUtils = null;
    }
    super.release4();
  }

  private void bindTitleAndContent(ItemFeedInteractionVideoContentModel model, ItemFeedDataEntity itemFeedData) {
    if (itemFeedData == null || model == null) {
      return;
    }
    boolean emptyTitle = TextUtils.isEmpty(itemFeedData.getTitle());
    view.getTextFeedTitle().setVisibility(emptyTitle ? View.GONE : View.VISIBLE);

    if (!emptyTitle) {
      SpannableStringBuilder title = buildTitle(itemFeedData);
      if (title != null) {
        view.getTextFeedTitle().setText(title);
      }
    }

    //修正精选标签
    if (TextUtils.isEmpty(itemFeedData.getContent()) && itemFeedData.isSelected()) {
      itemFeedData.setSelected(false);
    }
    boolean hiddenContent = TextUtils.isEmpty(itemFeedData.getContent()) && !itemFeedData.isSelected();
    view.getTextFeedContent().setVisibility(hiddenContent ? View.GONE : View.VISIBLE);

    if (emptyTitle && hiddenContent) {
      view.getTitleSpace().setVisibility(View.GONE);
    }

    // This repeats the hiddenContent test, so content spans are built only when the content view
    // is visible.
    if (!(TextUtils.isEmpty(itemFeedData.getContent()) && !itemFeedData.isSelected())) {
      SpannableStringBuilder content = buildContent(itemFeedData, model);
      bindExpandableContent(model, itemFeedData, content);
      view.getTextFeedContent().setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  private void bindExpandableContent(final ItemFeedInteractionVideoContentModel model, final ItemFeedDataEntity itemFeedData, SpannableStringBuilder content) {
    // If the expandable setup throws, the content is set as plain text without the expand
    // behaviour.
    try {
      view.getTextFeedContent().setExpandListener(new ExpandableTextView.ExpandListener() {
        @Override
        public void onExpand(ExpandableTextView view) {
          model.setExpandState(1);
        }

        @Override
        public void onShrink(ExpandableTextView view) {

        }
      });
      view.getTextFeedContent().setShrinkEnabled(false);
      // The text measures against the screen width minus 32dp, for example 1080 - 96 = 984 px at
      // 3x density.
      int width = ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(32F);
      view.getTextFeedContent().setContent(content, width, model.getExpandState());
    } catch (Exception e) {
      e.printStackTrace();
      view.getTextFeedContent().setText(content);
    }
    // Clicks do nothing when the content is empty. The first click on collapsed, expandable text
    // expands it and records state 1, and later clicks open the feed through the listener.
    view.getTextFeedContent().setOnClickListener(v -> {
      if (!TextUtils.isEmpty(itemFeedData.getContent())) {
        if (view.getTextFeedContent().isExpandable() && model.getExpandState() == 0) {
          model.setExpandState(1);
          view.getTextFeedContent().expand();
        } else {
          interactionListener.onFeedItemClick(itemFeedData, false, model.getFeedPageType());
        }
      }
    });
  }

  /**
   * A featured title gets a "1\t" prefix, and the FeaturedLabelSpan draws over its first
   * character. "Sunset" becomes "1\tSunset", with the label covering the "1".
   */
  private SpannableStringBuilder buildTitle(ItemFeedDataEntity itemFeedData) {
    String titleStr = TextUtils.isEmpty(itemFeedData.getTitle()) ? "" : itemFeedData.getTitle();
    if (itemFeedData.isSelected()) {
      titleStr = "1\t" + titleStr;
    }
    SpannableStringBuilder ssb = new SpannableStringBuilder(titleStr);
    if (itemFeedData.isSelected()) {
      ssb.setSpan(new FeaturedLabelSpan(view.getContext(), R.drawable.labe_video_featured_n), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return ssb;
  }

  /**
   * 构建内容
   */
  private SpannableStringBuilder buildContent(ItemFeedDataEntity itemFeedData, ItemFeedInteractionVideoContentModel model) {
    // For most pages the text is the nickname, a tab, then the content. For "Ann" and "hi" that
    // gives "Ann\thi". FOLLOW and CITY pages use the content alone, and empty content always gives
    // an empty string.
    String nickName = TextUtils.isEmpty(itemFeedData.getContent()) ? "" : itemFeedData.getNickName();

    String contentStr = TextUtils.isEmpty(itemFeedData.getContent()) ? "" :
      nickName
        + "\t" + itemFeedData.getContent();

    boolean needReplaceWithNickName = model.getFeedPageType() == FeedPageType.FOLLOW || model.getFeedPageType() == FeedPageType.CITY;
    if (needReplaceWithNickName) {
      contentStr = TextUtils.isEmpty(itemFeedData.getContent()) ? "" : itemFeedData.getContent();
    }

    //展示话题类型
    boolean showTopic = model.getFeedPageType() != FeedPageType.SUBJECT;
    SpannableStringBuilder topicSpan = FeedViewUtils.applyTopicSpans(view.getTextFeedContent(), contentStr, itemFeedData.getTopics(), itemFeedData.getSpecialTopics(), showTopic);

    //@高亮
    SpannableStringBuilder contentSpan = FeedViewUtils.applyAtFriendSpansWithUbc(view.getTextFeedContent(), itemFeedData.getTouchUserDetailList(), contentStr, topicSpan, model.getFeedPageType(), model.isEmptyFollow(), itemFeedData);

    //标注有动图的话题
    FeedViewUtils.insertTopicIcons(getMovementTopics(itemFeedData.getSpecialTopics()), contentSpan, contentSpan.toString());

    // Only pages that prefixed the nickname get it made bold and clickable.
    if (!needReplaceWithNickName) {
      return highlightNickname(itemFeedData, contentSpan, model);
    }

    return contentSpan;
  }

  private List<String> getMovementTopics(List<RecChannelFeedResponse.RecoTopic> specialTopics) {
    if (ObjectUtils.isEmpty2(specialTopics)) {
      return Collections.emptyList();
    }
    List<String> movementTopics = new ArrayList<>();
    for (RecChannelFeedResponse.RecoTopic specialTopic : specialTopics) {
      if (specialTopic.shouldShowMovement() && ObjectUtils.isNotEmpty(specialTopic.getTopicName())) {
        movementTopics.add(specialTopic.getTopicName());
      }
    }

    return movementTopics;
  }

  /**
   * Content that is empty is returned unchanged. The bold and clickable spans cover the nickname
   * plus the following tab: for "Ann" the range is 0 to 4. The range shifts by one when the feed
   * is featured, giving 1 to 5.
   */
  private SpannableStringBuilder highlightNickname(final ItemFeedDataEntity itemFeedData, SpannableStringBuilder ssb, final ItemFeedInteractionVideoContentModel model) {
    if (!TextUtils.isEmpty(itemFeedData.getContent())) {
      int startIndex = 0;
      if (itemFeedData.isSelected()) {
        startIndex = 1;
      }
      ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + itemFeedData.getNickName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      ssb.setSpan(new ClickableSpan() {

        @Override
        public void onClick(View widget) {
          // Logs an avatar click with the "remind" source before opening the author's profile.
          FlowUBCClick.avatarClick("remind", itemFeedData.getFeedId(), itemFeedData.getFeedType(), itemFeedData.getUserId(), model.getFeedPageType().ordinal(), itemFeedData.getUserId());
          ProfileHelper.openProfile(widget.getContext(), itemFeedData.getUserId(), model.getFeedPageType(), model.isEmptyFollow());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          // The nickname is drawn in the dark colour without the default link underline.
          ds.setColor(ResourceUtils.getColor(R.color.dark));
          ds.setUnderlineText(false);
        }
      }, startIndex, startIndex + itemFeedData.getNickName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    return ssb;
  }

  /**
   * The follower line is hidden and cleared when there is no follow info or its list is empty.
   * Otherwise the line-count limit is lifted, the non-null users are copied into new
   * FeedFollowUser objects by id and nickname, and the built text is shown. The view is hidden
   * again if the built text is null.
   */
  private void bindFollowUsers(ItemFeedDataEntity itemFeedData, ItemFeedDataEntity.FeedFollowUserInfo feedFollowUserInfo, int feedPageType) {
    boolean hasFollowUser = feedFollowUserInfo != null && ObjectUtils.isNotEmpty(feedFollowUserInfo.getList());
    view.getTextLikeExtractFineness().setVisibility(hasFollowUser ? View.VISIBLE : View.GONE);
    if (!hasFollowUser) {
      view.getTextLikeExtractFineness().setText("");
    } else {
      view.getTextLikeExtractFineness().setMaxLines(Integer.MAX_VALUE);
      LinkedList<ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser> modifyFollowUserList = new LinkedList<>();
      if (feedFollowUserInfo != null) {
        for (int i = 0; i < feedFollowUserInfo.getList().size(); i++) {
          ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser followUser = feedFollowUserInfo.getList().get(i);
          if (followUser != null) {
            modifyFollowUserList.add(new ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser(followUser.getUserId(), followUser.getNickName()));
          }
        }

        SpannableStringBuilder linkText = FeedFollowUserHelper.buildFollowUserText(true, ResourceUtils.getColor(R.color.dark), feedFollowUserInfo.getDesc(), modifyFollowUserList, itemFeedData, feedPageType);
        view.getTextLikeExtractFineness().setVisibility(linkText != null ? View.VISIBLE : View.GONE);
        view.getTextLikeExtractFineness().setText(linkText != null ? linkText : "");
        // Link movement makes the user names tappable, and the transparent highlight stops a
        // coloured box appearing on tap.
        view.getTextLikeExtractFineness().setMovementMethod(LinkMovementMethod.getInstance());
        view.getTextLikeExtractFineness().setHighlightColor(ContextCompat.getColor(ContextHolder.getContext(),
          android.R.color.transparent));
      }
    }
  }

  /**
   * Returns null until onPageChanged has run.
   */
  public FeedDetailVideoPlayer getVideoPlayer() {
    return videoPlayer;
  }
}
