/*
 * Shows one feed video in detail: the author header, text with topics and a featured label, a
 * bottom bar for likes and comments, and either a looping video player or an interactive
 * multi-node video. initViews reads the feed and page parameters from the host activity's intent.
 * loadData fetches the full feed through FeedDetailHelper, and its callback runs showFeedData,
 * which builds the header, the bottom presenter, the comment manager, the player and the gesture
 * handling in that order. Taps, seeks, keyboard panels and interaction callbacks move playerState
 * among the info, control, immerse and interaction modes. In interactive mode they also set
 * autoHideEnabled and stamp lastInteractTime for the repeating hide timer. Lifecycle callbacks
 * pause, resume and release the player and cancel or restart that timer.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedVideoDetail;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.helper.CommentManager;
import com.lorrofen.flow.comment.viewmodel.CommentViewModel;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.Serializers;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.ExpandableTextView;
import com.lorrofen.flow.commonui.widget.FeaturedLabelSpan;
import com.lorrofen.flow.commonui.widget.follow.FollowRelation;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.event.DoubleClickLikeEvent;
import com.lorrofen.flow.data.event.RefreshCommentCountEvent;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.SimpleFeedEntity;
import com.lorrofen.flow.data.model.common.VideoNode;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer;
import com.lorrofen.flow.feed.video.FeedVideoDetailActivity;
import com.lorrofen.flow.feed.video.helper.FeedDetailHelper;
import com.lorrofen.flow.feed.video.interaction.InteractionVideoView;
import com.lorrofen.flow.feed.video.interaction.PlayerState;
import com.lorrofen.flow.feed.video.mvp.presenter.FeedBottomPresenter;
import com.lorrofen.flow.feed.video.mvp.view.FeedBottomView;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.GestureAdapter;
import com.lorrofen.flow.main.activity.LocationDetailActivity;
import com.lorrofen.flow.main.helper.LikeAnimator;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailBottomModel;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.helper.FeedVideoRepository;
import com.lorrofen.flow.widget.ControlScrollViewPager;
import com.lorrofen.flow.widget.FlowTextView;
import com.lorrofen.flow.widget.LikeAnimationLayout;
import com.lorrofen.flow.widget.newkeyboard.KeyboardView;
import com.daltanex.videoplayer.VideoBaseManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

import rx.functions.Action1;

/**
 * feed视频详情
 */
public class ItemFeedVideoDetailFragment extends AsyncLoadFragment {

    /**
     * Bound to this fragment in initBottomView and handed to the bottom presenter; in interactive
     * mode its panel listener pauses auto-hide while the panel is up.
     */
    @Bind(R.id.keyboardView)
    KeyboardView keyboardView;

    @Bind(R.id.frameLayout_full_screen)
    FrameLayout kpSwitchRootFrameLayout;
    /**
     * Not bound from the layout: setupVideoPlayer creates a new player each time feed data is
     * shown, so it stays null until the first load completes, and the lifecycle methods check for
     * that.
     */
    FeedDetailVideoPlayer videoPlayer;
    /**
     * The top and bottom intercept strips only observe touches to switch swipe-back and paging on
     * or off; both listeners return false, so the touch still reaches the views below.
     */
    @Bind(R.id.intercept_top_view)
    View interceptTop;
    @Bind(R.id.intercept_bottom_view)
    View interceptBottom;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayoutContainer;

    @Bind(R.id.layout_follow_button)
    FollowRelationLayout layoutFollowButton;

    @Bind(R.id.imageHasV)
    ImageView imageHasV;

    @Bind(R.id.imageUserAvatar)
    FlowImageView imageUserAvatar;

