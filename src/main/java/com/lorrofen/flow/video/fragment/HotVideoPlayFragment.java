/*
 * Plays one long video per screen. It reads the starting feed from the launching intent, plays it
 * in a feed-detail player, and shows author info, a play-info header, a list of recommended or
 * watch-later feeds, and a comment thread with an emoji input bar. For the VIDEO_LATER page type,
 * feed switching walks HotVideoManager entries by index; otherwise it moves forward through
 * recommendFeeds and back through feedHistory. Each switch reports progress for the old feed,
 * swaps currentFeed, rebuilds the list through loadCurrentFeed, and restarts playback through
 * playFeed.
 */
package com.lorrofen.flow.video.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.controller.CommentController;
import com.lorrofen.flow.comment.click.CommentClickHandler;
import com.lorrofen.flow.comment.helper.CommentAdapterHelper;
import com.lorrofen.flow.comment.helper.CommentManager;
import com.lorrofen.flow.comment.helper.FeedCommentController;
import com.lorrofen.flow.comment.helper.HotVideoFeedBinder;
import com.lorrofen.flow.comment.helper.ItemHotVideoInfoBinder;
import com.lorrofen.flow.comment.helper.ItemVideoLookAfterPresenter;
import com.lorrofen.flow.comment.helper.Level2CommentHelper2;
import com.lorrofen.flow.comment.helper.Level2CommentHelper;
import com.lorrofen.flow.comment.helper.Level2CommentHelper3;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.CommentEmojiModel;
import com.lorrofen.flow.comment.mvp.model.SendCommentBottomModel;
import com.lorrofen.flow.comment.mvp.presenter.CommentEmojiPresenter;
import com.lorrofen.flow.comment.mvp.presenter.SendCommentPresenter;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.comment.viewmodel.CommentViewModel;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.MiscUtils;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeFormatUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.image.loader.ImageLoader;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.follow.FollowRelation;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.event.CollectionBuilderEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.OperationCollectionEvent;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.persistence.provider.EmojiUsedDataProvider;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.MediaUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.data.VideoPxType;
import com.lorrofen.flow.video.helper.FeedVideoRepository;
import com.lorrofen.flow.video.helper.FragmentPlaybackManager;
import com.lorrofen.flow.video.helper.HotVideoManager;
import com.lorrofen.flow.video.mvp.model.ItemHotVideoAddCommentModel;
import com.lorrofen.flow.video.mvp.model.ItemHotVideoInfoModel;
import com.lorrofen.flow.video.mvp.model.ItemHotVideoRecommendModel;
import com.lorrofen.flow.video.mvp.model.ItemVideoLookAfterModel;
import com.lorrofen.flow.video.mvp.view.ItemHotVideoPlayInfoView;
import com.lorrofen.flow.video.widget.FlowFeedDetailVideoPlayer;
import com.lorrofen.flow.video.widget.VideoSetView;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.lorrofen.flow.widget.keyboard.mvp.view.BottomInputItemView;
import com.daltanex.videoplayer.QQWMultiVideoManager;
import com.daltanex.videoplayer.VideoBaseManager;
import com.daltanex.videoplayer.listener.SampleCallBack;
import com.daltanex.videoplayer.utils.OrientationUtils;
import com.daltanex.videoplayer.video.StandardFlowVideoPlayer;
import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import rx.functions.Action1;

/**
 * A fragment whose views are bound in initViews. Its state is split between per-feed fields
 * (currentFeed, feedIndex, pxIndex, playbackSpeed, watchComplete, recommendFeeds) and
 * player-lifecycle flags (playerPrepared, fullscreen, paused) that the video callbacks update.
 * Most helpers are created in initViews and are shared by reference, so the order of the init
 * steps there matters.
 */
public class HotVideoPlayFragment extends AsyncLoadFragment {

