/*
 * Shows a subject's active feed in a pull-to-refresh list that SubjectActivePresenter drives, and
 * lets the user publish into that subject. initViews binds the views, creates the presenter,
 * builds the video-scroll, comment-input and like-tip helpers, and then wires the listeners. The
 * presenter calls back through the view contract to set the adapter and the title, report loaded
 * data and show like tips. Scroll events go to the video helper, the comment input and the
 * presenter, and touch events go to the comment input and the pinch-zoom helper. An EventBus
 * subscription updates the online-users row from registration in initViews until onDestroyView.
 */
package com.lorrofen.flow.subject.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.Serializers;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.LazyLinearLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.LikeTipEvent;
import com.lorrofen.flow.data.event.RefreshSubRankEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.helper.CommentInputHelper;
import com.lorrofen.flow.main.helper.LikeTipHelper;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemNearOnlineModel;
import com.lorrofen.flow.subject.active.SubjectActiveContract;
import com.lorrofen.flow.subject.active.SubjectActivePresenter;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.video.helper.FeedVideoScrollHelper;
import com.lorrofen.flow.widget.LikeTipLayout;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the presenter's view. Every helper is created in initViews, so each method that
 * uses one assumes initViews has already run.
 */
public class SubjectActiveFragment extends AsyncLoadFragment implements SubjectActiveContract.SubjectActiveView {
    @Bind(R.id.layout_like_tip)
    LikeTipLayout likeTipLayout;
    @Bind(R.id.recyclerView)
    PullRecyclerView pullRecyclerView;
    @Bind(R.id.view_shortcut_emoji)
    CommentEmojiView viewShortcutEmoji;
    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;
    @Bind(R.id.img_publish)
    ImageView imgPublish;
    /**
     * Stays null until initPresenter runs inside initViews.
     */
    SubjectActiveContract.BasePresenter presenter;
    private String subjectName;
    private FeedVideoScrollHelper feedVideoScrollHelper;
    private RecyclerView.OnScrollListener scrollListener;
    private CommentInputHelper commentInputHelper;
    private PinchZoomHelper zoomViewHelper;
    private LikeTipHelper likeTipHelper;
    private RxPermissions rxPermissions;
    private SharedPreferences draftPreferences;
    /**
     * This flag and the next field are re-read from preferences on every publish click and are
     * only used within that click.
     */
    private boolean hasDraft;
    private SendFeedInfoData draftFeedInfo;