    @Bind(R.id.textUserName)
    FlowTextView textUserName;

    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.text_feed_content)
    ExpandableTextView textFeedContent;
    @Bind(R.id.text_expand_shark)
    TextView expandShark;

    @Bind(com.baidu.flow.share.R.id.text_sub_title)
    TextView textSubTitle;

    @Bind(R.id.layout_like_container)
    LikeAnimationLayout likeAnimationLayout;

    @Bind(R.id.feedBottomView)
    FeedBottomView feedBottomView;

    @Bind(R.id.feed_video_interaction_icon)
    ImageView interactionVideoIcon;

    @Bind(R.id.scroll_view_container)
    ScrollView feedContentScrollView;

    @Bind(R.id.layoutSeekBarContainer)
    FrameLayout layoutSeekBarContainer;

    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;

    @Bind(R.id.fullscreen_mask)
    FrameLayout fullScreenMask;

    @Bind(R.id.layout_feed_content)
    ViewGroup feedContentLayout;

    @Bind(R.id.header)
    View headerView;

    @Bind(R.id.progress)
    SeekBar progress;

    @Bind(R.id.fl_video_container)
    FrameLayout mVideoContainer;
    private InteractionVideoView interactionView;

    GestureDetector gestureDetector;

    /**
     * Holds one of INFO, CONTROL, IMMERSE or INTERACTION; setupVideoPlayer starts it at INFO,
     * single taps move it through togglePlayerState, and the interaction callbacks move it into or
     * out of INTERACTION and IMMERSE.
     */
    PlayerState playerState;
    /**
     * Cleared while the user touches, seeks, types in the keyboard panel, views page 1 or leaves
     * the screen; set back to true together with a fresh lastInteractTime once that interaction
     * ends.
     */
    boolean autoHideEnabled = true;
    /**
     * Created only by startHideTimer; onStop cancels it and resets it to null, which lets onResume
     * start a new one in interactive mode.
     */
    private Timer hideTimer;
    /**
     * 0 means an interactive video (feed type 10 with interaction nodes), 1 means a regular
     * looping video (feed type 2); several listeners change auto-hide only when this is 0.
     */
    int playMode = 1;
    /**
     * Delay before the hide task's first run; after that, startHideTimer repeats the task every
     * 1000 ms.
     */
    long hideDelayMillis = 5000;
    /**
     * Wall-clock millis of the last interaction, stamped on touch release, seek stop, panel hide,
     * bottom-bar actions, resume and returning to page 0.
     */
    Long lastInteractTime;
    private FeedVideoRepository videoPathHelper;
    /**
     * Replaced with a new list each time initCommentPresenter runs; the same list instance is
     * handed to the CommentManager.
     */
    private LinkedList<ItemCommentEntity> commentList;
    private FlowUBCFeedVideoDetail.FlowUBCFeedVideoDetailStart startTracker = new FlowUBCFeedVideoDetail.FlowUBCFeedVideoDetailStart();
    /**
     * Reports "done" at most once: onProgress2 sets it to null after the report, so later progress
     * callbacks skip the block.
     */
    private FlowUBCFeedVideoDetail.FlowUBCFeedVideoDetailDone doneTracker = new FlowUBCFeedVideoDetail.FlowUBCFeedVideoDetailDone();
    private LikeAnimator likeAnimationHelper;

    ItemFeedDataEntity feedEntity;
    FeedBottomPresenter bottomPresenter;
    FeedPageType pageType;
    private FeedDetailHelper feedDetailHelper;

    private FeedCommentAdapter commentAdapter;

    private List<VideoNode> videoNodes;
    private ControlScrollViewPager viewPager;
    /**
     * Read from the intent; an empty value or "-001" starts the interactive video from its first
     * node, and any other value is passed to setDataWithChoice.
     */
    private String chooseId;
    private String feedId;
    private int pageTypeCode;
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_feed_video_detail;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // Binding must come first, because every @Bind field used below, including the intercept
        // strips, is null until this call.
        ButterKnife.bind(this, contentView);
        setInterceptListeners();

        // Registration lets onEventMainThread receive comment-count events; onDestroyView
        // unregisters it, so the two must stay paired.
        EventBus.getDefault().register(this);
        videoPathHelper = new FeedVideoRepository();
        commentAdapter = new FeedCommentAdapter();
        feedDetailHelper = new FeedDetailHelper(commentAdapter);

        // 初始化页面参数
        feedEntity = Serializers.getInstance().fromJson(
                activity.getIntent().getStringExtra("key_item_feed_INFO"), ItemFeedDataEntity.class);
        // Defaults to 0 when the extra is missing; FeedPageType.get maps the code, and loadData
        // maps it again to decide which feed id to fetch.
        pageTypeCode = (activity.getIntent().getIntExtra("key_from_feed_video_page_type", 0));
        pageType = FeedPageType.get(pageTypeCode);
        chooseId = activity.getIntent().getStringExtra("key_from_feed_video_choose_id_type");
        feedId = activity.getIntent().getStringExtra("key_item_feed_id_INFO");

        // Alpha 0 makes the title bar background fully transparent over the video.
        customTitleBarItem.setBackgroundAlpha(0.0F);

        likeAnimationHelper = new LikeAnimator(likeAnimationLayout);

        swipeRefreshLayoutContainer.setProgressBackgroundColorSchemeResource(R.color.transparent);
        // The listener ends refreshing at once, so a pull-down shows no lasting spinner and
        // triggers no reload.
        swipeRefreshLayoutContainer.setOnRefreshListener(() -> swipeRefreshLayoutContainer.setRefreshing(false));

        mVideoContainer.setBackgroundColor(ResourceUtils.getColor(R.color.black));
    }

    private void setInterceptListeners() {
        // Any touch on the top strip turns swipe-back and paging back on.
        interceptTop.setOnTouchListener((view, event) -> {
            setSwipeEnabled(true);
            return false;
        });
        interceptBottom.setOnTouchListener((view, event) -> {
            Log.e("", "down up: interceptBottom " + event.getAction());
            // Only ACTION_UP re-enables swiping; every other action (down, move, cancel) disables
            // it, so a drag that starts on the bottom strip cannot swipe the page away.
            if (MotionEvent.ACTION_UP == event.getAction()) {
                setSwipeEnabled(true);
            } else {
                setSwipeEnabled(false);
            }
            return false;
        });
    }

    /**
     * Assumes the host is a FeedVideoDetailActivity, since the cast fails otherwise; the pager
     * follows the same flag only when one is set.
     */
    void setSwipeEnabled(boolean enable) {
        ((FeedVideoDetailActivity) getActivity()).setEnableSwipeBacking(enable);
        if (viewPager != null)
            viewPager.setPagingEnabled(enable);
    }

    @Override
    protected void loadData() {
        // Message pages fetch by the feedId extra, while other pages fetch by the id inside the
        // serialized feed from the intent; either way the result replaces feedEntity before
        // showFeedData runs.
        if (getActivity() != null) {
            if (FeedPageType.MESSAGE == FeedPageType.get(pageTypeCode)) {
                feedDetailHelper.loadFeedDetail(feedId, entity -> {
                    feedEntity = entity;
                    showFeedData(entity);
                });
            } else {
                feedDetailHelper.loadFeedDetail(feedEntity.getFeedId(), entity -> {
                    feedEntity = entity;
                    showFeedData(entity);
                });
            }
        }
    }

    /**
     * The order matters: initBottomView creates bottomPresenter, which initCommentPresenter and
     * the listeners at the end use, and setupVideoPlayer creates videoPlayer, which
     * bindPageChangeListener checks.
     */
    private void showFeedData(ItemFeedDataEntity feedEntity) {
        if (getActivity() != null) {
            bindFeedHeader(feedEntity);
            initBottomView(feedEntity);
            initCommentPresenter();
            setupVideoPlayer();
            feedBottomView.setVisibility(View.VISIBLE);
            setupGestureDetector();
            bindPageChangeListener();
            // Any bottom-bar action, main or extra, counts as user activity for the hide timer.
            bottomPresenter.setOnActionListener(v -> lastInteractTime = System.currentTimeMillis());
            bottomPresenter.setOnExtraActionListener(v -> lastInteractTime = System.currentTimeMillis());
        }
    }

    private void bindFeedHeader(ItemFeedDataEntity feedEntity) {
        if (feedEntity != null) {
            customTitleBarItem.getBottomLine().setVisibility(View.GONE);
            // The verified badge shows only when the user VIP flag equals 1.
            imageHasV.setVisibility(feedEntity.getUserVipFlag() == 1 ? View.VISIBLE : View.GONE);
            String imageAvatarUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.AVATAR,
                    ResourceUtils.toStringSafe(feedEntity.getAvatarPath()),
                    FlowCDNFileStyle.CDN_STYLE_512, false);
            ImageLoader2.loadDefault(imageUserAvatar, imageAvatarUrl);
            textUserName.setText(feedEntity.getNickName());

            FollowRelation followRelation = FollowRelation.get(feedEntity.getFollowRelation());
            // The follow button appears only for the FOLLOW or FOLLOW_BACK relations and never on
            // the viewer's own feed.
            boolean showFollowBtn = (followRelation == FollowRelation.FOLLOW || followRelation == FollowRelation.FOLLOW_BACK) && !ProfileHelper.isSelf(feedEntity.getUserId()) ? true : false;
            layoutFollowButton.setVisibility(showFollowBtn ? View.VISIBLE : View.GONE);
            layoutFollowButton.setFollowRelation(followRelation.getCode());

            // 显示位置信息(如果存在的话)
            Drawable iconDrawable = ResourceUtils.getDrawableWithBounds(R.drawable.icon_video_location_n);
            textSubTitle.setCompoundDrawables(iconDrawable, null, null, null);
            String placeName = feedEntity.getPlaceName();
            textSubTitle.setText(placeName);
            // The location line hides itself when the place name is empty or null.
            textSubTitle.setVisibility(TextUtils.isEmpty(placeName) ? View.GONE : View.VISIBLE);

            // 绑定点击事件
            bindClickActions(feedEntity);

            // An empty title hides the view; a non-empty title only sets the text and leaves
            // visibility as it is.
            if (TextUtils.isEmpty(feedEntity.getTitle())) {
                textTitle.setVisibility(View.GONE);
            } else {
                textTitle.setText(feedEntity.getTitle());
            }

            // Feed type 10 is the same type setupVideoPlayer treats as interactive, so the
            // interaction icon marks those feeds.
            if (feedEntity.getFeedType() == 10) {
                interactionVideoIcon.setVisibility(View.VISIBLE);
            }

            // 正文为空且非精选时隐藏正文
            boolean isTextContentHidden = !TextUtils.isEmpty(feedEntity.getContent()) || feedEntity.isSelected() ? false : true;
            // The content view stays visible when the text is non-empty or the feed is featured,
            // because a featured feed still needs room for its label span.
            textFeedContent.setVisibility(isTextContentHidden ? View.GONE : View.VISIBLE);
            // The built text is shared by the first layout, both expand toggles and the gesture
            // detector, which reads it back through getOrigText.
            SpannableStringBuilder spannableStringBuilder = (buildContentText(feedEntity));
            setupContent(feedEntity, spannableStringBuilder);

            // 激活链接
            textFeedContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void setupContent(ItemFeedDataEntity feedEntity, SpannableStringBuilder spannableStringBuilder) {
        // If the expandable layout throws, the catch falls back to plain setText, so the content
        // still shows without expand support.
        try {
            textFeedContent.setExpandListener(new ExpandableTextView.ExpandListener() {
                @Override
                public void onExpand(ExpandableTextView view) {
                }

                @Override
                public void onShrink(ExpandableTextView view) {
                }
            });
            textFeedContent.setShrinkEnabled(true);

            // The first layout uses the screen width minus 16 dp and collapsed state 0;
            // setContentText may lay it out again below with a narrower width.
            textFeedContent.updateText(spannableStringBuilder, ViewUtils.getScreenWidth() - ViewUtils.dpToPx(16), 0);
        } catch (Exception e) {
            e.printStackTrace();
            textFeedContent.setText(spannableStringBuilder);
        }
        textFeedContent.setOnClickListener(v -> toggleExpandState(spannableStringBuilder));
        expandShark.setOnClickListener(v -> toggleExpandState(spannableStringBuilder));
        // The expand label is shown only when the text overflows its collapsed form; in that case
        // the text is laid out again at the width for featured or plain text.
        if (textFeedContent.isExpandable()) {
            expandShark.setVisibility(View.VISIBLE);
            setContentText(feedEntity.isSelected(), spannableStringBuilder, 0);
        } else {
            expandShark.setVisibility(View.GONE);
        }
    }

    void toggleExpandState(CharSequence text) {
        // Expand state 1 is the expanded case here: this branch collapses to 0, sets 20 dp bottom
        // padding, removes the dim mask and shows the expand label.
        if (1 == textFeedContent.getExpandState()) {
            feedContentScrollView.setPadding(0, 0, 0, ViewUtils.dpToPx(20));
            setContentText(feedEntity.isSelected(), text, 0);
            fullScreenMask.setBackground(null);
            expandShark.setText(R.string.text_expand);
        } else {
            // When expanding, bottom padding equal to the label's height keeps the last lines from
            // sitting under it, and the black_50 mask dims the video behind the text.
            feedContentScrollView.setPadding(0, 0, 0, expandShark.getHeight());
            setContentText(feedEntity.isSelected(), text, 1);
            fullScreenMask.setBackground(ResourceUtils.getDrawable(R.color.black_50));
            expandShark.setText(R.string.text_collapse);
        }
    }

    private void setContentText(boolean isFeatured, CharSequence text, int expandState) {
        // Featured text loses 70 dp of width and plain text 50 dp; for example, on a 1080 px
        // screen at density 3, featured text gets 1080 - 210 = 870 px.
        if (isFeatured) {
            textFeedContent.updateText(text, ViewUtils.getScreenWidth() - ViewUtils.dpToPx(70), expandState);
        } else {
            textFeedContent.updateText(text, ViewUtils.getScreenWidth() - ViewUtils.dpToPx(50), expandState);
        }
    }

    private SpannableStringBuilder buildContentText(ItemFeedDataEntity feedEntity) {
        // 处理特殊话题信息
        String feedContent = TextUtils.isEmpty(feedEntity.getContent()) ? "" : feedEntity.getContent();
        // Interactive feeds append each topic as "#topic " to the text; for example, content "hi"
        // with topics [a, b] becomes "hi#a #b ".
        if (feedEntity.getFeedType() == 10) {
            String interactiveTopics = new String();

            for (String topic : CollectionUtils.emptyIfNull(feedEntity.getTopics())) {
                interactiveTopics += ("#" + topic + " ");
            }
            feedContent += interactiveTopics;
        }

        // 添加优秀标签
        if (feedEntity.isSelected()) {
            // A featured feed gets a one-character placeholder "1" plus a tab at index 0, and the
            // FeaturedLabelSpan below is attached to exactly that character.
            feedContent = "1\t" + feedContent;
        }

        // The last argument is true on every page type except SUBJECT; the mentioned users are
        // then added by appendTouchUsers, using the same content string for reference.
        SpannableStringBuilder spannableStringBuilder = FeedViewUtils.buildTopicText(textFeedContent, feedContent, feedEntity.getTopics(),
                feedEntity.getSpecialTopics(), pageType != FeedPageType.SUBJECT);
        spannableStringBuilder = FeedViewUtils.appendTouchUsers(textFeedContent, feedEntity.getTouchUserDetailList(), feedContent, spannableStringBuilder, pageType, false);

        if (feedEntity.isSelected()) {
            // The span covers range 0 to 1, which matches the placeholder only because the text
            // was built with that prefix above; changing the prefix would shift the label.
            spannableStringBuilder.setSpan(new FeaturedLabelSpan(getActivity(), R.drawable.labe_video_featured_n), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The topic icons are placed by searching the builder's current string for the names
        // returned by getMovementTopicNames.
        FeedViewUtils.insertTopicIcons(getMovementTopicNames(feedEntity.getSpecialTopics()), spannableStringBuilder, spannableStringBuilder.toString());
        return spannableStringBuilder;
    }

    private List<String> getMovementTopicNames(List<RecChannelFeedResponse.RecoTopic> specialTopics) {
        // A null or empty input returns an immutable empty list; otherwise only topics that ask
        // for the movement style and have a non-empty name are kept, in input order.
        if (ObjectUtils.isEmpty2(specialTopics)) {
            return Collections.emptyList();
        } else {
            List<String> movementTopicNameList = new ArrayList<>();
            for (RecChannelFeedResponse.RecoTopic recoTopic : specialTopics) {
                if (recoTopic.shouldShowMovement() && ObjectUtils.isNotEmpty(recoTopic.getTopicName())) {
                    movementTopicNameList.add(recoTopic.getTopicName());
                }
            }
            return movementTopicNameList;
        }
    }

    private void bindClickActions(ItemFeedDataEntity feedEntity) {
        // Follow clicks are limited to one per 1000 ms; the success toast shows right away, before
        // FollowManager reports the result.
        FeedViewUtils.setIntervalClickListener(layoutFollowButton, 1000, v -> {
            ToastUtils.show(ResourceUtils.getString(R.string.text_follow_success));
            FollowManager.follow(feedEntity.getUserId(), -1, followed -> {
                // The button is hidden only on a confirmed follow, and only if the view is still
                // bound when the callback arrives.
                if (followed && layoutFollowButton != null) {
                    layoutFollowButton.setVisibility(View.GONE);
                }
            });
            // The page type's ordinal is used both as the formatted tab and as the last page
            // argument of the follow event.
            FlowUBCFeedDetail.eventFollow("detail", "top", FlowUBCShare.formatFeedTab(pageType.ordinal()),
                    feedEntity.getFeedId(), feedEntity.getFeedType(), feedEntity.getUserId(), "1", pageType.ordinal());
        });
        customTitleBarItem.getLeftIcon().setOnClickListener(v -> ActivityLauncher.finishActivity(getActivity()));
        // Avatar and user name share one callback, so both open the same profile and log the same
        // profile event.
        Action1<Void> feedEntityCallback = v -> {
            UserProfileActivity.start(getActivity(), feedEntity.getUserId());
            FlowUBCFeedDetail.eventProfile("top", feedEntity.getFeedId(), feedEntity.getFeedType(), feedEntity.getUserId(),
                    feedEntity.getUserId(), pageType.ordinal());
        };
        FeedViewUtils.setIntervalClickListener(imageUserAvatar, 1000, feedEntityCallback);
        FeedViewUtils.setIntervalClickListener(textUserName, 1000, feedEntityCallback);
        // Tapping the location logs a click and then opens the place detail by id and name.
        FeedViewUtils.setIntervalClickListener(textSubTitle, 1000, v -> {
            FlowUBCClick.locationClick("detail", feedEntity.getFeedId(), feedEntity.getFeedType(), feedEntity.getUserId(),
                    pageType.ordinal());
            LocationDetailActivity.startLocationDetail(feedEntity.getPlaceId(), feedEntity.getPlaceName());
        });
    }

    private void initBottomView(final ItemFeedDataEntity feedEntity) {
        // The keyboard must be bound to this fragment and set to hide when its panel goes down
        // before the presenter takes it over.
        keyboardView.bindFragment(this);
        keyboardView.addTouchInterceptView();
        keyboardView.setHideWhenPanelDown(true);

        // 生成包含键盘view的presenter对象
        bottomPresenter = (new FeedBottomPresenter(feedBottomView, keyboardView, getFragmentManager(), pageTypeCode));
        // Data is bound only when an entity is present; updateLikeState binds a new model again
        // after each like change.
        if (feedEntity != null) {
            bottomPresenter.bindData(new ItemFeedDetailBottomModel(feedEntity, pageType));
        }

        // The field is set when the fragment object is created, so the presenter gets this
        // listener whenever initBottomView runs.
        if (feedUpdateListener != null) {
            bottomPresenter.setFeedUpdateListener(feedUpdateListener);
        }

        // The text-input button opens the keyboard view directly and counts as user activity.
        feedBottomView.getTextInputButton().setOnClickListener(v -> {
            keyboardView.setVisibility(View.VISIBLE);
            keyboardView.showKeyboard(true);
            lastInteractTime = System.currentTimeMillis();
        });
    }

    private void initCommentPresenter() {
        // Each call starts a new, empty comment list for the new CommentManager.
        commentList = new LinkedList<>();
        // Scoped to this fragment, so repeated calls return the same CommentViewModel instance
        // while the fragment lives.
        CommentViewModel viewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        CommentManager manager = new CommentManager(this, feedEntity.getFeedId(), viewModel, commentList);
        bottomPresenter.setOnCommentSuccessListener(message -> ToastUtils.show(ResourceUtils.getString(R.string.text_comment_success)));
        bottomPresenter.setCommentManager(manager);
    }

    /**
     * Runs when the presenter reports an updated feed, and directly from doubleTapLike; it
     * rebuilds the latest-likers list and pushes the feed to the helper and the bottom bar.
     */
    private Callback2<ItemFeedDataEntity> feedUpdateListener = new Callback2<ItemFeedDataEntity>() {
        @Override
        public void call(ItemFeedDataEntity entity) {
            updateLikeState(entity);
        }

        private void updateLikeState(ItemFeedDataEntity feedEntity) {
            List<ItemFeedDataEntity.LikesLatest3> likesLatest3s = feedEntity.getLikesLatest3();
            if (likesLatest3s == null) {
                likesLatest3s = new ArrayList<>();
            }
            // Liking puts the current user at index 0 of the latest likers; unliking removes every
            // entry whose user id equals the current user's.
            if (feedEntity.isFeedLikeFlag()) {
                // 将自己加到第一个
                likesLatest3s.add(0, buildSelfLikeEntry());
            } else {
                // 取消喜欢(已存在点赞记录才删除)
                Iterator<ItemFeedDataEntity.LikesLatest3> iterator = likesLatest3s.iterator();
                // An Iterator is used so entries can be removed during the walk without a
                // ConcurrentModificationException.
                while (iterator.hasNext()) {
                    ItemFeedDataEntity.LikesLatest3 likesLatest31 = iterator.next();
                    if (likesLatest31.getUserId() == UserUtils.getCurrentUserId2()) {
                        iterator.remove();
                    }
                }
            }
            // A list created for a null input is stored back here, so the entity has a non-null
            // list afterwards.
            feedEntity.setLikesLatest3(likesLatest3s);

            feedDetailHelper.updateFeed(feedEntity);
            if (bottomPresenter != null) {
                bottomPresenter.bindData(new ItemFeedDetailBottomModel(feedEntity, pageType));
            }
        }
    };

    private ItemFeedDataEntity.LikesLatest3 buildSelfLikeEntry() {
        // Builds the current user's like entry from the cached user info: id, avatar path and VIP
        // flag.
        UserInfoDataEntity userInfoData3 = FeedViewUtils.getUserInfoData3();
        return new ItemFeedDataEntity.LikesLatest3(userInfoData3.getUserId(), userInfoData3.getAvatarPath(), userInfoData3.getVipFlag());
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread; the count changes
     * only when the feed already has comment data.
     */
    public void onEventMainThread(RefreshCommentCountEvent event) {
        if (bottomPresenter != null && feedEntity != null && feedEntity.getComments() != null) {
            bottomPresenter.updateCommentCount(feedEntity, event.isAdd);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 383 with RESULT_OK and non-null data is handled; if the presenter
        // claims the result it handles it, otherwise the picked user id (default 0) and name go to
        // insertAtUser.
        if (requestCode == 383 && resultCode == Activity.RESULT_OK && data != null) {
            if (bottomPresenter.shouldHandleResult()) {
                bottomPresenter.handleActivityResult(requestCode, resultCode, data);
            } else {
                long userId = data.getLongExtra("rich_user_id", 0L);
                String userName = data.getStringExtra("rich_user_name");
                bottomPresenter.insertAtUser(userId, userName);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initViews, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);

        if (bottomPresenter != null)
            bottomPresenter.release();
    }

    /**
     * Control mode: hides the header, right icon, text and bottom bar so only the player
     * controller shows, and drops any expand mask.
     */
    private void hideInfoPanel() {
        headerView.setVisibility(View.INVISIBLE);
        customTitleBarItem.getRightIcon().setVisibility(View.INVISIBLE);
        feedContentLayout.setVisibility(View.GONE);
        feedBottomView.setVisibility(View.INVISIBLE);
        videoPlayer.setVisibleController(View.VISIBLE);
        fullScreenMask.setBackground(null);
    }

    /**
     * Shows the header and text while the bottom bar and controller stay hidden; setupVideoPlayer
     * uses this as the first look even though it sets playerState to INFO.
     */
    private void showPlayingState() {
        showHeaderAndContent();
        feedBottomView.setVisibility(View.INVISIBLE);
        videoPlayer.setVisibleController(View.INVISIBLE);
    }

    /**
     * Info mode: header, text, bottom bar and progress bar are visible and the controller is
     * hidden.
     */
    private void showInfoState() {
        showHeaderAndContent();
        feedBottomView.setVisibility(View.VISIBLE);
        videoPlayer.setProgressBarVisible(View.VISIBLE);
        videoPlayer.setVisibleController(View.INVISIBLE);
    }

    private void showHeaderAndContent() {
        headerView.setVisibility(View.VISIBLE);
        customTitleBarItem.getRightIcon().setVisibility(View.VISIBLE);
        feedContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Interaction mode hides even the progress bar (GONE, not INVISIBLE), leaving only the video
     * and its interaction layer.
     */
    final void hideAllForInteraction() {
        headerView.setVisibility(View.INVISIBLE);
        customTitleBarItem.getRightIcon().setVisibility(View.INVISIBLE);
        feedContentLayout.setVisibility(View.GONE);
        feedBottomView.setVisibility(View.INVISIBLE);
        videoPlayer.setVisibleController(View.INVISIBLE);
        videoPlayer.setProgressBarVisible(View.GONE);
        fullScreenMask.setBackground(null);
    }

    private void setupVideoPlayer() {
        List<VideoNode> nodes = feedEntity.getInteractVod();
        ItemFeedDataEntity.FeedVod feedVod = feedEntity.getFeedVod();

        // A new player is built on every showFeedData call; it is not muted.
        videoPlayer = new FeedDetailVideoPlayer(getActivity());
        videoPlayer.getVideoManager().setNeedMute(false);
        // The player's own seek container is hidden, and the fragment's container and SeekBar take
        // its place.
        videoPlayer.getmSeekBarContainer().setVisibility(View.GONE);

        videoPlayer.setmSeekBarContainer(layoutSeekBarContainer);
        videoPlayer.setSeekBar(progress);

        // Touches anywhere in the seek container go to the SeekBar, so the whole strip works as a
        // drag target.
        layoutSeekBarContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return progress.onTouchEvent(event);
            }
        });

        // -1 is MATCH_PARENT for both width and height, so the player or interaction view fills
        // the container.
        FrameLayout.LayoutParams videoPlayerParams = new FrameLayout.LayoutParams(-1, -1);

        // 设置封面
        int height = feedVod != null ? feedVod.getHeight() : 0;
        int width = feedVod != null ? feedVod.getWidth() : 0;
        // A cover is set only when the feed has positive video dimensions; the thumbnail area
        // takes the video's height in pixels, the full screen width, and is centered.
        if (feedVod != null && width > 0 && height > 0) {
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) videoPlayer.getThumbImageViewLayout().getLayoutParams();
            rp.height = height;
            rp.width = ViewUtils.getScreenWidth();
            rp.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoPlayer.setThumbImageView(setCoverImage(feedVod, new ImageView(videoPlayer.getContext())));
        }

        // 绑定控制事件
        bindPlayerListeners();

        // 初始状态为播放信息模式
        playerState = PlayerState.PLAYER_STATE_INFO;
        // Sets the first visuals for the INFO state assigned just above.
        showPlayingState();

        // Clearing these callbacks leaves the state listener set at the end of this method as the
        // source for start and done reporting.
        videoPlayer.setVideoAllCallBack(null);
        videoPlayer.setGSYVideoProgressListener(null);

        // An interactive video needs feed type 10 and a non-null node list; here the
        // InteractionVideoView wraps the player and goes into the container in its place.
        if (nodes != null && feedEntity.getFeedType() == 10) {
            // 互动视频
            playMode = 0;
            // Only interactive mode starts the repeating hide timer here; onResume restarts it in
            // the same mode.
            startHideTimer();
            interactionView = new InteractionVideoView(getActivity());
            interactionView.setVideoPlayer(videoPlayer);
            // Touches on the interaction view pass through handleTouchState with auto-hide
            // tracking and through the gesture detector, then return false so the view still gets
            // them.
            interactionView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    handleTouchState(event, true);
                    gestureDetector.onTouchEvent(event);
                    return false;
                }
            });
            mVideoContainer.addView(interactionView, videoPlayerParams);
            videoNodes = prepareInteractNodes();
            // Node paths are filled in by prepareInteractNodes before the view gets the nodes.
            if (!TextUtils.isEmpty(chooseId)) {
                if (TextUtils.equals(chooseId, "-001"))
                    interactionView.setData(videoNodes);
                else
                    interactionView.setDataWithChoice(videoNodes, chooseId);
            } else {
                interactionView.setData(videoNodes);
            }
            bindInteractionView(interactionView);
        } else {
            // Regular mode needs a video object and feed type 2; the player loops one video. With
            // any other type or no video, nothing is added to the container.
            if (feedVod != null && feedEntity.getFeedType() == 2) {
                playMode = 1;
                String videoUrl = FeedVideoRepository.getFeedVideoUrl(feedEntity);
                videoPlayer.setUp(videoUrl);
                videoPlayer.startPlayLogic();

                // 设置循环模式
                videoPlayer.setRepeatMode(VideoBaseManager.RepeatMode.REPEAT_MODE_ONE.getType());
                mVideoContainer.addView(videoPlayer, videoPlayerParams);
            }
        }

        // 统计视频数据
        SimpleFeedEntity simpleFeedEntity = new SimpleFeedEntity();
        // The "start" statistic is sent on every setup, whichever playback branch ran.
        simpleFeedEntity.feed_id = (feedEntity.getFeedId());
        simpleFeedEntity.feed_type = (feedEntity.getFeedType());
        simpleFeedEntity.action = ("start");
        StatisticsType.NEW_VIDEO_FEED_ACTION.setValue(Serializers.getInstance().toJson(simpleFeedEntity));
        StatisticsReporter.reportStatistics(StatisticsType.NEW_VIDEO_FEED_ACTION);

        // 播放开始
        videoPlayer.setVideoPlayerStateListener(new FeedDetailVideoPlayer.PlayerStateListener() {
            @Override
            public void onPrepared2() {
                if (startTracker != null && interactionView != null) {
                    VideoNode videoNode = interactionView.getCurrentVideo();
                    if (videoNode != null) {
                        String treeId = videoNode.isFirst ? null : videoNode.treeId;
                    }
                }
            }

            @Override
            public void onAutoComplete2() {
            }

            @Override
            public void onProgress2(int progress) {
                // needRecord decides from the progress value; for interactive videos the "done"
                // report also waits until the interaction has finished.
                if (doneTracker != null && doneTracker.needRecord(progress)) {
                    if (interactionView == null || interactionView.isFinished()) {
                        List<String> treeIds = null;
                        if (interactionView != null && interactionView.isFinished()) {
                            treeIds = interactionView.getTreeIdList();
                        }

                        SimpleFeedEntity simpleFeedEntity = new SimpleFeedEntity();
                        simpleFeedEntity.feed_id = (feedEntity.getFeedId());
                        simpleFeedEntity.feed_type = (feedEntity.getFeedType());
                        simpleFeedEntity.action = ("done");
                        StatisticsType.NEW_VIDEO_FEED_ACTION.setValue(Serializers.getInstance().toJson(simpleFeedEntity));
                        StatisticsReporter.reportStatistics(StatisticsType.NEW_VIDEO_FEED_ACTION);

                        // Clearing the tracker is what limits "done" to one report per fragment
                        // instance.
                        doneTracker = null;
                    }
                }
            }
        });
    }

    private ImageView setCoverImage(ItemFeedDataEntity.FeedVod feedVod, final ImageView thumbImageView) {
        // The thumbnail consumes all its touches by returning true, and passes them to the gesture
        // detector once that detector exists.
        thumbImageView.setOnTouchListener((view, event) -> {
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }
            return true;
        });
        if (feedVod != null) {
            ImageLoader2.loadWithOptions(thumbImageView, buildCoverUrl(feedVod.getCover()), ImageLoader2.withDefaults(new RequestOptions().transform(new CenterCrop())));
        }
        return thumbImageView;
    }

    private void bindPlayerListeners() {
        // These listeners read gestureDetector when a touch arrives, so they use the detector that
        // setupGestureDetector creates after the player.
        videoPlayer.setVideoPlayerOnTouchListener((view, event) -> gestureDetector.onTouchEvent(event));
        mVideoContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });

        // Seeking hides the text in control and info modes and the bottom bar in control mode; in
        // interactive info mode it also pauses auto-hide until the seek stops.
        videoPlayer.setmSeekTouchListener(new FeedDetailVideoPlayer.SeekTouchListener() {
            @Override
            public void onSeekStart(SeekBar seekBar) {
                if (getActivity() != null) {
                    if (playerState == PlayerState.PLAYER_STATE_CONTROL) {
                        feedContentLayout.setVisibility(View.INVISIBLE);
                        feedBottomView.setVisibility(View.INVISIBLE);
                    }
                    if (playerState == PlayerState.PLAYER_STATE_INFO) {
                        feedContentLayout.setVisibility(View.INVISIBLE);
                        if (playMode == 0) {
                            autoHideEnabled = false;
                        }
                    }
                }
            }

            @Override
            public void onSeekStop(SeekBar seekBar) {
                if (getActivity() != null) {
                    // Only info mode restores the text on release; control mode keeps it hidden,
                    // as hideInfoPanel left it.
                    if (playerState == PlayerState.PLAYER_STATE_INFO) {
                        feedContentLayout.setVisibility(View.VISIBLE);
                        if (playMode == 0) {
                            autoHideEnabled = true;
                            lastInteractTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        });

        // The keyboard panel changes auto-hide only for interactive videos; hiding the panel
        // counts as fresh user activity.
        keyboardView.setOnPanelStateListener(new KeyboardView.PanelStateListener() {
            @Override
            public void onPanelShown() {
                if (playMode == 0)
                    autoHideEnabled = false;
            }

            @Override
            public void onPanelHidden() {
                if (playMode == 0) {
                    autoHideEnabled = true;
                    lastInteractTime = System.currentTimeMillis();
                }
            }
        });

        // Touches on the text track auto-hide only in interactive mode, and return false so links
        // and expand clicks still work.
        textFeedContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleTouchState(event, playMode == 0);
                return false;
            }
        });
    }

    /**
     * Down, move and cancel pause auto-hide; up re-enables it and stamps the time. getAction is
     * not masked, so multi-touch pointer actions carry index bits, match no case, and leave the
     * flag unchanged.
     */
    private void handleTouchState(MotionEvent event, boolean autoHide) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                if (autoHide)
                    autoHideEnabled = false;
                break;
            case MotionEvent.ACTION_UP:
                if (autoHide) {
                    autoHideEnabled = true;
                    lastInteractTime = System.currentTimeMillis();
                }
                break;
        }
    }

    /**
     * The time is stamped first, so the task's first run, 5000 ms later by default, counts from
     * now; the task then repeats every 1000 ms on the Timer's background thread.
     */
    private void startHideTimer() {
        lastInteractTime = System.currentTimeMillis();
        hideTimer = new Timer();
        ItemFeedVideoDetailFragmentClosure2 task = new ItemFeedVideoDetailFragmentClosure2(this);
        hideTimer.schedule(task, hideDelayMillis, 1000);
    }

    private void bindInteractionView(InteractionVideoView interactionView) {
        // An interaction start hides everything and stops auto-hide; an interaction end only
        // switches to IMMERSE; a finish switches to IMMERSE and hides everything again.
        interactionView.setOnInteractionStateListener(new InteractionVideoView.InteractionStateListener() {
            @Override
            public void onInteractionStart(VideoNode videoNode) {
                playerState = PlayerState.PLAYER_STATE_INTERACTION;
                hideAllForInteraction();
                autoHideEnabled = false;
            }

            @Override
            public void onInteractionEnd(VideoNode videoNode) {
                playerState = PlayerState.PLAYER_STATE_IMMERSE;
            }

            @Override
            public void onInteractionFinished() {
                playerState = PlayerState.PLAYER_STATE_IMMERSE;
                hideAllForInteraction();
            }
        });

        // When playback completes, the screen enters the interaction state and hides all panels;
        // auto-hide is not changed here.
        videoPlayer.setVideoCompateListener(() -> {
            playerState = PlayerState.PLAYER_STATE_INTERACTION;
            hideAllForInteraction();
        });
    }

    /**
     * Changes the feed's own node objects in place, setting each node's resolved video path, and
     * returns the same list.
     */
    private List<VideoNode> prepareInteractNodes() {
        List<VideoNode> videoNodes = feedEntity.getInteractVod();
        for (VideoNode videoNode : videoNodes) {
            videoNode.setVideoPath(FeedVideoRepository.getNodeVideoUrl(videoNode));
        }
        return videoNodes;
    }

    /**
     * Builds the CDN cover address for the video-cover file type with no style applied.
     */
    private String buildCoverUrl(String path) {
        return CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(path),
                FlowCDNFileStyle.CDN_STYLE_NONE, false);
    }

    private void setupGestureDetector() {
        // Touches on the refresh container also reach the gesture detector; returning false leaves
        // the normal pull handling in place.
        swipeRefreshLayoutContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });

        // A double tap always plays the like animation; the like itself goes through
        // doubleTapLike, which does nothing if the feed is already liked.
        gestureDetector = new GestureDetector(getActivity(), new GestureAdapter() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                likeAnimationHelper.playAnimation();
                doubleTapLike(feedEntity);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // When the text is expanded (state 1), a single tap collapses it instead of
                // changing the player mode.
                if (1 == textFeedContent.getExpandState()) {
                    toggleExpandState(textFeedContent.getOrigText());
                } else {
                    togglePlayerState();
                }
                return true;
            }
        });
    }

    /**
     * INFO goes to CONTROL with auto-hide off; IMMERSE and CONTROL go to INFO with auto-hide on.
     * INTERACTION and a null state leave everything unchanged.
     */
    private void togglePlayerState() {
        if (playerState != null)
            switch (playerState) {
                case PLAYER_STATE_INFO:
                    playerState = PlayerState.PLAYER_STATE_CONTROL;
                    hideInfoPanel();
                    autoHideEnabled = false;
                    break;
                case PLAYER_STATE_IMMERSE:
                case PLAYER_STATE_CONTROL:
                    playerState = PlayerState.PLAYER_STATE_INFO;
                    showInfoState();
                    autoHideEnabled = true;
                    lastInteractTime = System.currentTimeMillis();
                    break;
            }
    }

    private void bindPageChangeListener() {
        // The listener is attached only when both the pager and the player exist.
        if (viewPager != null && videoPlayer != null)
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 1 pauses playback and auto-hide.
                    if (position == 1) {
                        videoPlayer.onVideoPause();
                        autoHideEnabled = false;
                    }
                    // Returning to page 0 resumes playback, prepares the video again if it is not
                    // playing, and restarts the auto-hide countdown.
                    if (position == 0) {
                        videoPlayer.onVideoResume(true);
                        if (!videoPlayer.isPlaying()) {
                            videoPlayer.prepareVideo();
                        }
                        autoHideEnabled = true;
                        lastInteractTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
    }

    /**
     * Only an unliked feed is changed: the flag and count are updated locally first, the server
     * request is sent, and the liker list refresh runs at once, without waiting for the reply.
     */
    private void doubleTapLike( //主线程
                                final ItemFeedDataEntity feedEntity) {
        if (!feedEntity.isFeedLikeFlag()) {
            feedEntity.setFeedLikeFlag(true);
            ItemFeedDataEntity.Likers likers = feedEntity.getLikes();
            if (likers == null) {
                likers = new ItemFeedDataEntity.Likers();
            }
            // Creates the likers object if it is missing and raises the total by one; for example,
            // a total of 7 becomes 8, and the list is never left null.
            likers.setTotal(likers.getTotal() + 1);
            likers.setList(CollectionUtils.emptyIfNull(likers.getList()));
            feedEntity.setLikes(likers);

            // The DoubleClickLikeEvent is posted only when the like request returns non-null data.
            UserUtils.likeFeed(feedEntity, data -> {
                if (data != null) {
                    EventBus.getDefault().post(new DoubleClickLikeEvent(feedEntity.getFeedId(), true));
                }
            });

            // 刷新点赞状态
            if (feedUpdateListener != null) {
                // The like state is refreshed here, so the new liker and count show before the
                // request completes.
                feedUpdateListener.call(feedEntity);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels the timer and clears the field, so onResume can start a fresh one.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only on an unreleased player and only when there is no pager or the
        // pager shows page 0.
        if (videoPlayer != null && !videoPlayer.isRelease() && (viewPager == null || viewPager.getCurrentItem() == 0)) {
            videoPlayer.onVideoResume(true);
        }
        autoHideEnabled = true;
        lastInteractTime = System.currentTimeMillis();
        // A new hide timer starts only for interactive videos whose timer was cleared in onStop.
        if (hideTimer == null && playMode == 0) {
            startHideTimer();
        }
    }

    @Override
    public void onPause() {
        // Pausing stops playback on an unreleased player and turns auto-hide off until onResume.
        super.onPause();
        if (videoPlayer != null && !videoPlayer.isRelease())
            videoPlayer.onVideoPause();
        autoHideEnabled = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is paused before release; the isRelease check keeps onDestroy and
        // releaseVideoOnHide from releasing it twice.
        if (videoPlayer != null && !videoPlayer.isRelease()) {
            videoPlayer.onVideoPause();
            videoPlayer.release();
        }
        autoHideEnabled = false;
    }

    @Override
    public void releaseVideoOnHide() {
        super.releaseVideoOnHide();
        if (videoPlayer != null && !videoPlayer.isRelease()) {
            videoPlayer.onVideoPause();
            videoPlayer.release();
        }
        autoHideEnabled = false;
    }
}