    @Bind(R.id.view_video)
    FlowFeedDetailVideoPlayer videoPlayer;
    @Bind(R.id.layout_video)
    View viewFrameVideo;
    @Bind(R.id.recyclerView_comment)
    RecyclerView recyclerView;
    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;
    /**
     * Set by the completion listener. reportPlayProgress sends state 2 when it is true and 1
     * otherwise. Each feed switch clears it, so the next report starts as "not complete".
     */
    boolean watchComplete;
    /**
     * Replaced by setupOrientation at setup and on each prepare, and nulled by releaseOrientation
     * and onDestroy. For that reason every use checks it for null first.
     */
    protected OrientationUtils orientationUtils;
    Activity activity;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Index into pxTypes for the selected resolution. loadCurrentFeed resets it to 0, and
     * shareFeed and updatePxAndSpeedLabel read pxTypes.get(pxIndex). It must therefore stay below
     * pxTypes.size() whenever pxTypes is recomputed.
     */
    int pxIndex;
    FeedCommentAdapter commentAdapter;
    FeedPageType pageType;
    ItemFeedDataEntity currentFeed;
    CommentManager commentSender;
    private Level2CommentHelper replyHelper;
    FeedVideoRepository videoDataHelper;
    FeedExposureTracker statisticsHelper;
    @Bind(R.id.img_avatar)
    FlowImageView imgAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.layout_author_info)
    RelativeLayout layoutAuthorInfo;
    @Bind(R.id.text_after_look_tip)
    TextView textAfterLookTip;
    @Bind(R.id.view_vip)
    View viewVip;
    @Bind(R.id.layout_follow_relation)
    FollowRelationLayout viewFollow;
    @Bind(R.id.layout_disable_comment_tip)
    LinearLayout layoutDisableCommentTip;
    @Bind(R.id.text_disable_comment_tip)
    TextView textDisableCommentTip;
    /**
     * Resolution value picked last in the px dialog, starting at 480. It is only used to look up a
     * matching index in pxTypes.
     */
    int pxValue = 480;
    /**
     * Current playback rate, shown through String.format("%sx"): 1.5f displays as "1.5x".
     * loadCurrentFeed resets it to 1.0 for every new feed.
     */
    float playbackSpeed = 1.0f;
    /**
     * Read from the intent in initData. No code in this class reads it after that.
     */
    private boolean shouldShowInputBox;
    private Animation slideInAnimation;
    CollectionDialogHelper collectionHelper;
    private ItemHotVideoInfoBinder itemHelper;
    private CommentController commentManager;
    private FeedCommentController commentLoader;
    SendCommentPresenter keyboardPresenter;
    CommentEmojiPresenter emojiPresenter;
    private ItemHotVideoInfoModel playInfoModel;
    private String commentId;
    @Bind(R.id.recyclerView_emoji)
    CommentEmojiView commentEmojiView;
    private ItemHotVideoPlayInfoView playInfoView;
    /**
     * commentList and commentIds are handed by reference to Level2CommentHelper and
     * CommentManager, so all of them work on the same two lists.
     */
    private LinkedList<ItemCommentEntity> commentList;
    private LinkedList<String> commentIds;
    HotVideoFeedBinder exposureHelper;
    int feedIndex;
    /**
     * Candidates for "next". For VIDEO_LATER it holds every HotVideoManager entry except the
     * current feed; otherwise it holds the result of the hot-recommend fetch. Element 0 is the
     * default next feed for the next button and for the completion card.
     */
    List<ItemFeedDataEntity> recommendFeeds = new ArrayList<>();
    /**
     * Stack of feeds played on this screen, seeded with the intent's feed. Playing a feed pushes
     * it. Going back in non-VIDEO_LATER mode pops the top and plays the new top.
     */
    private List<ItemFeedDataEntity> feedHistory = new ArrayList<>();
    /**
     * Fullscreen player taken from objects[1] of onPrepared and cleared on auto-complete. While it
     * is set, covers, nav buttons and "play next" also target it.
     */
    StandardFlowVideoPlayer fullscreenPlayer;
    List<VideoPxType> pxTypes;
    private StandardFlowVideoPlayer mainPlayer;
    /**
     * True from onPrepared until auto-complete or releaseOrientation. It gates
     * onConfigurationChanged.
     */
    protected boolean playerPrepared;
    protected boolean fullscreen;
    /**
     * Mirrors onResume and onPause so that configuration changes are ignored while the fragment is
     * paused.
     */
    private boolean paused;
    /**
     * Opens the collection dialog for whatever currentFeed is when invoked. The string argument is
     * ignored.
     */
    private Action1<String> commentCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_video_player;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // Binding must run first, because every later step touches bound views.
        ButterKnife.bind(this, contentView);
        // Registration lets the onEventMainThread methods receive events. onDestroy undoes it.
        EventBus.getDefault().register(this);
        activity = getActivity();
        statisticsHelper = new FeedExposureTracker();
        // initData must run before the other steps: it parses currentFeed, pageType and feedIndex
        // from the intent, and all later steps read them.
        initData();
        initPlayInfo();
        setupVideoPlayer();
        // 初始化事件监听
        setupClickListeners();
        // 初始化Video callback
        setupVideoCallbacks();
        // 初始化评论输入区
        initCommentInput();
        // 初始化评论Adapter
        initCommentAdapter();
        // 初始化评论区
        initCommentLoader();
        // 判断视频是否存在
        checkFeedAvailability();
        // 监听评论区加载
        subscribeCommentLoad();
        // 初始化评论相关
        initCommentHelper();
        // 注册评论回调
        initCommentListeners();
        // 向评论控制器注册各组件
        registerCommentListeners();

        // For MESSAGE pages, loading waits for checkFeedAvailability, which calls loadCurrentFeed
        // only after the feed is confirmed valid.
        if (FeedPageType.MESSAGE != pageType) {
            // 加载当前视频
            loadCurrentFeed();
        }
    }

    /**
     * Left empty. All loading starts from initViews, or from the feed check for MESSAGE pages.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the inline player and clears paused so that rotation handling works again.
        videoPlayer.onVideoResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player and sets paused, which onConfigurationChanged checks before rotating
        // the player.
        videoPlayer.onVideoPause();
        paused = true;
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // Turns the orientation helper back to portrait before the player is asked to leave
            // fullscreen.
            orientationUtils.backToProtVideo();
        }
        // backFromFull returns true when it left fullscreen. In that case the back press is
        // consumed and the screen stays open.
        if (videoPlayer.backFromFull(activity)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sends a WATCH_COMPLETE action with the current feed's outside exposure data every time
        // the view is destroyed, regardless of the completion listener.
        StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.WATCH_COMPLETE, this.currentFeed.getItemOutsideExposureData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Progress is reported before the player is released, because it reads the current
        // position from the player's manager.
        reportPlayProgress();
        EventBus.getDefault().unregister(this);
        // For VIDEO_LATER only the inline player is released. Otherwise every video under this
        // player's key is released first.
        if (pageType != FeedPageType.VIDEO_LATER) {
            QQWMultiVideoManager.releaseAllVideos(videoPlayer.getKey());
        }
        videoPlayer.release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }

    /**
     * Does nothing when the input panel or its bottom input view is missing, or when the activity
     * is gone or finishing.
     */
    public void hideKeyboard() {
        if (keyboardWithEmojiPanelLayout != null && getActivity() != null && !getActivity().isFinishing()) {
            BottomInputItemView bottomInputItemView = keyboardWithEmojiPanelLayout.getBottomInputItemView();
            if (bottomInputItemView != null) {
                KeyboardUtils.hideSoftInput(getActivity(), bottomInputItemView.getEditTextInput());
            }
        }
    }

    /**
     * EventBus picks this method by its name and parameter type on the main thread. It forwards
     * the event to the collection dialog helper.
     */
    public void onEventMainThread(CollectionBuilderEvent event) {
        collectionHelper.onEventMainThread(event);
    }

    /**
     * Keeps the collect flag consistent in three places (the comment loader, currentFeed and the
     * HotVideoManager entry at feedIndex), then rebinds the play-info header.
     */
    public void onEventMainThread(OperationCollectionEvent event) {
        commentLoader.updateFeedCollectFlag(event.isCollected());
        this.currentFeed.setFeedCollectFlag(event.isCollected());
        refreshPlayInfo();
        if (HotVideoManager.getEntry(feedIndex) != null) {
            HotVideoManager.getEntry(feedIndex).setFeedCollectFlag(event.isCollected());
        }
    }

    /**
     * Follow relation codes move as follows. Follow turns 0 into 1 and any other value into 3;
     * unfollow turns 1 into 0 and any other value into 2. For example, current 2 with follow gives
     * 3, and current 3 with unfollow gives 2. The special relation becomes 0 on follow and -1 on
     * unfollow. A null event is ignored.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        if (event == null) return;

        int currentRelation = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getFollowRelation();
        int newRelation;
        int specialFollow;

        if (event.isFollow()) {
            newRelation = (currentRelation == 0) ? 1 : 3;
            specialFollow = 0;
        } else {
            newRelation = (currentRelation == 1) ? 0 : 2;
            specialFollow = -1;
        }

        // The updated entity is saved back through the provider before the button changes, so
        // later reads of the relation see the new value.
        UserInfoDataEntity entity = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity();
        entity.setFollowRelation(newRelation);
        entity.setSpecialFollowRelation(specialFollow);
        FlowApplication.getUserInfoDataProvider().updateUserInfoData(entity);

        viewFollow.setFollowRelation(newRelation);
        // Same visibility rule as bindAuthorInfo: the follow button hides for FOLLOWED,
        // FOLLOW_SAY_HI and FOLLOWED_MUTUAL and shows otherwise.
        if (FollowRelation.get(newRelation) == FollowRelation.FOLLOWED
                || FollowRelation.get(newRelation) == FollowRelation.FOLLOW_SAY_HI
                || FollowRelation.get(newRelation) == FollowRelation.FOLLOWED_MUTUAL) {
            viewFollow.setVisibility(View.GONE);
        } else {
            viewFollow.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // The CommentController created here is later passed to the adapter helpers, the loader
        // and the sender, and registerCommentListeners fills it in.
        commentManager = new CommentController(this.activity);
        this.commentList = new LinkedList<>();
        this.commentIds = new LinkedList<>();
        // The intent must carry the feed JSON under this key. currentFeed is dereferenced without
        // null checks throughout the class.
        this.currentFeed = JsonUtils.getPlainGson().fromJson(this.activity.getIntent().getStringExtra("key_item_feed_data"), ItemFeedDataEntity.class);
        // Seeds the history with the starting feed, so hasPreviousFeed in non-VIDEO_LATER mode
        // needs at least one more played feed.
        feedHistory.add(this.currentFeed);
        // Position of this feed among the HotVideoManager entries, defaulting to 0. VIDEO_LATER
        // navigation steps from it by plus or minus one.
        feedIndex = activity.getIntent().getIntExtra("key_item_feed_index", 0);
        shouldShowInputBox = activity.getIntent().getBooleanExtra("key_should_show_input_soft_box", false);
        pageType = (FeedPageType) activity.getIntent().getSerializableExtra("key_feed_page_type");
        commentId = activity.getIntent().getStringExtra("key_item_comment_id");
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom_200);
        collectionHelper = CollectionDialogHelper.create();
        // Runs after a collect action. It marks currentFeed collected, rebinds the header, and
        // marks every HotVideoManager entry with the same feed id. Neither callback argument is
        // read.
        collectionHelper.setCallback((collected, message) -> {
            this.currentFeed.setFeedCollectFlag(true);
            refreshPlayInfo();
            for (ItemFeedDataEntity entry : HotVideoManager.getEntries().values()) {
                if (entry != null && TextUtils.equals(entry.getFeedId(), this.currentFeed.getFeedId())) {
                    entry.setFeedCollectFlag(true);
                }
            }
        });
        videoDataHelper = new FeedVideoRepository();
        // Registers this fragment with the playback manager returned by newInstance.
        FragmentPlaybackManager.newInstance().setFragment(this);
        commentCallback = text -> collectionHelper.show(this.activity, this.currentFeed.getFeedId());
        itemHelper = new ItemHotVideoInfoBinder();
        // The resolutions offered depend on the video's maximum height. loadCurrentFeed recomputes
        // them for each feed.
        pxTypes = VideoPxType.getSupportVideoPxList(this.currentFeed.getFeedVod().getMaxHeight());
    }

    private void initPlayInfo() {
        bindAuthorInfo();
        // The header view is inflated once and reused for every feed. populateCommentList adds it
        // to the adapter only while it has no parent.
        this.playInfoView = (ItemHotVideoPlayInfoView) ViewUtils.inflateLayoutFromApp(R.layout.item_hot_video_play_info);
        this.playInfoModel = new ItemHotVideoInfoModel(pageType, this.currentFeed);
        // VIDEO_LATER hides the author row and shows the after-look tip instead. Every other type
        // does the reverse.
        layoutAuthorInfo.setVisibility(pageType == FeedPageType.VIDEO_LATER ? View.GONE : View.VISIBLE);
        textAfterLookTip.setVisibility(pageType == FeedPageType.VIDEO_LATER ? View.VISIBLE : View.GONE);
    }

    private void bindAuthorInfo() {
        // The avatar's private storage path is resolved to a URL asynchronously, and the image
        // loads in the callback.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, this.currentFeed.getAvatarPath(), avatarUrl -> ImageLoader.loadImage(imgAvatar, avatarUrl));
        // The badge shows when either the VIP flag or the official flag equals 1.
        boolean isVipOrOfficial = this.currentFeed.getUserVipFlag() == 1 || this.currentFeed.getUserOfficialFlag() == 1;
        viewVip.setVisibility(isVipOrOfficial ? View.VISIBLE : View.GONE);
        viewFollow.setFollowRelation(FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getFollowRelation());
        boolean isFollowed = FollowRelation.get(FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getFollowRelation()) == FollowRelation.FOLLOWED ||
                FollowRelation.get(FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getFollowRelation()) == FollowRelation.FOLLOW_SAY_HI ||
                FollowRelation.get(FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getFollowRelation()) == FollowRelation.FOLLOWED_MUTUAL;
        viewFollow.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        tvName.setText(this.currentFeed.getNickName());
        // The fan count goes through FormatUtils with unit "W", and the fans label is appended to
        // the result.
        tvFans.setText(FormatUtils.formatCount(this.currentFeed.getFans(), "W") + ResourceUtils.getString(R.string.text_fans));
    }

    private void setupVideoPlayer() {
        // Sizing, source and start of playback happen here, before the player options below are
        // applied.
        setupPlayerLayout();
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setPlayTag("HotVideoPlayFragment");
        videoPlayer.setLockLand(true);
        videoPlayer.setAutoFullWithSize(false);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(true);
        // Hides the player's voice control.
        videoPlayer.getVoiceView().setVisibility(View.GONE);
        //设置右侧更多按钮
        videoPlayer.getRightButton().setImageDrawable(getResources().getDrawable(R.drawable.icon_horizontal_more));
        // The orientation helper starts disabled and is enabled only once onPrepared fires.
        setupOrientation(videoPlayer, videoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen());
    }

    private void setupClickListeners() {
        imgAvatar.setOnClickListener(v -> openProfile());
        viewFollow.setOnClickListener(v -> onFollowClick());
    }

    private void setupVideoCallbacks() {
        videoPlayer.setVideoCallBack(new SampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // The fullscreen state is captured before the helper is rebuilt, so the new helper
                // starts in landscape when the prepared player is fullscreen.
                boolean isFull = videoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();
                if (videoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                    // When preparation happens in fullscreen, the inline player is registered as
                    // the manager's last listener.
                    videoPlayer.getVideoManager().setLastListener(videoPlayer);
                }
                // The callback passes the fullscreen player as objects[1]. It is cast and stored
                // so that later cover, nav-button and play-next calls can reach it.
                fullscreenPlayer = (StandardFlowVideoPlayer) objects[1];
                mainPlayer = videoPlayer;
                playerPrepared = true;
                // Rebuilds the orientation helper for the prepared player, then enables it. From
                // then on onConfigurationChanged may act.
                setupOrientation(videoPlayer, isFull);
                enableOrientation();
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                fullscreen = false;
                restoreOrientation();
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                fullscreen = true;
                // objects[0] carries the title string that was given to setUp, shown in the
                // fullscreen title bar.
                videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Completion clears both player references and both flags, then releases the
                // orientation helper. Rotation handling stays off until the next prepare.
                fullscreenPlayer = null;
                mainPlayer = null;
                playerPrepared = false;
                fullscreen = false;
                releaseOrientation();
            }
        });

        // The orientation helper rotates first. enterFullscreen then returns the fullscreen
        // player, which may be null, and its resolution and speed labels are copied from the
        // current selections.
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            if (orientationUtils != null) {
                orientationUtils.resolveByClick();
            }
            FlowFeedDetailVideoPlayer player = videoPlayer.enterFullscreen(activity, false, true);
            updatePxAndSpeedLabel(player);
            if (player != null) {
                // Writes the speed label a second time after updatePxAndSpeedLabel, on the
                // returned player only when it is non-null.
                player.getViewSpeed().setText(String.format("%sx", playbackSpeed));
            }
        });
        videoPlayer.getBackButton().setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        videoPlayer.getRightButton().setOnClickListener(v -> shareFeed());
        // The previous button acts on whichever player raised the click, inline or fullscreen, and
        // then refreshes that player's labels.
        videoPlayer.setLastBtnListener((view, player) -> {
            playPreviousFeed(player);
            updatePxAndSpeedLabel(player);
        });
        videoPlayer.setNextBtnListener((view, player) -> {
            // The next target is the HotVideoManager entry at feedIndex + 1 in VIDEO_LATER mode
            // when one exists. Otherwise it is the first recommended feed's id, or null when the
            // list is empty; playFeedById then falls back to index 0.
            String firstFeedId = !recommendFeeds.isEmpty() && recommendFeeds.get(0) != null ? recommendFeeds.get(0).getFeedId() : null;
            playFeedById(pageType == FeedPageType.VIDEO_LATER && HotVideoManager.getEntry(feedIndex + 1) != null
                    ? HotVideoManager.getEntry(feedIndex + 1).getFeedId() : firstFeedId, player);
            updatePxAndSpeedLabel(player);
        });
        // Runs when playback completes. It marks the feed watched, reports WATCH_COMPLETE, and
        // fills a "next up" card from recommendFeeds[0], or hides the card when there are no
        // recommendations.
        videoPlayer.setOnCompletUiListener(view -> {
            watchComplete = true;
            StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.WATCH_COMPLETE, currentFeed.getItemOutsideExposureData());
            if (recommendFeeds.isEmpty()) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                ItemFeedDataEntity nextFeed = recommendFeeds.get(0);
                // The cover URL is built at the 1080 CDN style from the next feed's cover path.
                String coverUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                        ResourceUtils.toStringSafe(nextFeed.getFeedVod().getCover()), FlowCDNFileStyle.CDN_STYLE_1080, false);
                ImageLoader.loadCoverImage((ImageView) view.findViewById(R.id.img_video_end), coverUrl);
                ((TextView) view.findViewById(R.id.tv_end_duration)).setText(TimeFormatUtils.formatMinuteSecond(nextFeed.getFeedVod().getDuration() * 1000L));
                ((TextView) view.findViewById(R.id.tv_end_title)).setText(nextFeed.getContent());
                ((TextView) view.findViewById(R.id.tv_end_desc)).setText(nextFeed.getNickName());
                // The play count shows only in fullscreen and only when the page view count is
                // zero or more.
                if (videoPlayer.isIfCurrentIsFullscreen() && nextFeed.getPageView() >= 0) {
                    view.findViewById(R.id.tv_play_count).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_play_count))
                            .setText(FormatUtils.formatCount(nextFeed.getPageView(), "W") + " \u6b21\u89c2\u770b");
                } else {
                    view.findViewById(R.id.tv_play_count).setVisibility(View.GONE);
                }
                // Cancel only hides the card. Nothing else changes.
                view.findViewById(R.id.tv_end_cancel).setOnClickListener(v -> view.setVisibility(View.GONE));
                // "Play next" and a tap on the cover both pick the same target as the next button.
                // They prefer fullscreenPlayer when it is set, so playback continues in
                // fullscreen.
                view.findViewById(R.id.tv_play_next).setOnClickListener(v -> {
                    view.setVisibility(View.GONE);
                    String firstFeedId = !recommendFeeds.isEmpty() && recommendFeeds.get(0) != null ? recommendFeeds.get(0).getFeedId() : null;
                    playFeedById(pageType == FeedPageType.VIDEO_LATER && HotVideoManager.getEntry(feedIndex + 1) != null
                                    ? HotVideoManager.getEntry(feedIndex + 1).getFeedId() : firstFeedId,
                            fullscreenPlayer != null ? fullscreenPlayer : videoPlayer);
                });
                view.findViewById(R.id.img_video_end).setOnClickListener(v -> {
                    view.setVisibility(View.GONE);
                    String firstFeedId = !recommendFeeds.isEmpty() && recommendFeeds.get(0) != null ? recommendFeeds.get(0).getFeedId() : null;
                    playFeedById(pageType == FeedPageType.VIDEO_LATER && HotVideoManager.getEntry(feedIndex + 1) != null
                                    ? HotVideoManager.getEntry(feedIndex + 1).getFeedId() : firstFeedId,
                            fullscreenPlayer != null ? fullscreenPlayer : videoPlayer);
                });
                // Records an exposure of the suggested feed under the completion-recommendation
                // source, with position -1.
                statisticsHelper.addFeedExposures(Collections.singletonList(nextFeed), FromPage.LONG_VIDEO_PLAYER_COMPLETE_REC, -1);
            }
        });
        // The speed and resolution buttons inside the player open the right-side fullscreen
        // variants of the dialogs.
        videoPlayer.setOnSpeedListener((view, player) -> showFullScreenSpeedDialog(player));
        videoPlayer.setOnPxListener((view, player) -> showPxDialog(player, true));
    }

    /**
     * Creates a new helper bound to the given player. It starts disabled, and its land flag is set
     * to 1 when isLand is true and 0 otherwise.
     */
    private void setupOrientation(StandardFlowVideoPlayer videoPlayer, boolean isLand) {
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(isLand ? 1 : 0);
    }

    public void enableOrientation() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(true);
        }
    }

    private void restoreOrientation() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Besides disabling and dropping the helper, this clears playerPrepared, so rotation is
     * ignored until the next onPrepared.
     */
    public void releaseOrientation() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        playerPrepared = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The inline player reacts to rotation only when it exists, has been prepared, is recorded
        // as mainPlayer, has an orientation helper, and the fragment is not paused.
        if (videoPlayer != null && playerPrepared && mainPlayer != null && orientationUtils != null && !paused) {
            videoPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
        }
    }

    private void initCommentInput() {
        // The send presenter drives the input panel. Tapping an emoji in the emoji strip inserts
        // it through setInputText.
        keyboardPresenter = new SendCommentPresenter(keyboardWithEmojiPanelLayout);
        keyboardPresenter.bind(new SendCommentBottomModel());
        emojiPresenter = new CommentEmojiPresenter(commentEmojiView);
        emojiPresenter.setClickListener(emoji -> keyboardPresenter.setInputText(emoji));
    }

    private void initCommentHelper() {
        // Needs commentAdapter from initCommentAdapter and keyboardPresenter from
        // initCommentInput, which is why it runs after both.
        replyHelper = new Level2CommentHelper(activity, commentManager, commentAdapter, commentList, commentIds, recyclerView, currentFeed.getFeedId(), keyboardPresenter);
    }

    private void initCommentListeners() {
        // One handler serves both clicks and long clicks on comment rows. commentSender must
        // already exist, which initCommentLoader guarantees when it runs fully.
        CommentClickHandler commentClickListenerHelper = new CommentClickHandler(activity, commentSender, commentAdapter, keyboardPresenter, replyHelper);
        commentAdapter.setOnItemChildClickListener(commentClickListenerHelper);
        commentAdapter.setOnItemChildLongClickListener(commentClickListenerHelper);
        // Scrolling the comment list hides the input.
        recyclerView.addOnScrollListener(new RecyclerViewUtils.OnScrollHideInputListener());
    }

    private void initCommentAdapter() {
        // The same intent flag is read again in initCommentLoader for the loader and the sender.
        boolean shouldShowCommentTime = activity.getIntent().getBooleanExtra("key_show_comment_timestamp", false);
        commentAdapter = new FeedCommentAdapter();
        commentAdapter.setCommentRootHelper(new CommentAdapterHelper(commentAdapter));
        commentAdapter.setLevel2CommentHelper(new Level2CommentHelper3(commentManager, commentAdapter, commentIds, currentFeed.getFeedId(), activity));
        commentAdapter.setLevel2HeaderHelper(new Level2CommentHelper2(commentManager, commentAdapter, shouldShowCommentTime));
        this.exposureHelper = new HotVideoFeedBinder();
        commentAdapter.setHotVideoContentHelper(this.exposureHelper);
        // This local binder is separate from the itemHelper field. It serves the adapter's info
        // rows and gets the shared collect callback, while the field binds the header view.
        ItemHotVideoInfoBinder itemHelper = new ItemHotVideoInfoBinder();
        itemHelper.setCollectCallback(commentCallback);
        commentAdapter.setHotVideoInfoHelper(itemHelper);
        commentAdapter.setAfterLookViewHelper(new ItemVideoLookAfterPresenter());
        // Tapping a recommended row or an after-look row plays that feed on the inline player.
        commentAdapter.setTextCallback(feedId -> playFeedById(feedId, videoPlayer));
        commentAdapter.setAfterLookCallback(feedId -> playFeedById(feedId, videoPlayer));
        RecyclerViewUtils.setupRecyclerView(recyclerView, commentAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Pull-to-refresh is turned off, so the refresh layout only hosts the list.
        refreshLayout.setEnabled(false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Gives the VIDEO_LATER list a 16dp left margin and every other type none.
        layoutParams.leftMargin = ViewUtils.dpToPxFromApp(pageType == FeedPageType.VIDEO_LATER ? 16f : 0f);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Exposure is measured only when scrolling settles. The source page is the
                // after-look list for VIDEO_LATER and the "next" list otherwise.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    FromPage fromPage = pageType == FeedPageType.VIDEO_LATER ? FromPage.LONG_VIDEO_PLAYER_AFTER_LOOK_LIST : FromPage.LONG_VIDEO_PLAYER_NEXT;
                    exposureHelper.reportExposure(recyclerView, commentAdapter.getData(), fromPage);
                }
            }
        });
    }

    private void initCommentLoader() {
        // When the activity is gone or finishing this returns early, which leaves commentLoader
        // and commentSender null for the later steps.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The ViewModel is scoped to this fragment and supplies the emoji list and, through the
        // sender, the comment operations.
        CommentViewModel viewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        boolean shouldShowCommentTime = activity.getIntent().getBooleanExtra("key_show_comment_timestamp", false);
        this.commentLoader = new FeedCommentController(0, commentManager, pageType, shouldShowCommentTime, currentFeed, recyclerView, refreshLayout, commentAdapter);
        this.commentSender = new CommentManager(this, commentManager, currentFeed.getFeedId(), commentAdapter, viewModel, shouldShowCommentTime, commentList, commentIds);
        bindKeyboardSend();
        observeComments(viewModel);
    }

    private void registerCommentListeners() {
        // Registers the loader, adapter, reply helper, list and keyboard on the shared
        // CommentController. It runs last because every one of them is created by an earlier step.
        commentManager.setIdRegistry(commentLoader);
        commentManager.setAdapter(commentAdapter);
        commentManager.setLayoutHelper(replyHelper);
        commentManager.setRecyclerView(recyclerView);
        commentManager.setKeyboard(keyboardPresenter);
    }

    private void bindKeyboardSend() {
        // Each send goes to commentSender with a null first argument and an empty string in place
        // of an extra value, and then reports a COMMENT action for the current feed.
        keyboardPresenter.setSendListener((content, targetId, parentId, mentionList, position, feedPageType) -> {
            commentSender.sendComment(null, content, targetId, parentId, mentionList, "", position, feedPageType);
            StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.COMMENT, currentFeed);
        });
    }

    private void observeComments(CommentViewModel viewModel) {
        // When the emoji list arrives it is stored as remote config, saved, and bound to the emoji
        // panel. A null result or null data is skipped.
        viewModel.getEmojiResult().observe(this, result -> {
            if (result != null && result.data != null) {
                List<String> emojiInfoList = result.data.getData().getEmojiInfoList();
                EmojiUsedDataProvider provider = FlowApplication.getEmojiUsedDataProvider();
                provider.setRemoteConfigEmojiList(emojiInfoList);
                provider.saveData();
                emojiPresenter.bind(new CommentEmojiModel(emojiInfoList));
            }
        });
        // The request starts after the observer is attached.
        viewModel.loadEmojis();
    }

    /**
     * Resets per-feed state (resolution index, speed, supported resolutions) and reports the
     * enter-player statistic. It then rebuilds the list, synchronously for VIDEO_LATER and
     * asynchronously through the recommend fetch otherwise.
     */
    final void loadCurrentFeed() {
        pxIndex = 0;
        this.playbackSpeed = 1.0f;
        this.pxTypes = VideoPxType.getSupportVideoPxList(this.currentFeed.getFeedVod().getMaxHeight());
        // The statistic uses the adapter's recommend model with the same id when one is present,
        // and currentFeed otherwise.
        this.recordEnterStatistics(this.findFeedById(this.currentFeed.getFeedId()));
        if (this.pageType == FeedPageType.VIDEO_LATER) {
            this.loadLookAfterList();
        } else {
            this.videoDataHelper.fetchHotRecommendList(HotVideoManager.getPosition(), this.currentFeed.getFeedId(), (success, feeds) -> {
                // The list is cleared even when the fetch fails. Null feeds leave it empty, which
                // hides the next button through updateNavButtons.
                recommendFeeds.clear();
                if (feeds != null) {
                    recommendFeeds.addAll(feeds);
                }
                updateNavButtons();
                loadComments(feeds);
            });
        }
    }

    /**
     * With a comment id from the intent, the loader fetches a page around that comment; otherwise
     * it fetches page 0. In both cases populateCommentList is told whether the returned list is
     * non-empty.
     */
    void loadComments(List<ItemFeedDataEntity> recommendFeeds) {
        if (ResourceUtils.isNotEmpty(commentId)) {
            commentLoader.loadCommentsWithPageSize(currentFeed.getFeedId(), commentId,
                    data -> populateCommentList(data.getList() != null && !data.getList().isEmpty()));
        } else {
            commentLoader.loadCommentPage(currentFeed.getFeedId(), 0,
                    data -> populateCommentList(data.getList() != null && !data.getList().isEmpty()));
        }

    }

    private void reportPlayProgress() {
        // The position is converted from milliseconds to whole seconds: 125400 ms becomes 125. The
        // state sent is 2 when watchComplete is set and 1 otherwise.
        int watchTime = (int) (videoPlayer.getVideoManager().getCurrentPosition() / 1000);
        this.videoDataHelper.updateVideoState2(this.currentFeed.getFeedId(), watchTime, watchComplete ? 2 : 1);
    }

    final void onFollowClick() {
        UserInfoDataEntity userInfoDataEntity = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity();
        // Relations 0 and 2 count as not followed and trigger a follow. Any other value opens the
        // unfollow confirmation, whose callback does nothing.
        if (canFollow(userInfoDataEntity.getFollowRelation())) {
            FollowManager.followWithType(this.currentFeed.getUserId(), -1, 0, null);
            StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.FOLLOW, this.currentFeed);
        } else {
            FollowManager.showUnfollowConfirmFull(getContext(), this.currentFeed.getUserId(), -1,
                    -1, -1, "", (dialog, action) -> {
                    });
        }
    }

    final void shareFeed() {
        // Repeated taps within the fast-click window are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        FeedShareHelper.Builder builder = FeedShareHelper.createBuilder(this.activity, this.currentFeed, FeedShareHelper.Builder.FeedShareType.HOT_VIDEO);
        builder.setShareCount(4);
        FeedExposureStatisticsData extra = this.currentFeed.getItemOutsideExposureData();
        // The eid is taken from the feed's exposure data, or is empty when there is none.
        builder.setFeedExtra(extra == null ? "" : extra.getEid()).setShareType(FeedShareHelper.Builder.FeedShareType.HOT_VIDEO_PLAY);
        // Collect actions reuse commentCallback. The boolean callback records the feed for later
        // viewing.
        builder.setOnTextCallback(commentCallback).setOnBoolCallback(v -> videoDataHelper.recordAfterView(currentFeed.getFeedId()));
        // The share sheet shows the current resolution label and speed. Its two extra actions open
        // the speed dialog and the non-fullscreen resolution dialog for the inline player.
        builder.setShareLabel(this.pxTypes.get(pxIndex).getSecondText());
        builder.setShareRatio(this.playbackSpeed);
        builder.setOnViewCallback(v -> showSpeedDialog());
        builder.setOnShareCallback(v -> showPxDialog(videoPlayer, false));
        ShareController.newInstance().showShareDialog(null, builder.build(), null);
    }

    /**
     * Speed dialog for the inline player. Each VideoSetView child is highlighted when its speed
     * equals playbackSpeed exactly, as a float comparison, and tapping a child applies that speed.
     */
    final void showSpeedDialog() {
        View v = ViewUtils.inflateLayout(getContext(), R.layout.dialog_video_speed);
        ViewGroup vewGroupSpeed = (ViewGroup) v.findViewById(R.id.view_speed);
        Button tvCancel = (Button) v.findViewById(R.id.tv_cancel);
        PopupDialog dialog = PopupDialog.show(getContext(), v);
        for (int i = 0; i < vewGroupSpeed.getChildCount(); i++) {
            if (vewGroupSpeed.getChildAt(i) instanceof VideoSetView) {
                if (((VideoSetView) vewGroupSpeed.getChildAt(i)).getSpeed() == playbackSpeed) {
                    ((VideoSetView) vewGroupSpeed.getChildAt(i)).setTextColor(ResourceUtils.getColor(R.color.dusty_orange));
                } else {
                    ((VideoSetView) vewGroupSpeed.getChildAt(i)).setTextColor(ResourceUtils.getColor(R.color.dark));
                }
                // Copies i into an effectively final local so the click lambda can capture it.
                int index = i;
                vewGroupSpeed.getChildAt(i).setOnClickListener(clicked -> applySpeed(dialog, videoPlayer,
                        (VideoSetView) vewGroupSpeed.getChildAt(index), ((VideoSetView) vewGroupSpeed.getChildAt(index)).getSpeed()));
            }
        }
        tvCancel.setOnClickListener(clicked -> dialog.dismiss());

    }


    /**
     * Fullscreen variant shown at the right edge, with white text for unselected speeds. It
     * applies the speed to the given player and has no cancel button.
     */
    private void showFullScreenSpeedDialog(FlowBaseVideoPlayer flowBaseVideoPlayer) {
        View v = ViewUtils.inflateLayout(getContext(), R.layout.dialog_video_full_screen_speed);
        ViewGroup vewGroupSpeed = (ViewGroup) v.findViewById(R.id.view_speed);
        PopupDialog dialog = PopupDialog.showAtRight(getContext(), v, R.style.RightDialog);
        for (int i = 0; i < vewGroupSpeed.getChildCount(); i++) {
            if (vewGroupSpeed.getChildAt(i) instanceof VideoSetView) {
                if (((VideoSetView) vewGroupSpeed.getChildAt(i)).getSpeed() == playbackSpeed) {
                    ((VideoSetView) vewGroupSpeed.getChildAt(i)).setTextColor(ResourceUtils.getColor(R.color.dusty_orange));
                } else {
                    ((VideoSetView) vewGroupSpeed.getChildAt(i)).setTextColor(ResourceUtils.getColor(R.color.white));
                }
                int index = i;
                vewGroupSpeed.getChildAt(i).setOnClickListener(clicked -> applySpeed(dialog, flowBaseVideoPlayer,
                        (VideoSetView) vewGroupSpeed.getChildAt(index), ((VideoSetView) vewGroupSpeed.getChildAt(index)).getSpeed()));
            }
        }
    }

    /**
     * Builds the resolution options at runtime from pxTypes: a dark-backed right-side dialog in
     * fullscreen, or a white bottom dialog otherwise.
     */
    void showPxDialog(FlowBaseVideoPlayer flowBaseVideoPlayer, boolean ifCurrentIsFullscreen) {
        View v;
        PopupDialog dialog;
        if (ifCurrentIsFullscreen) {
            v = ViewUtils.inflateLayout(getContext(), R.layout.dialog_video_full_screen_px);
            dialog = PopupDialog.showAtRight(getContext(), v, R.style.RightDialog);
        } else {
            v = ViewUtils.inflateLayout(getContext(), R.layout.dialog_video_px);
            dialog = PopupDialog.show(getContext(), v);
        }
        ViewGroup viewGroupPx = (ViewGroup) v.findViewById(R.id.view_px);
        if (ifCurrentIsFullscreen) {
            viewGroupPx.setBackgroundColor(ResourceUtils.getColor(R.color.black_70));
        } else {
            viewGroupPx.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        }
        // Removes any children the layout already had, so only the generated options remain.
        viewGroupPx.removeAllViews();
        // Iterates from the last type to the first, so options are listed in reverse of pxTypes
        // order. The entry at pxIndex is highlighted.
        for (int i = pxTypes.size() - 1; i >= 0; i--) {
            VideoSetView videoSetView = new VideoSetView(getContext());
            videoSetView.setTextColor(ResourceUtils.getColor(i == pxIndex ? R.color.dusty_orange : ifCurrentIsFullscreen ? R.color.white : R.color.dark));
            // The AUTO option carries the app's configured default long-video resolution. Every
            // other type carries its own px value.
            int pxValue = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().getLongVideoDefaultResolution();
            VideoPxType pxType = pxTypes.get(i);
            if (pxType != VideoPxType.AUTO) {
                pxValue = pxType.getPxValue();
            }
            videoSetView.setPx(pxValue);
            videoSetView.setText(pxType.getFirstText());
            videoSetView.setGravity(Gravity.CENTER);
            videoSetView.setTextSize(14);
            // Outside fullscreen a 1px separator goes before each option, and the first option
            // added, the last index, gets a white background.
            if (!ifCurrentIsFullscreen) {
                if (i == pxTypes.size() - 1) {
                    videoSetView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
                }
                View line = new View(getContext());
                line.setBackgroundColor(ResourceUtils.getColor(R.color.action_sheet_line));
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                viewGroupPx.addView(line);
            }
            viewGroupPx.addView(videoSetView);

            videoSetView.setOnClickListener(clicked -> {
                dialog.dismiss();
                // Maps the chosen px back to the first pxTypes entry whose own px value matches.
                // If none matches, pxIndex and the labels stay as they were.
                this.pxValue = ((VideoSetView) clicked).getPx();
                for (int index = 0; index < pxTypes.size(); index++) {
                    if (pxTypes.get(index).getPxValue() == this.pxValue) {
                        pxIndex = index;
                        updatePxAndSpeedLabel(flowBaseVideoPlayer);
                        break;
                    }
                }
                // 切换清晰度后从当前进度继续播放
                flowBaseVideoPlayer.setSeekOnStart(flowBaseVideoPlayer.getCurrentPositionWhenPlaying());
                // The URL for the chosen px comes from the repository for currentFeed.
                flowBaseVideoPlayer.setUp(videoDataHelper.getFeedVideoUrlAtResolution(currentFeed, ((VideoSetView) clicked).getPx()), false, currentFeed.getContent());
                flowBaseVideoPlayer.startPlayLogic();
            });
        }
    }

    private void updatePxAndSpeedLabel(FlowBaseVideoPlayer flowBaseVideoPlayer) {
        String pxLabel;
        // Reads pxTypes at pxIndex, so the index must be in range for the current list.
        pxLabel = pxTypes.get(pxIndex).getSecondText();
        // Only a FlowFeedDetailVideoPlayer has these labels. Other player types are left
        // unchanged.
        if (flowBaseVideoPlayer instanceof FlowFeedDetailVideoPlayer) {
            ((FlowFeedDetailVideoPlayer) flowBaseVideoPlayer).getViewPx().setText(pxLabel);
            ((FlowFeedDetailVideoPlayer) flowBaseVideoPlayer).getViewSpeed().setText(String.format("%sx", playbackSpeed));
        }
    }

    /**
     * Stores the speed, highlights the tapped option, sets the rate on the player's manager,
     * updates the label where there is one, and closes the dialog.
     */
    final void applySpeed(PopupDialog dialog, FlowBaseVideoPlayer flowBaseVideoPlayer, TextView v, float speed) {
        playbackSpeed = speed;
        v.setTextColor(ResourceUtils.getColor(R.color.dusty_orange));
        flowBaseVideoPlayer.getVideoManager().setSpeed(playbackSpeed);
        if (flowBaseVideoPlayer instanceof FlowFeedDetailVideoPlayer) {
            ((FlowFeedDetailVideoPlayer) flowBaseVideoPlayer).getViewSpeed().setText(String.format("%sx", speed));
        }
        dialog.dismiss();
    }

    void playFeedById(String feedId, FlowBaseVideoPlayer flowBaseVideoPlayer) {
        // Progress for the outgoing feed is reported even when no new feed ends up playing below.
        reportPlayProgress();
        // Resets the exposure range to 0..0 before the list is rebuilt for the new feed.
        this.exposureHelper.getExposureRange().setRange(0, 0);
        // Nothing more happens outside VIDEO_LATER when there is no next recommended feed.
        if (pageType == FeedPageType.VIDEO_LATER || hasNextFeed()) {
            if (pageType == FeedPageType.VIDEO_LATER) {
                // VIDEO_LATER searches the HotVideoManager entries for the id, stopping at the
                // first match. If the id is unknown, no feed is played.
                for (int i : HotVideoManager.getEntries().keySet()) {
                    ItemFeedDataEntity entry = HotVideoManager.getEntry(i);
                    if (entry != null && TextUtils.equals(entry.getFeedId(), feedId)) {
                        currentFeed = entry;
                        feedIndex = i;
                        feedHistory.add(currentFeed);
                        watchComplete = false;
                        loadCurrentFeed();
                        playFeed(flowBaseVideoPlayer);
                        break;
                    }
                }
            } else {
                // Picks the last recommended feed with the given id, and index 0 when the id is
                // empty or unmatched. For example, with [A, B, C], "B" gives 1 and null gives A.
                int index = 0;
                if (StringUtils.isNotEmpty(feedId)) {
                    for (int i = 0; i < recommendFeeds.size(); i++) {
                        if (TextUtils.equals(recommendFeeds.get(i).getFeedId(), feedId)) {
                            index = i;
                        }
                    }
                }
                currentFeed = recommendFeeds.get(index);
                feedHistory.add(currentFeed);
                // Clears watchComplete so the new feed's progress report starts fresh.
                watchComplete = false;
                loadCurrentFeed();
                playFeed(flowBaseVideoPlayer);
            }
        }
    }

    /**
     * Unlike playFeedById, progress is reported only when a previous feed exists.
     */
    private void playPreviousFeed(FlowBaseVideoPlayer flowBaseVideoPlayer) {
        exposureHelper.getExposureRange().setRange(0, 0);
        if (hasPreviousFeed()) {
            reportPlayProgress();
            if (pageType == FeedPageType.VIDEO_LATER) {
                // VIDEO_LATER goes back by index. hasPreviousFeed has already checked that the
                // entry at feedIndex - 1 exists.
                currentFeed = HotVideoManager.getEntry(feedIndex - 1);
                feedIndex--;
            } else {
                // Pops the current feed and plays the new top. For example, history [A, B, C]
                // becomes [A, B] and B plays.
                feedHistory.remove(feedHistory.size() - 1);
                currentFeed = feedHistory.get(feedHistory.size() - 1);
            }
            watchComplete = false;
            loadCurrentFeed();
            playFeed(flowBaseVideoPlayer);
        }
    }

    private boolean hasPreviousFeed() {
        if (pageType == FeedPageType.VIDEO_LATER) {
            return HotVideoManager.getEntry(feedIndex - 1) != null;
        } else {
            // Requires at least two feeds in the history, the current one plus one to return to.
            return !feedHistory.isEmpty() && feedHistory.size() > 1;
        }
    }

    private boolean hasNextFeed() {
        if (pageType == FeedPageType.VIDEO_LATER) {
            return HotVideoManager.getEntry(feedIndex + 1) != null;
        } else {
            // "Next" exists when the first recommended slot is non-null.
            return recommendFeeds.size() > 0 && recommendFeeds.get(0) != null;
        }
    }

    private void setupPlayerLayout() {
        videoPlayer.setPlayPosition(0);
        ItemFeedDataEntity.FeedVod videoInfo = currentFeed.getFeedVod();
        // The maximum inline height is the screen width divided by 1.8028846f and truncated. A
        // 1080px-wide screen gives 599.
        int maxHeight = (int) (ViewUtils.getAppScreenWidth() / 1.8028846f);
        // fitVideoSizeForRatio returns the display size for the video's width and height within
        // that limit. Only the height is used; the width is always the full screen width.
        int[] displaySize = MediaUtils.fitVideoSizeForRatio(videoInfo.getWidth(), videoInfo.getHeight(), maxHeight);
        ViewGroup.LayoutParams videoParams = videoPlayer.getLayoutParams();
        videoParams.width = ViewUtils.getAppScreenWidth();
        videoParams.height = displaySize[1];
        videoPlayer.setLayoutParams(videoParams);
        ViewGroup.LayoutParams frameParams = viewFrameVideo.getLayoutParams();
        frameParams.width = ViewUtils.getAppScreenWidth();
        frameParams.height = displaySize[1];
        viewFrameVideo.setLayoutParams(frameParams);
        // The feed id and video path key are set before setUp so the player can tell this video
        // apart.
        videoPlayer.setFeedId(currentFeed.getFeedId());
        videoPlayer.setVideoKey(FeedVideoRepository.getFeedVideoPath(currentFeed));
        if (pageType == FeedPageType.VIDEO_LATER) {
            // 设置节点
            long videoSeekPosition = videoInfo.isWatchComplete() ? 0 : videoInfo.getProgress() * 1000L;
            videoPlayer.setSeekOnStart(videoSeekPosition);
        }
        videoPlayer.setUp(FeedVideoRepository.getFeedVideoUrl(currentFeed), false, currentFeed.getContent());
        // Repeat is off, so playback stops at the end and the completion UI can run.
        videoPlayer.setRepeatMode(VideoBaseManager.RepeatMode.REPEAT_MODE_OFF.getType());
        videoPlayer.setVolume(1.0f);
        videoPlayer.startPlayLogic();
        loadCover(videoInfo);
    }

    /**
     * The parameter shadows the videoPlayer field, so setUp and startPlayLogic target the passed
     * player. loadCover still uses the fields. Header and author rebinding are skipped for
     * VIDEO_LATER.
     */
    private void playFeed(FlowBaseVideoPlayer videoPlayer) {
        loadCover(currentFeed.getFeedVod());
        videoPlayer.setUp(FeedVideoRepository.getFeedVideoUrl(currentFeed), false, currentFeed.getContent());
        videoPlayer.startPlayLogic();
        if (pageType != FeedPageType.VIDEO_LATER) {
            bindAuthorInfo();
            refreshPlayInfo();
        }
    }

    /**
     * Sets a 720-style thumbnail on the fullscreen player when there is one and on the inline
     * player. It then loads a 256-style cover into the background, blurred at radius 20 with a
     * tint, and makes the background visible only once the bitmap arrives.
     */
    private void loadCover(ItemFeedDataEntity.FeedVod feedVod) {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.setThumbImageView(loadThumbnail(feedVod, new ImageView(videoPlayer.getContext())));
        }
        videoPlayer.setThumbImageView(loadThumbnail(feedVod, new ImageView(videoPlayer.getContext())));
        final ImageView videoBackground = videoPlayer.getVideoBackground();
        // Tapping the blurred background toggles the player's control UI.
        videoBackground.setOnClickListener(v -> videoPlayer.onClickUiToggle());
        ImageLoader.loadBitmapInto(videoBackground,
                CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(feedVod.getCover()), FlowCDNFileStyle.CDN_STYLE_256, false),
                new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        videoBackground.setVisibility(View.VISIBLE);

                        Blurry.with(videoBackground.getContext()).radius(20).color(ResourceUtils.getColor(R.color.main_bg_40)).from(resource).into(videoBackground);
                    }
                });
    }

    /**
     * Starts an asynchronous center-cropped load into the given view and returns that same view at
     * once, so it can be passed straight to setThumbImageView.
     */
    private ImageView loadThumbnail(ItemFeedDataEntity.FeedVod feedVod, ImageView imageView) {
        ImageLoader.loadWithOptions(imageView, CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(feedVod.getCover()), FlowCDNFileStyle.CDN_STYLE_720, false),
                ImageLoader.withDefaults(new RequestOptions().transform(new CenterCrop())));
        return imageView;
    }

    final void openProfile() {
        String feedId = currentFeed.getFeedId();
        FeedExposureStatisticsData itemOutsideExposureData = currentFeed.getItemOutsideExposureData();
        // When the feed has no exposure data, the eid is null and the channel is -1. The channel
        // is also -1 when its id is null.
        ProfileHelper.openProfileWithInfo(getContext(), currentFeed.getUserId(), FeedPageType.HOT_VIDEO, false, itemOutsideExposureData == null ? null : itemOutsideExposureData.getEid(), feedId, itemOutsideExposureData == null || itemOutsideExposureData.getChannelId() == null ? -1 : itemOutsideExposureData.getChannelId());
        StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.TO_PROFILE, currentFeed);
    }

    // 0 和 2 为未关注状态
    private boolean canFollow(int followRelation) {
        return followRelation == 0 || followRelation == 2;
    }

    /**
     * Only MESSAGE pages are checked. A valid feed reveals the input, list and emoji strip,
     * prefills the reply target and loads the feed. An invalid feed clears the list and shows an
     * empty view with the invalid-feed tip.
     */
    private void checkFeedAvailability() {
        if (FeedPageType.MESSAGE == pageType) {
            UserUtils.checkFeedValid(currentFeed.getFeedId(), valid -> {
                if (valid) {
                    keyboardWithEmojiPanelLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    commentEmojiView.setVisibility(View.VISIBLE);
                    showReplyTo();
                    loadCurrentFeed();
                } else {
                    refreshLayout.setOnRefreshListener(null);
                    keyboardWithEmojiPanelLayout.setVisibility(View.GONE);
                    commentEmojiView.setVisibility(View.GONE);
                    commentAdapter.setNewData(null);
                    commentAdapter.setEmptyView(MiscUtils.createEmptyView(ResourceUtils.getString(R.string.text_feed_invalid_tip)));
                    commentAdapter.disableLoadMoreIfNotFullPage();
                }
            });
        }
    }

    private void subscribeCommentLoad() {
        // After comments load, a true canComment replaces the input with a disabled tip that names
        // the author's gender. Otherwise the add-comment row opens the input.
        commentLoader.setCommentStatusCallback((hasComment, userGender) -> {
            MentionEditText editTextInput = keyboardWithEmojiPanelLayout.getBottomInputItemView().getEditTextInput();
            if (canComment(hasComment)) {
                showCommentDisabled(editTextInput, userGender);
            } else {
                commentAdapter.setOnAddCommentClickListener(v -> showCommentInput());
            }
        });
    }

    /**
     * True only when currentFeed exists, hasComment is true, the author is not the current user,
     * and the feed's follow relation is not the "other" type that ProfileHelper checks.
     */
    boolean canComment(Boolean hasComment) {
        return currentFeed != null && (hasComment && !ProfileHelper.isSelf(currentFeed.getUserId()) && !ProfileHelper.isOtherType(currentFeed.getFollowRelation()));
    }

    void populateCommentList(boolean hasComment) {
        // The header is attached once and simply rebound on later feeds.
        if (playInfoView.getParent() == null) {
            commentAdapter.addHeaderView(bindPlayInfoView());
        } else {
            bindPlayInfoView();
        }
        // Builds one row per recommended feed followed by a single add-comment row, and inserts
        // them all at the front of the adapter data. With three recommendations, positions 0 to 2
        // are feeds and 3 is the add-comment row.
        List<BaseCommentDataModel> dataModels = new ArrayList<>();
        if (this.recommendFeeds != null && this.recommendFeeds.size() > 0) {
            for (int i = 0; i < this.recommendFeeds.size(); i++) {
                dataModels.add(new ItemHotVideoRecommendModel(this.pageType, this.recommendFeeds.get(i)));
            }
        }
        ItemHotVideoAddCommentModel addCommentModel = new ItemHotVideoAddCommentModel(this.currentFeed);
        addCommentModel.setHasComment(hasComment);
        addCommentModel.setFeedType(pageType);
        dataModels.add(addCommentModel);
        commentAdapter.getData().addAll(0, dataModels);
        commentAdapter.notifyDataSetChanged();
        // Posted to the list so exposure is measured after the new rows are laid out.
        this.recyclerView.post(() -> exposureHelper.reportExposure(recyclerView, commentAdapter.getData(), FromPage.LONG_VIDEO_PLAYER_NEXT));
    }

    private void loadLookAfterList() {
        // Clears the adapter data and recommendFeeds, then adds an after-look row for every
        // HotVideoManager entry except the current feed, in the map's iteration order.
        commentAdapter.getData().clear();
        recommendFeeds.clear();
        List<BaseCommentDataModel> models = new ArrayList<>();
        for (ItemFeedDataEntity feed : HotVideoManager.getEntries().values()) {
            if (feed != null && !TextUtils.equals(feed.getFeedId(), currentFeed.getFeedId())) {
                models.add(new ItemVideoLookAfterModel(feed, 0));
                recommendFeeds.add(feed);
                // The nav buttons are refreshed each time an entry is added, so they end up
                // matching the final list.
                updateNavButtons();
            }
        }
        commentAdapter.getData().addAll(0, models);
        commentAdapter.notifyDataSetChanged();
        recyclerView.post(() -> exposureHelper.reportExposure(recyclerView, commentAdapter.getData(), FromPage.LONG_VIDEO_PLAYER_AFTER_LOOK_LIST));
    }

    /**
     * Applies next and previous availability to the inline player and, when present, to the
     * fullscreen player, which is cast to FlowFeedDetailVideoPlayer.
     */
    void updateNavButtons() {
        if (fullscreenPlayer != null) {
            ((FlowFeedDetailVideoPlayer) fullscreenPlayer).setCanNextBtnShow(hasNextFeed());
            ((FlowFeedDetailVideoPlayer) fullscreenPlayer).setCanLastBtnShow(hasPreviousFeed());
        }
        videoPlayer.setCanNextBtnShow(hasNextFeed());
        videoPlayer.setCanLastBtnShow(hasPreviousFeed());
    }

    private View bindPlayInfoView() {
        // The header is told whether any recommendation exists before it is bound.
        this.playInfoModel.setHasRecommend(this.recommendFeeds != null && !this.recommendFeeds.isEmpty());
        this.itemHelper.bindData(this.playInfoView, this.playInfoModel);
        // The header's collect button opens the dialog for whatever currentFeed is at the time of
        // the tap.
        this.itemHelper.setCollectCallback(text -> collectionHelper.show(getActivity(), currentFeed.getFeedId()));
        return this.playInfoView;
    }

    /**
     * Rebinds the header after currentFeed or its collect flag changes, without touching the
     * adapter's header list.
     */
    final void refreshPlayInfo() {
        this.playInfoModel.setHasRecommend(this.recommendFeeds != null && !this.recommendFeeds.isEmpty());
        this.playInfoModel.setItemFeed(this.currentFeed);
        this.itemHelper.bindData(this.playInfoView, this.playInfoModel);
    }

    final void showReplyTo() {
        if (activity == null) {
            return;
        }
        // Reply target from the intent. Nothing happens without a nickname, or when the target is
        // the current user.
        long userId = activity.getIntent().getLongExtra("key_reply_to_user_id", 0);
        String nickName = activity.getIntent().getStringExtra("key_reply_to_nick_name");
        if (ResourceUtils.isEmpty(nickName) || userId == UserUtils.getCurrentUserId2()) {
            return;
        }

        ItemCommentEntity itemCommentEntity = new ItemCommentEntity();
        itemCommentEntity.setUserId(userId);
        itemCommentEntity.setNickName(nickName);
        // The reply fake-entity uses the intent's comment id and an empty parent id, so it is
        // treated as a reply to a top-level comment.
        itemCommentEntity.setCommentId(commentId);
        ItemLevel2CommentEntity level2CommentEntity = new ItemLevel2CommentEntity(itemCommentEntity);
        level2CommentEntity.setParentCommentId("");
        replyHelper.replyToCommentWithFlag(level2CommentEntity, commentAdapter, false);
    }

    void showCommentDisabled(MentionEditText mentionEditText, String userGender) {
        // The keyboard is hidden before the input panel is removed, so it does not stay open over
        // the tip.
        KeyboardUtil.hideKeyboard(mentionEditText);
        layoutDisableCommentTip.setVisibility(View.VISIBLE);
        keyboardWithEmojiPanelLayout.setVisibility(View.GONE);
        commentEmojiView.setVisibility(View.GONE);
        // Chooses the he or she string from ProfileHelper.isMale on the gender text and fills it
        // into the disabled-comment tip.
        String userSexLabel = ResourceUtils.getString(ProfileHelper.isMale(ResourceUtils.toStringSafe(userGender)) ? R.string.text_he : R.string.text_she);
        textDisableCommentTip.setText(ResourceUtils.getFormattedString(R.string.text_disable_comment_tip, userSexLabel));
    }

    final void showCommentInput() {
        // The slide-in animation starts as the panel becomes visible. Focus is then requested and
        // the soft keyboard opened on the edit field.
        keyboardWithEmojiPanelLayout.startAnimation(slideInAnimation);
        keyboardWithEmojiPanelLayout.setVisibility(View.VISIBLE);
        keyboardWithEmojiPanelLayout.setEditFocus(true);
        KeyboardUtil.showKeyboard(keyboardWithEmojiPanelLayout.getBottomInputItemView().getEditTextInput());
    }

    private void recordEnterStatistics(ItemFeedDataEntity itemFeedDataEntity) {
        FeedExposureStatisticsData exposureStatisticsData = itemFeedDataEntity.getItemOutsideExposureData();
        if (exposureStatisticsData != null) {
            // Works on the result of clone, sets the ENTER_PLAYER action, serializes it as the
            // VIDEO_FEED_ACTION value and reports it. Feeds without exposure data send nothing.
            FeedExposureStatisticsData statisticsData = exposureStatisticsData.clone(exposureStatisticsData);
            statisticsData.setAction(FeedExposureStatisticsData.VideoActions.ENTER_PLAYER.getValue());

            StatisticsType.VIDEO_FEED_ACTION.setValue(JsonUtils.getExcludingGson().toJson(statisticsData));
            StatisticsReporter.reportStatistics(StatisticsType.VIDEO_FEED_ACTION);
        }

    }

    /**
     * Scans adapter rows of item type 4, cast as recommend models, and returns the first whose
     * feed id equals the argument. It falls back to currentFeed.
     */
    private ItemFeedDataEntity findFeedById(String feedId) {
        ItemFeedDataEntity feed = currentFeed;
        for (BaseCommentDataModel dataModel : commentAdapter.getData()) {
            if (dataModel.getItemType() != 4) continue;

            ItemHotVideoRecommendModel recommendModel = (ItemHotVideoRecommendModel) dataModel;
            if (recommendModel.getFeed().getFeedId().equals(feedId)) {
                feed = recommendModel.getFeed();
                break;
            }
        }
        return feed;
    }
}
