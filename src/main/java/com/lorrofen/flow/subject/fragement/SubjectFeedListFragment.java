/*
 * Shows a subject's feed as a pull-to-refresh list with paged loading, a topic introduction at the
 * top, and comment, emoji-keyboard and pinch-zoom handling for the cards. initViews binds the
 * views, configures the list, builds the adapter and its listeners, then attaches the view model,
 * and creates the keyboard helper last because that helper needs the adapter and layout manager.
 * refresh and the load-more listener ask the view model for a page keyed by feedListType and
 * nextTimestamp. handleFeedListResult receives each result, replacing the list when pageIndex is 1
 * and appending otherwise. appendFeeds turns each feed into several row models, and EventBus
 * events update follow state and the collection dialog.
 */
package com.lorrofen.flow.subject.fragement;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.activity.CommentPageActivity;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.recyclerview.LazyLinearLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.CollectionBuilderEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailResponse;
import com.lorrofen.flow.data.model.subject.response.SubjectFeedListResult;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.room.refresh.FollowRelationStore;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.helper.CommentInputHelper;
import com.lorrofen.flow.main.mvp.model.EmptyFeedDataModel;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDividerModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedTimestampModel;
import com.lorrofen.flow.subject.active.AddSubjectPresenter;
import com.lorrofen.flow.subject.active.FeedDetailClearer;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;
import com.lorrofen.flow.subject.mvp.model.SubjectDetailIntroduceModel;
import com.lorrofen.flow.subject.viewmodel.SubjectDetailViewModel;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectFeedListFragment extends AsyncLoadFragment {
    /**
     * Argument key read by initFeedList. When arguments exist but lack this key, feedListType
     * becomes 2; with no arguments at all it stays 1.
     */
    public static String KEY_FEED_PAGE_TYPE = "feed_page_type";

    @Bind(R.id.recyclerView)
    PullRecyclerView pullRecyclerView;
    @Bind(R.id.view_shortcut_emoji)
    CommentEmojiView viewShortcutEmoji;

    /**
     * Value 1 tells handleFeedListResult that the result is a first page which replaces the list.
     * refresh resets it to 1 and each load-more increments it.
     */
    int pageIndex = 1;
    /**
     * Sent with every page request. In appendFeeds, value 1 suppresses timestamp rows, and in
     * addTopicIntroduce, value 2 suppresses the topic introduction.
     */
    int feedListType = 1;
    /**
     * Paging cursor, 0 for a first-page request and otherwise copied from the last result. A
     * returned 0 turns load-more off through hasNextPage.
     */
    long nextTimestamp;
    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;

    FeedDetailListAdapter adapter;

    FeedDetailClearer adapterHelper;

    SubjectDetailViewModel viewModel;
    CollectionDialogHelper feedActionHelper;
    private CommentInputHelper keyboardHelper;
    /**
     * Read by onConfigurationChanged so configuration changes only reach the adapter between
     * onResume and onPause.
     */
    private boolean paused;
    protected PinchZoomHelper zoomViewHelper;
    private AddSubjectPresenter shareHelper;
    /**
     * Filled by shareHelper from the first page's share infos and handed to the hosting activity.
     * The same map instance is reused on every refresh.
     */
    private Map<String, SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> shareInfoMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_feed_list;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // Runs before setupKeyboardHelper, which casts the layout manager set here to
        // LinearLayoutManager and reads the adapter built in initFeedList.
        setupRecyclerView();
        initFeedList();
        setupViewModel();
        setupKeyboardHelper();
    }

    @Override
    protected void onLoadData() {
        // Skips the request when the fragment has no activity or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration guarded by isRegistered in initFeedList.
        EventBus.getDefault().unregister(this);
    }

    private void initFeedList() {
        if (getArguments() != null) {
            feedListType = getArguments().getInt(KEY_FEED_PAGE_TYPE, 2);
        }
        // Registration happens here rather than in onCreate, so this runs once per view inflation
        // while unregister happens once per destroy; only the first call registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.feedActionHelper = CollectionDialogHelper.create();
        shareHelper = AddSubjectPresenter.newInstance(getActivity());
        // Whether pinch zoom is active comes from the app configuration.
        this.zoomViewHelper = new PinchZoomHelper(getActivity(), FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().isZoomViewEnable());
        adapter = new FeedDetailListAdapter(getActivity());
        adapterHelper = new FeedDetailClearer(adapter);
        adapter.setData(new ArrayList<FeedDataModel>());
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.setOnPullRefreshListener(this::refresh);
        // Incrementing pageIndex first makes handleFeedListResult append the result rather than
        // replace the list. The request uses the cursor from the previous result.
        pullRecyclerView.setLoadMoreListener(() -> {
            pageIndex++;
            viewModel.loadSubjectFeedList(feedListType, nextTimestamp);
        });
        adapter.setFeedIdAction(feedId -> feedActionHelper.show(getActivity(), feedId));
        // Opens the comment page for the feed, with no particular comment; the callback below
        // opens it at a given commentId.
        adapter.setVideoListener((feedData, showKeyboard, feedPageType) ->
                CommentPageActivity.launch(this, feedData, showKeyboard, null,
                        ProfileHelper.isCurrentUser(feedData.getUserId()), false));
        adapter.setFeedActionCallback((feedData, commentId, showKeyboard, feedPageType) -> {
            boolean isCurrentUser = ProfileHelper.isCurrentUser(feedData.getUserId());
            CommentPageActivity.launchWithComment(this, commentId, feedData, showKeyboard, null, isCurrentUser, false);
        });
        // A follow change on one header is applied to every header row of that user.
        adapter.setHeaderListener(this::updateFollowRelation);
        adapter.setFeedListener(new FeedRemovalListener.AdapterFeedRemover(adapter));
        pullRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // keyboardHelper is assigned in setupKeyboardHelper, which initViews calls after
                // this method.
                keyboardHelper.handleScrollState(newState);
            }
        });
        // On long press, a video player is told not to release its surface, and the view is
        // excluded from pinch zoom.
        adapter.setViewLongClickCallback(view -> {
            if (view instanceof FlowFeedVideoPlayer) {
                ((FlowFeedVideoPlayer) view).setNeedReleaseSurface(false);
            }
            zoomViewHelper.setExcludedView(view);
        });
        zoomViewHelper.addListener(new PinchZoomHelper.ZoomListener() {
            @Override
            public void onZoomIn(View zoomView) {
            }

            @Override
            public void onZoomOut(View zoomView) {
                // Card interaction is switched off when a zoom ends and back on when a view is
                // selected for zoom.
                adapter.dispatchCardEnabled(false);
            }

            @Override
            public void onZoomSelected(View zoomView) {
                adapter.dispatchCardEnabled(true);
            }
        });
    }

    private void setupKeyboardHelper() {
        // The host activity must be a SubjectDetailActivity whose fragment is a
        // SubjectHomeFragment; otherwise these casts throw ClassCastException.
        keyboardHelper = new CommentInputHelper(SubjectFeedListFragment.this, ((SubjectHomeFragment) ((SubjectDetailActivity) getActivity()).getFragment()).getTabLayout(),
                PageUserActionStatisticsData.PageType.PAGE_OTHER,
                adapter,
                pullRecyclerView.getRecyclerView(),
                (LinearLayoutManager) pullRecyclerView.getLayoutManager(),
                keyboardWithEmojiPanelLayout,
                viewShortcutEmoji);
        // The adapter reports feed status changes to the keyboard helper.
        adapter.setFeedStatusCallback(keyboardHelper);
    }

    private void setupRecyclerView() {
        pullRecyclerView.getRecyclerView().setItemAnimator(null);
        pullRecyclerView.setCanRefresh(true);
        pullRecyclerView.setLoadMoreEnabled(true, false);
        pullRecyclerView.getRecyclerView().setClipToPadding(false);
        // This manager must be a LinearLayoutManager, because setupKeyboardHelper casts it to one.
        pullRecyclerView.setLayoutManager(new LazyLinearLayoutManager(getActivity()));
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(SubjectDetailViewModel.class);
        // Dropping observers this owner already holds keeps results from being handled twice if
        // setupViewModel runs again.
        viewModel.getFeedListLiveData().removeObservers(this);
        viewModel.getFeedListLiveData().observe(this, this::handleFeedListResult);
    }

    // Results with status 3 are ignored; the first page replaces the list, later pages are appended
    private void handleFeedListResult(Resource<SubjectFeedListResult> resource) {
        if (resource != null && resource.status != 3) {
            // Load-more stays enabled only while the result carries a nonzero next timestamp.
            pullRecyclerView.setLoadMoreEnabled(hasNextPage(resource), false);
            pullRecyclerView.stopRefreshing();
            // For example, after refresh, pageIndex is 1, so old rows are cleared and the
            // introduction and feeds are inserted. After one load-more, pageIndex is 2, so the
            // feeds are appended below the existing rows.
            if (pageIndex == 1) {
                adapterHelper.clearNonTitleFeeds();
                if (hasFeedData(resource) && resource.data != null) {
                    addTopicIntroduce(adapter.getData(), resource.data.getData());
                    appendFeeds(resource.data.getData());
                    // Posting delays the scroll until after the inserted rows are laid out.
                    pullRecyclerView.post(() -> pullRecyclerView.scrollToPosition(0));
                } else {
                    showEmptyView();
                }
            } else {
                pullRecyclerView.refreshData(true);
                if (hasFeedData(resource) && resource.data != null) {
                    appendFeeds(resource.data.getData());
                }
            }
            // The cursor advances even when the page has no feeds.
            if (resource.data != null && resource.data.getData() != null) {
                nextTimestamp = resource.data.getData().getNextTimestamp();
            }
        }
    }

    /**
     * The keyboard helper sees every event. The zoom helper is told to intercept when the caller
     * asks or while a refresh is running, and its answer is returned.
     */
    public boolean handleTouchEvent(MotionEvent ev, boolean intercept) {
        keyboardHelper.handleTouchEvent(ev);
        return zoomViewHelper.handleTouchEvent(ev, intercept || pullRecyclerView.isRefreshing());
    }

    final void refresh() {
        // Resets paging so the coming result is treated as a first page and requested with cursor
        // 0.
        pageIndex = 1;
        nextTimestamp = 0;
        pullRecyclerView.setRefreshing(true);
        pullRecyclerView.refreshData(true);
        // The view model is null until setupViewModel has run. This only happens if a refresh
        // fires during initViews.
        if (viewModel != null) {
            viewModel.loadSubjectFeedList(feedListType, nextTimestamp);
        }
    }

    private void updateFollowRelation(long targetUserId, int followRelation) {
        List<FeedDataModel> currentData = adapter.getData();
        // Every matching header is updated, because one user can own several feeds in the list.
        // Each changed row is notified by its own index.
        for (int i = 0; i < currentData.size(); i++) {
            FeedDataModel model = currentData.get(i);
            if (model instanceof ItemFeedHeaderModel) {
                ItemFeedDataEntity feedDataEntity = ((ItemFeedHeaderModel) model).getItemFeedData();
                if (feedDataEntity.getUserId() == targetUserId) {
                    feedDataEntity.setFollowRelation(followRelation);
                    adapter.notifyItemChanged(i);
                }
            }

        }
        // The new relation is also recorded in the shared store after the visible rows change.
        FollowRelationStore.refreshRelation(targetUserId, followRelation);
    }

    final void showEmptyView() {
        // Replaces all rows with a single empty-page row carrying the empty-page text.
        List<FeedDataModel> emptyData = new ArrayList<>();
        emptyData.add(new EmptyFeedDataModel(FeedDataModel.FeedDataType.EMPTY_FEED, getResources().getString(R.string.text_empty_page)));
        adapter.clearData();
        adapter.setData(emptyData);
    }

    private boolean hasNextPage(Resource<SubjectFeedListResult> resource) {
        return resource.data != null && resource.data.getData() != null && resource.data.getData().getNextTimestamp() != 0;
    }

    private boolean hasFeedData(Resource<SubjectFeedListResult> resource) {
        // A non-empty topic description alone counts as data, so a first page with only a
        // description still shows the introduction rather than the empty view.
        return (resource.data != null && resource.data.getData() != null &&
                (CollectionUtils.hasNonEmptyFirst(resource.data.getData().getFeeds()) || !com.lorrofen.flow.filterutils.util.StringUtils.isEmpty(resource.data.getData().getTopicDes())));
    }

    private void appendFeeds(SubjectFeedListResult.SubjectData data) {
        // Rows are added to the adapter's list in place, and the insert is notified once at the
        // end.
        List<FeedDataModel> boundData = CollectionUtils.nullToEmpty(adapter.getData());
        int originSize = boundData.size();
        for (ItemFeedDataEntity feed : data.getFeeds()) {
            // A 16dp leading divider is added only when the list is empty at that point. For
            // example, if the first page inserted an introduction, the list is not empty, so no
            // leading divider is added.
            if (CollectionUtils.isEmpty(boundData))
                boundData.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(16f), feed.getFeedId()));
            boundData.add(new ItemFeedHeaderModel(feed, false, OfflineType.FOLLOW, null));
            // Only photo feeds get a content row.
            if (FeedListType.getTypeByValue(feed.getFeedType()) == FeedListType.FEED_PHOTO_TYPE) {
                boundData.add(new ItemFeedContentModel(feed, null, OfflineType.FOLLOW, false));
            }
            boundData.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(8f), feed.getFeedId()));
            boundData.add(new ItemFeedFooterModel(feed, FeedPageType.SUBJECT, false));
            boundData.add(new ItemFeedOutSideCommentModel(feed, null, false));
            // For example, with feedListType 2, a photo feed added to an empty list yields eight
            // rows: divider, header, content, divider, footer, outside comment, timestamp and
            // divider.
            if (feedListType != 1) {
                boundData.add(new ItemFeedTimestampModel(feed, true));
            }
            int dividerSpaceHeight = 16;
            // The trailing gap grows from 16dp to 21dp when the feed has text, followed-user info
            // or comments. For example, a feed with no text, no follow list and no comments keeps
            // 16dp.
            if (!TextUtils.isEmpty(feed.getContent()) || (feed.getFeedFollowUserInfo() != null && !CollectionUtils.isEmpty(feed.getFeedFollowUserInfo().getList()))
                    || (feed.getComments() != null && !CollectionUtils.isEmpty(feed.getComments().getList()))) {
                dividerSpaceHeight = 21;
            }
            boundData.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(dividerSpaceHeight), feed.getFeedId()));
        }
        // The count is the number of rows this call appended, starting at the size before the
        // loop.
        adapter.notifyItemRangeInserted(originSize, boundData.size() - originSize);
    }

    private void addTopicIntroduce(List<FeedDataModel> boundData, SubjectFeedListResult.SubjectData data) {
        // The introduction needs a non-empty topic description, and it is never shown when
        // feedListType is 2.
        if (data != null && !com.lorrofen.flow.filterutils.util.StringUtils.isEmpty(data.getTopicDes()) && feedListType != 2) {
            // Insertion happens only when position 0 does not already hold an introduction, so
            // repeated first pages do not stack introductions.
            if (!CollectionUtils.hasNonEmptyFirst(boundData) || (boundData.get(0) == null || !(boundData.get(0) instanceof SubjectDetailIntroduceModel))) {
                // The first share info supplies the share URL and host details. Without one, an
                // empty bean is used, so the intro still shows the description alone.
                SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean infoBean = CollectionUtils.getFirst(data.getShareInfos());
                if (infoBean == null) {
                    infoBean = new SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean();
                }
                // Fills shareInfoMap from the result's share infos. The map then goes to the
                // activity together with the first bean's share URL.
                shareHelper.mapShareChannelConfigs(shareInfoMap, data.getShareInfos());
                if (getActivity() != null && getActivity() instanceof SubjectDetailActivity) {
                    ((SubjectDetailActivity) getActivity()).setPageSf(infoBean.getShareUrl());
                    ((SubjectDetailActivity) getActivity()).setTopicConfigInfos(shareInfoMap);
                }
                // The intro is inserted at the top and notified on its own, before appendFeeds
                // records its original size.
                boundData.add(0, new SubjectDetailIntroduceModel(data.getTopicDes(), infoBean.getMcUserId(), infoBean.getMcNickName()));
                adapter.notifyItemInserted(0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returning result code 200 carries comment updates, which are synced into
        // the adapter's rows.
        if (requestCode == 1001 && resultCode == 200) {
            FeedStatsHelper.syncCommentsFromIntent(data, adapter);
        }
        // Request 383 returning RESULT_OK hands the returned data to the keyboard helper.
        if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
            keyboardHelper.handleRichIntent(data);
        }
    }

    public void onEventMainThread(CollectionBuilderEvent event) {
        // Events that arrive before initFeedList creates the helper are dropped.
        if (feedActionHelper != null) {
            feedActionHelper.onEventMainThread(event);
        }
    }

    public void onEventMainThread(FollowRelationEvent event) {
        // Follow-relation changes raised elsewhere are applied to this adapter's rows.
        FeedStatsHelper.updateFollowRelation(event, adapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The change is forwarded only while the fragment is resumed and the adapter exists.
        if (!paused && adapter != null) {
            adapter.dispatchConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean isFinishBlocked() {
        // Finishing is blocked while the adapter reports a ready card, and never before the
        // adapter exists.
        return adapter != null ? adapter.hasReadyCard() : false;
    }

}