    /**
     * The first load uses presenter.refresh, the same call as pull-to-refresh.
     */
    @Override
    protected void loadData() {
        presenter.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_active;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // Views must be bound first, because the recycler setup, the helpers and the listeners all
        // use the bound fields.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        initPresenter();
        initRecyclerView();
        // onCreate runs after the recycler is configured and before initFeedHelpers, which reads
        // presenter.getAdapter() to build the video and comment helpers.
        presenter.onCreate();
        initFeedHelpers();
        // Listeners come after the helpers because registering the zoom listener needs
        // zoomViewHelper. The scroll callbacks also call scrollListener and commentInputHelper.
        initListeners();
        draftPreferences = getActivity().getSharedPreferences("preview_feed_user_draft", Context.MODE_PRIVATE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to ContextHolder's activity when the fragment has none yet, so RxPermissions
        // always gets an Activity from one of the two sources.
        Activity activity = getActivity() == null ? ContextHolder.getActivity() : getActivity();
        rxPermissions = new RxPermissions(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.pauseVideo();
    }

    @Override
    public void onPause() {
        // Playback is stopped before the superclass pause runs.
        presenter.stopPlayback();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending 200 ms re-show of the publish button, so it cannot run after the view
        // is gone. It also drops the Runnable so initCommentInputHelper creates a new one next
        // time.
        if (delayedTask != null) {
            ThreadUtils2.removeCallback(delayedTask);
            delayedTask = null;
        }
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initViews has created the presenter, so a null presenter is
        // skipped.
        if (presenter != null) {
            presenter.setUserVisible(isVisibleToUser);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is checked with its own result code, and several branches could match
        // in one call only if the codes were equal. Here the returned intent and the adapter go to
        // FeedStatsHelper.
        if (requestCode == 1001 && resultCode == 200) {
            FeedStatsHelper.syncCommentsFromIntent(data, presenter.getAdapter());
        }
        if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
            commentInputHelper.handleRichIntent(data);
        }
        if (requestCode == 189 && resultCode == Activity.RESULT_OK) {
            // If the extra is absent the relation is -1, and it is still passed to the like-tip
            // helper.
            int relation = data.getIntExtra("like_tip_follow_relation", -1);
            likeTipHelper.onFollowRelationChanged(relation);
        }
    }

    public void onEventMainThread(RefreshSubRankEvent event) {
        List<ItemStarRankDetailEntity> onLineUsers = event.getOnLineUsers();
        // The event is ignored when it carries no users or when the presenter does not exist yet.
        if (CollectionUtils.isEmpty(onLineUsers) || presenter == null) return;
        List<FeedDataModel> feedDataModelList = presenter.getAdapter().getData();
        if (CollectionUtils.isEmpty(feedDataModelList)) return;
        for (int i = 0; i < feedDataModelList.size(); i++) {
            FeedDataModel feedDataModel = feedDataModelList.get(i);
            // Only the first near-online row is replaced, then the loop stops. notifyItemChanged
            // redraws just that position.
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.CITY_FEED_NEAR_ONLINE) {
                ((ItemNearOnlineModel) feedDataModel).setData(convertOnLineUsers(onLineUsers));
                presenter.getAdapter().notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Copies id, avatar, name, VIP flag and avatar border from each entity's simple person detail,
     * keeping the input order. An empty input gives an empty list.
     */
    private List<OnLineListBean> convertOnLineUsers(List<ItemStarRankDetailEntity> onLineUsers) {
        List<OnLineListBean> onLines = new ArrayList<>();
        for (ItemStarRankDetailEntity rankDetailEntity : onLineUsers) {
            OnLineListBean onLine = new OnLineListBean();
            onLine.setUserId(rankDetailEntity.getSimplePersonDetail().getUserId());
            onLine.setAvatar(rankDetailEntity.getSimplePersonDetail().getAvatarPath());
            onLine.setUserName(rankDetailEntity.getSimplePersonDetail().getNickName());
            onLine.setVipFlag(rankDetailEntity.getSimplePersonDetail().getVipFlag());
            onLine.setAvatarBorderPath(rankDetailEntity.getSimplePersonDetail().getAvatarBorderPath());
            onLines.add(onLine);
        }
        return onLines;
    }

    private void initPresenter() {
        presenter = new SubjectActivePresenter(this);
        // Whether pinch zoom is active comes from the app config when the presenter is created.
        zoomViewHelper = new PinchZoomHelper(getActivity(), FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().isZoomViewEnable());
        // Reads the subject name passed to the hosting activity. setTitle later replaces it with
        // any non-empty title.
        subjectName = getActivity() != null ? getActivity().getIntent().getStringExtra("params_subject_name_key") : "";
    }

    private void initRecyclerView() {
        // With no item animator, notifyItemChanged redraws a row without a change animation.
        pullRecyclerView.getRecyclerView().setItemAnimator(null);
        pullRecyclerView.setCanRefresh(true);
        pullRecyclerView.setLoadMoreEnabled(true, true);
        pullRecyclerView.setPaddingTop(16);
        pullRecyclerView.setLayoutManager(new LazyLinearLayoutManager(getActivity()));
        imgPublish.setVisibility(View.VISIBLE);
    }

    private void initListeners() {
        // Refresh reloads from the start, while load-more and the reload action both call
        // loadMore.
        pullRecyclerView.setOnPullRefreshListener(() -> presenter.refresh());
        pullRecyclerView.setLoadMoreListener(() -> presenter.loadMore());
        pullRecyclerView.setReloadListener(() -> presenter.loadMore());
        // One listener fans out each scroll event. The video helper gets state changes always but
        // scroll offsets only while no video plays. The comment input gets state changes, and the
        // presenter gets every vertical delta.
        pullRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollListener.onScrollStateChanged(recyclerView, newState);
                commentInputHelper.handleScrollState(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!presenter.isVideoPlaying()) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
                presenter.onScrolled(recyclerView, dy);
            }
        });
        imgPublish.setOnClickListener(v -> onPublishClick());
        // Zooming out turns load-more off and selecting a zoomed view turns it back on. Zooming in
        // changes nothing.
        zoomViewHelper.addListener(new PinchZoomHelper.ZoomListener() {
            @Override
            public void onZoomIn(View zoomView) {
            }

            @Override
            public void onZoomOut(View zoom) {
                presenter.setLoadMoreEnabled(false);
            }

            @Override
            public void onZoomSelected(View zoomView) {
                presenter.setLoadMoreEnabled(true);
            }
        });
    }

    @Override
    public SubjectActiveFragment getFragment() {
        return this;
    }

    @Override
    public PullRecyclerView getRecyclerView() {
        return pullRecyclerView;
    }

    @Override
    public void setAdapter(FeedDetailListAdapter adapter) {
        pullRecyclerView.setAdapter(adapter);
    }

    private void initFeedHelpers() {
        // The video helper shares the list's layout manager, recycler view and the presenter's
        // adapter. Its scroll listener is stored so the fan-out listener in initListeners can
        // forward to it.
        feedVideoScrollHelper = FeedVideoScrollHelper.builder()
                .layoutManager(pullRecyclerView.getLayoutManager())
                .recyclerView(pullRecyclerView.getRecyclerView())
                .adapter(presenter.getAdapter())
                .build();
        scrollListener = feedVideoScrollHelper.createScrollListener();
        presenter.bindVideoHelper(feedVideoScrollHelper);
        initCommentInputHelper();
        likeTipHelper = new LikeTipHelper(this, likeTipLayout);
    }

    private void initCommentInputHelper() {
        commentInputHelper = new CommentInputHelper(this, getTitleBar(), PageUserActionStatisticsData.PageType.PAGE_OTHER, presenter.getAdapter(),
                pullRecyclerView.getRecyclerView(), pullRecyclerView.getLayoutManager(), keyboardWithEmojiPanelLayout, viewShortcutEmoji);
        // The hide listener posts whatever delayedTask holds when it fires. It is the same
        // Runnable that the show listener removes, so showing the input within 200 ms cancels the
        // re-show.
        commentInputHelper.setHideListener(() -> ThreadUtils2.postDelayed(delayedTask, 200L));
        // Created only once, so every post and every removeCallback refer to one instance.
        if (delayedTask == null) {
            delayedTask = () -> imgPublish.setVisibility(View.VISIBLE);
        }
        // The button reappears 200 ms after the comment input hides, and is hidden as soon as the
        // input shows.
        commentInputHelper.setShowListener(() -> {
            ThreadUtils2.removeCallback(delayedTask);
            imgPublish.setVisibility(View.GONE);
        });
        // The adapter reports feed status changes to the comment input helper.
        presenter.getAdapter().setFeedStatusCallback(commentInputHelper);
    }

    /**
     * The comment input sees every touch first. Zoom is turned off when the caller forces it or
     * while the list is refreshing, and the zoom helper's result is returned.
     */
    public boolean handleTouchEvent(MotionEvent event, boolean forceDisableZoom) {
        commentInputHelper.handleTouchEvent(event);
        return zoomViewHelper.handleTouchEvent(event, forceDisableZoom || pullRecyclerView.isRefreshing());
    }

    /**
     * Shared by the comment-input show and hide listeners and by onDestroyView. It is null until
     * initCommentInputHelper runs.
     */
    Runnable delayedTask;

    final void onPublishClick() {
        // The draft is used only when the flag is true and the stored JSON parses to a non-null
        // object. An empty stored string falls through to the camera path.
        hasDraft = draftPreferences.getBoolean("key_preview_feed_user_draft_flag", false);
        draftFeedInfo = Serializers.getInstance().fromJson(
                draftPreferences.getString("key_preview_feed_user_draft", ""),
                SendFeedInfoData.class);

        if (hasDraft && draftFeedInfo != null) {
            NewSendFeedPreviewActivity.startWithData(getActivity(), draftFeedInfo);
        } else {
            FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_ACTIVE_PUBLISH);
            showLoading("");
            // 权限申请成功或失败都进入相机
            final String topicName = subjectName.replace("#", "");
            PermissionHelper.requestLocationAndCamera(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    startSendFeed(topicName);
                }

                @Override
                public void onRequestPermissionFailure() {
                    startSendFeed(topicName);
                }
            }, rxPermissions);
            // The extra page action is reported only when the host is a SubjectDetailActivity.
            if (getActivity() instanceof SubjectDetailActivity) {
                ((SubjectDetailActivity) getActivity()).reportPageAction(
                        PageUserActionStatisticsData.ActionType.CLICK_TOPIC_INTO_BUTTON, "");
            }
        }
    }

    private void startSendFeed(String topicName) {
        // Closes the loading indicator that onPublishClick opened before asking for permissions.
        dismissLoading();
        SendFeedStatisticsData statisticsData = new SendFeedStatisticsData();
        statisticsData.setActionType(PageUserActionStatisticsData.ActionType.CLICK_TOPIC_INTO_BUTTON_SEND_SUCCESS);
        CameraToolTabActivity.start(getActivity(), topicName, statisticsData);
    }

    /**
     * Calls presenter.shareSubject and does not reload the list.
     */
    public void refresh() {
        presenter.shareSubject();
    }

    @Override
    public void onPlayerViewTouched(View playerView) {
        // Keeps the touched player view out of pinch zoom.
        zoomViewHelper.setExcludedView(playerView);
    }

    @Override
    public void showLikeTip(LikeTipEvent event) {
        // Before initFeedHelpers runs the helper is null and the event is dropped.
        if (likeTipHelper != null) {
            likeTipHelper.onLikeTipEvent(event);
        }
    }

    @Override
    public void notifyLikedFeed(ItemFeedDataEntity feed) {
        if (likeTipHelper != null) {
            likeTipHelper.showTip(feed);
        }
    }

    @Override
    public void onDataLoaded() {
        // Once data is in the list, the video helper checks which items are on screen.
        feedVideoScrollHelper.checkVisibleVideos();
    }

    @Override
    public void setTitle(String title) {
        // An empty title leaves subjectName as it was, but the title bar still receives the title.
        if (StringUtils.isNotEmpty(title)) {
            subjectName = title;
        }
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The adapter gets the new configuration only while the video helper is not paused and an
        // adapter exists.
        if (!feedVideoScrollHelper.isPaused() && presenter != null && presenter.getAdapter() != null) {
            presenter.getAdapter().dispatchConfigurationChanged(configuration);
        }
    }

    @Override
    public boolean isFinishBlocked() {
        // Finishing is blocked only while the adapter reports a ready card. It is false when there
        // is no adapter.
        return presenter.getAdapter() != null ? presenter.getAdapter().hasReadyCard() : false;
    }
}
