/*
 * Shows a user's picture feed as a three-column grid paged by page number, loading through a
 * shared UserProfileViewModel and falling back to UserProfileCache. loadFirstPage, load-more and
 * reload ask the view model for a page. The observer set in bindViewModel then appends the photos
 * and writes them to the cache, or shows empty and guide rows. pageNo, isLoading and hasError are
 * shared by these paths so that only one next-page request runs at a time. Scrolling, resuming and
 * becoming visible report visible picture rows to a FeedExposureTracker. bindViewModel must run
 * before any load, since viewModel is used unchecked.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.FlowGridLayoutManager;
import com.lorrofen.flow.tool.mvp.view.GridSpacingItemDecoration;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllPictureResponse;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.helper.LikeTipHelper;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.adapter.UserFeedPictureAdapter;
import com.lorrofen.flow.userprofile.mvp.model.ItemPerfectInfoGuideModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemPictureEmptyModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemPictureWallModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemSeedFeedGuideModel;
import com.lorrofen.flow.userprofile.mvp.model.PictureWallModel;
import com.lorrofen.flow.userprofile.viewmodel.UserProfileViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserFeedPictureFragment extends AsyncLoadFragment {

    @Bind(R.id.recyclerView_picture)
    PullRecyclerView recyclerViewPicture;

    private UserFeedPictureAdapter adapter;
    private Callback2<Integer> countListener;
    private UserProfileViewModel viewModel;
    /**
     * When set, the next appended page resets perfectGuideShown so that the guide can be added
     * again.
     */
    private boolean refreshMode;
    /**
     * Stops showPerfectInfoGuide from adding a second guide row.
     */
    private boolean perfectGuideShown;
    private rx.functions.Func0<LikeTipHelper.LikeTipState> likeTipConsumer;
    private GridLayoutManager layoutManager;

    /**
     * 1-based number of the last requested page. 0 means nothing has been requested yet, which is
     * the only state in which loadFirstPage acts.
     */
    int pageNo;
    /**
     * Starts true, so load-more is ignored until a page's photos are appended. Only a non-empty
     * page clears it, so after an empty page loadNextPage no longer advances.
     */
    boolean isLoading = true;
    /**
     * Set when the pull list asks for more and cleared by the next usable response. If a finished
     * response fails while it is set, the list gets refreshData(false).
     */
    boolean hasError;
    private FeedExposureTracker exposureTracker;

    public void setLikeTipConsumer(rx.functions.Func0<LikeTipHelper.LikeTipState> likeTipConsumer) {
        this.likeTipConsumer = likeTipConsumer;
    }

    public void setCountListener(Callback2<Integer> countListener) {
        this.countListener = countListener;
    }

    /**
     * The like-tip supplier is set before the views exist, because initRecyclerView passes it to
     * the adapter.
     */
    public static UserFeedPictureFragment newInstance(long userId, rx.functions.Func0<LikeTipHelper.LikeTipState> likeTipConsumer) {
        UserFeedPictureFragment fragment = new UserFeedPictureFragment();
        fragment.setLikeTipConsumer(likeTipConsumer);
        Bundle bundle = new Bundle();
        bundle.putLong("key_user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only rows of type ITEM_FEED_PICTURE count; empty and guide rows do not.
     */
    public boolean hasPictureItems() {
        if (adapter == null || !ObjectUtils.isNotEmpty(adapter.getData())) {
            return false;
        }

        for (PictureWallModel model : adapter.getData()) {
            if (model != null && model.getFeedPictureType() == PictureWallModel.FeedPictureType.ITEM_FEED_PICTURE) {
                return true;
            }
        }

        return false;
    }

    public void bindViewModel(UserProfileViewModel viewModel, long userID) {
        this.viewModel = viewModel;
        viewModel.getFeedPictureData().observe(this, resource -> {
            // Loading states are ignored, so only finished resources reach the branches below.
            if (resource != null && !resource.isLoading()) {
                if (resource.data != null && resource.isSuccess()) {
                    // A successful resource with status 5 or with no payload is replaced by the
                    // local cache through loadFromLocal.
                    if (resource.status != 5 && resource.data.getData() != null) {
                        hasError = false;
                        recyclerViewPicture.stopRefreshing();
                        recyclerViewPicture.getRecyclerView().setNestedScrollingEnabled(true);
                        UserFeedAllPictureResponse.UserFeedAllPictureData data = resource.data.getData();
                        // An empty first page shows the empty state, while an empty later page may
                        // add the profile-completion guide at the end; both stop further
                        // load-more.
                        if (CollectionUtils.isEmpty(data.getPhotoList()) && pageNo == 1) {
                            showEmptyState();
                            recyclerViewPicture.setCanLoadMore(false);
                        } else if (CollectionUtils.isEmpty(data.getPhotoList())) {
                            showPerfectInfoGuide();
                            recyclerViewPicture.setCanLoadMore(false);
                        } else {
                            recyclerViewPicture.setVisibility(View.VISIBLE);
                            boolean isSelf = ProfileHelper.isSelf(userID);
                            // On the owner's first page while online, the cache is cleared and
                            // then refilled with this page once clearing completes; every online
                            // page is also inserted just below.
                            if (NetworkUtils.isNetworkAvailable(ContextHolder.getContext()) && pageNo == 1 && isSelf) {
                                UserProfileCache.getInstance().clear(
                                        ignored -> UserProfileCache.getInstance().insertFeeds(data.getPhotoList()));
                            }
                            if (NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {
                                UserProfileCache.getInstance().insertFeeds(data.getPhotoList());
                            }
                            appendPictures(data.getPhotoList(), data.getTotal());
                            // isLoading is cleared only after the rows are appended, which lets
                            // loadNextPage request the following page.
                            isLoading = false;
                        }
                    } else {
                        loadFromLocal();
                    }
                } else if (hasError) {
                    recyclerViewPicture.refreshData(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_feed_picture;
    }

    @Override
    protected void onLazyInit() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initRecyclerView();
        // The tracker is created after initRecyclerView, and reportExposure returns early while it
        // is still null.
        exposureTracker = new FeedExposureTracker();
    }

    /**
     * Reads the cached feeds for the user in the arguments and appends them with the current
     * pageNo, reporting the cached count. A list that CollectionUtils.hasNonEmptyFirst rejects
     * shows the empty state instead.
     */
    final void loadFromLocal() {
        if (getArguments() != null) {
            final long userId = getArguments().getLong("key_user_id");
            UserProfileCache.getInstance().loadPage(userId, feedEntities -> {
                List<ItemFeedDataEntity> feedDataEntities = new ArrayList<>();
                for (FeedEntity feedEntity : feedEntities) {
                    feedDataEntities.add(new ItemFeedDataEntity(feedEntity));
                }
                if (CollectionUtils.hasNonEmptyFirst(feedDataEntities)) {
                    appendPictures(feedDataEntities, feedDataEntities.size());
                } else {
                    showEmptyState();
                }
            });
        }
    }

    private void initRecyclerView() {
        adapter = new UserFeedPictureAdapter(likeTipConsumer);
        adapter.setData(new ArrayList<>());
        recyclerViewPicture.getRecyclerView().setClipToPadding(false);
        // With item animations off, whole-list setData and notifyDataSetChanged updates are not
        // animated.
        recyclerViewPicture.getRecyclerView().setItemAnimator(null);
        layoutManager = new FlowGridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new PictureSpanSizeLookup(adapter));
        recyclerViewPicture.setLayoutManager(layoutManager);
        // Half of 3dp per side, in integer pixels: at 3 px per dp, 9 / 2 gives 4 px.
        int margin = ViewUtils.dpToPxFromApp(3) / 2;
        recyclerViewPicture.addItemDecoration(new GridSpacingItemDecoration(3, margin, false));
        recyclerViewPicture.setCanRefresh(false);
        recyclerViewPicture.setLoadMoreEnabled(true, true);
        recyclerViewPicture.setAdapter(adapter);
        // There are two triggers for the next page: the adapter's own load-more action, and the
        // list's load-more listener, which also sets hasError so that a failed response is
        // reported back to the list.
        adapter.setLoadMoreAction(ignored -> loadNextPage());
        recyclerViewPicture.setLoadMoreListener(() -> {
            hasError = true;
            loadNextPage();
        });
        // Reload asks again for the current pageNo without changing it.
        recyclerViewPicture.setReloadListener(() -> loadPage(pageNo));
        recyclerViewPicture.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //统计feed的曝光率
                reportVisibleItems();
            }
        });
    }


    /**
     * Only one page is requested at a time: with pageNo 1 and isLoading false, it sets isLoading,
     * moves to page 2 and posts the request to the list's message queue. Later calls are ignored
     * until a non-empty page is appended.
     */
    final void loadNextPage() {
        if (!isLoading) {
            isLoading = true;
            pageNo++;
            recyclerViewPicture.post(() -> loadPage(pageNo));
        }
    }

    /**
     * The parameter shadows the field, so the field pageNo is not changed here; the response is
     * handled by the bindViewModel observer.
     */
    public void loadPage(int pageNo) {
        if (getArguments() == null) {
            return;
        }

        long userId = getArguments().getLong("key_user_id");
        viewModel.loadFeedPictures(userId, pageNo);
    }

    public void loadFirstPage() {
        // Acts only while pageNo is below 1, so repeated calls do nothing after the first request
        // until reloadPictures resets it.
        if (getArguments() == null || this.pageNo >= 1) {
            return;
        }

        this.pageNo = 1;
        final long userId = getArguments().getLong("key_user_id");
        this.isLoading = true;
        viewModel.loadFeedPictures(userId, pageNo);
    }

    //提供一下外部控制刷新的接口
    public void reloadPictures() {
        // Resetting to 0 lets loadFirstPage run again, and the page-1 response then clears the old
        // rows in appendPictures.
        this.pageNo = 0;
        loadFirstPage();
    }

    public void setRefreshMode(boolean refresh) {
        this.refreshMode = refresh;
    }

    /**
     * 没有内容展示空白的Item
     */
    public void showEmptyState() {
        // Replaces all rows. The owner gets a seed guide (with 64dp and 48dp arguments) above the
        // profile-completion guide, and other users get a single empty row.
        adapter.setData(new ArrayList<>());
        List<PictureWallModel> models = adapter.getData();
        if (isSelfProfile()) {
            models.add(new ItemSeedFeedGuideModel(ViewUtils.dpToPxFromApp(64), ViewUtils.dpToPxFromApp(48)));
            models.add(new ItemPerfectInfoGuideModel(FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity()));
        } else {
            models.add(new ItemPictureEmptyModel());
        }
        adapter.setData(models);
        //禁止recyclerView的滚动
        recyclerViewPicture.getRecyclerView().setNestedScrollingEnabled(false);
        if (countListener != null) {
            countListener.call(0);
        }
    }

    final void showPerfectInfoGuide() {
        // The guide is appended to the existing rows, and only on the owner's profile.
        List<PictureWallModel> models = adapter.getData();
        if (isSelfProfile() && !perfectGuideShown) {
            models.add(new ItemPerfectInfoGuideModel(FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity()));
            adapter.setData(models);
            perfectGuideShown = true;
        }
    }

    public void updateUserInfo(UserInfoDataEntity infoDataEntity) {
        if (adapter != null) {
            List<PictureWallModel> models = adapter.getData();
            // Only a profile-completion guide in the last row is updated; any other list is left
            // unchanged.
            if (!CollectionUtils.isEmpty(models) && models.get(models.size() - 1) instanceof ItemPerfectInfoGuideModel) {
                ((ItemPerfectInfoGuideModel) models.get(models.size() - 1)).setUserInfoDataEntity(infoDataEntity);
                adapter.setData(models);
            }
        }
    }

    private void appendPictures(List<ItemFeedDataEntity> feedDataEntities, int cursorAfter) {
        // Nothing changes unless CollectionUtils.hasNonEmptyFirst accepts the list, so the count
        // listener is not called in that case either.
        if (CollectionUtils.hasNonEmptyFirst(feedDataEntities)) {
            List<PictureWallModel> adapterData = adapter.getData();
            // Page 1 replaces the list, so rows from an earlier load or from the cache are cleared
            // first.
            if (pageNo == 1 && !CollectionUtils.isEmpty(adapterData)) {
                adapterData.clear();
                adapter.notifyDataSetChanged();
            }
            // In refresh mode the guide flag is reset, so showPerfectInfoGuide can add the guide
            // again after this load.
            if (refreshMode) {
                if (!CollectionUtils.isEmpty(adapterData)) {
                    adapter.notifyDataSetChanged();
                }
                perfectGuideShown = false;
            }
            layoutManager.setSpanCount(3);
            recyclerViewPicture.setLayoutManager(layoutManager);
            // Picture rows already present are restamped with the current pageNo, and new rows are
            // created with it too, so every picture row carries the latest page number.
            for (PictureWallModel wallModel : adapterData) {
                if (wallModel instanceof ItemPictureWallModel) {
                    ((ItemPictureWallModel) wallModel).setRequestPageNo(pageNo);
                }
            }
            for (int i = 0; i < feedDataEntities.size(); i++) {
                adapterData.add(new ItemPictureWallModel(feedDataEntities.get(i), pageNo));
            }
            // The seed-guide check runs after appending, on the final list of rows.
            addSeedGuide(adapterData);
            adapter.setData(adapterData);
            if (countListener != null) {
                // cursorAfter is the server's total or, when the data comes from the cache, the
                // number of cached feeds.
                countListener.call(cursorAfter);
            }
        }
    }

    private void addSeedGuide(List<PictureWallModel> models) {
        // Adds a full-width seed guide only for the owner, and only when the list has fewer than
        // two rows and the first row's feed is a register feed.
        if (models.size() < 2 && isSelfProfile()
                && models.get(0).getItemFeedData().isRegisterFeed()) {
            models.add(new ItemSeedFeedGuideModel(ViewUtils.dpToPxFromApp(64), ViewUtils.dpToPxFromApp(64)));
        }
    }

    private boolean isSelfProfile() {
        // Takes the user id from the hosting activity's intent (0 when absent), not from this
        // fragment's arguments, and returns false while detached.
        return getActivity() != null && ProfileHelper.isSelf(getActivity().getIntent().getLongExtra("key_user_id", 0));
    }

    //用来统计曝光的.

    @Override
    public void onResume() {
        super.onResume();
        // On resume, exposure is reported only while the tab is visible to the user.
        if (getUserVisibleHint()) {
            reportVisibleItems();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportVisibleItems();
        }
    }

    private void reportVisibleItems() {

        //查看tab的时候统计曝光
        if (recyclerViewPicture != null) {
            int firstVisibleItem;
            int lastVisibleItem;
            // This cast holds only while the layout manager is the GridLayoutManager set in
            // initRecyclerView.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerViewPicture.getRecyclerView().getLayoutManager();

            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            reportExposure(firstVisibleItem, lastVisibleItem);
        }
    }

    public void reportExposure(int firstVisibleItem, int lastVisibleItem) {
        // 最后一个可见位置不计入统计
        int lastIndex = lastVisibleItem - 1;

        if  (adapter == null || exposureTracker == null) {
            return;
        }
        List<PictureWallModel> data = adapter.getData();

        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        // The report is skipped when the first position is negative, as RecyclerView returns when
        // nothing is laid out, or when the range runs past the data. Example: with positions 0 to
        // 5 visible, lastIndex is 4 and rows 0 to 4 are checked.
        if (firstVisibleItem < 0 || lastIndex > data.size() -1 ) {//[0, size-1]
            return;
        }

        // Each picture row in the range is reported on its own under PAGE_OTHERS_PROFILE_THREE;
        // other row types are skipped.
        for (int i = firstVisibleItem; i <= lastIndex; i ++) {
            PictureWallModel item = data.get(i);
            if (item instanceof ItemPictureWallModel) {
                ItemFeedDataEntity feedDataEntity = ((ItemPictureWallModel)item).getItemFeedData();
                exposureTracker.addRecommendExposures(Collections.singletonList(feedDataEntity), FromPage.PAGE_OTHERS_PROFILE_THREE, true);
            }
        }
    }

    /**
     * A picture row takes 1 span, the empty row and both guide rows take all 3, and any other row
     * or a position past the data gets 0.
     */
    private static class PictureSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final UserFeedPictureAdapter adapter;

        PictureSpanSizeLookup(UserFeedPictureAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            int adapterItemCount = position >= adapter.getData().size() ? 0 : (adapter.getData().get(position) instanceof ItemPictureWallModel ? 1
                    : (adapter.getData().get(position) instanceof ItemPictureEmptyModel ? 3
                    : (adapter.getData().get(position) instanceof ItemSeedFeedGuideModel ? 3
                        : (adapter.getData().get(position) instanceof ItemPerfectInfoGuideModel ? 3
                            : 0))));
            return adapterItemCount;
        }
    }
}
