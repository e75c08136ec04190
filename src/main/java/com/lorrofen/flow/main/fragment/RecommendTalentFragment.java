/*
 * Shows a paged list of recommended users during sign-up, where the user can follow people and
 * then move on through the title bar's right text. initViews wires the views, registers for follow
 * events, starts the view model and loads page 1. Results arrive in handleTalentResult, which
 * replaces the list for page 1 and appends for later pages requested by onLoadMoreRequested. page,
 * topCount and maxVisiblePosition are shared by loading, scroll tracking and reportExposure, which
 * sorts the shown users into groups and sends follow and exposure statistics on leaving. Back
 * press and swipe-back are both disabled, so the right text is the exit this fragment offers.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.main.response.RecommendTalentResponse;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.login.activity.RegisterGuideActivity;
import com.lorrofen.flow.main.MainTabType;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.adapter.RecommendTalentAdapter;
import com.lorrofen.flow.main.listener.FindRecommendFriendListener;
import com.lorrofen.flow.main.viewmodel.FindFriendViewModel;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecommendTalentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    // 第一个未关注的下标
    private int topCount = 10;
    /**
     * Page of the latest request; handleTalentResult reads it to choose between replacing and
     * appending, so it must be set before each load.
     */
    private int page = 1;
    private FindFriendViewModel viewModel;
    private RecommendTalentAdapter adapter;
    /**
     * Read from the launching intent, -1 when absent, and handed to the item touch listener.
     */
    private int sourceType;
    /**
     * Largest last-visible adapter position seen so far; it only grows, and it bounds the lower
     * group in reportExposure.
     */
    private int maxVisiblePosition;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    FragmentActivity activity;
    String source;
    String prePage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; if that page fails, handleTalentResult lowers it
        // again, so a failed page 3 sets page back to 2 and the next load-more asks for 3 again.
        page++;
        viewModel.loadTalent(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews, so follow events stop reaching this fragment
        // once its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These intent values are reused by the login statistics, the item touch listener and the
        // guide navigation.
        this.sourceType = getActivity().getIntent().getIntExtra("params_name_source_type", -1);
        this.source = getActivity().getIntent().getStringExtra("source");
        this.prePage = getActivity().getIntent().getStringExtra("prepage");
        FlowUBCLogin.eventShowLogin(source, prePage, "expert2");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycle_view;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // Order matters: views must be bound before the title bar, refresh layout and list are
        // touched, and the adapter and view model must exist before refreshData calls loadTalent
        // and results reach handleTalentResult.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        initTitleBar();
        disableSwipeRefresh();
        initRecyclerView(contentView);
        initViewModel();
        refreshData();
        disableSwipeBack();
    }

    private void disableSwipeBack() {
        ((BaseSwipeBackActivity) getActivity()).getSwipeBackLayout().setSwipeBackEnable(false);
    }

    private void initTitleBar() {
        // Hiding the back icon matches the empty onBackPressed and the disabled swipe-back.
        getTitleBar().getLeftIcon().setVisibility(View.GONE);
        // 右侧为下一步
        TextView rightText = getTitleBar().getRightText();
        rightText.setText(ResourceUtils.getString(R.string.text_next));
        rightText.setTextColor(getResources().getColor(R.color.flow_main_b));
        getTitleBar().setTitle(ResourceUtils.getString(R.string.text_recommend_talent));
        // On a throttled click, statistics are sent before the activity finishes, because
        // reportExposure reads the adapter's current rows and their follow states.
        FeedViewUtils.setThrottledClickListener(rightText, aVoid -> {
            FlowUBCLogin.eventGuideClick(source, prePage, "expert2");
            reportExposure();
            showGuideIfNeeded();
            activity.finish();
        });
    }

    /**
     * 判断是否是第一次登录 并显示对应界面
     */
    final void showGuideIfNeeded() {
        AppConfigResponse.AppConfig appConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
        int firstIntoShow = appConfig.getFirstIntoShow();
        Log.d("talent", "initLeftIconAndRightText: " + firstIntoShow);
        // Both navigating cases reset the value to 0 on the in-memory AppConfig before starting,
        // so a later call takes the no-op branch; values other than 0, 1 and 2 also do nothing.
        switch (firstIntoShow) {
            // 0 返回
            case 0:
                break;
            // 1 进入注册引导
            case 1:
                appConfig.setFirstIntoShow(0);
                RegisterGuideActivity.start(getActivity(), source);
                break;
            // 2 信息流
            case 2:
                appConfig.setFirstIntoShow(0);
                MainTabActivity.start(getActivity(), true, MainTabType.RECOMMEND, true);
                break;
        }

    }

    private void disableSwipeRefresh() {
        // Pull-to-refresh is off, so the spinner only appears through refreshData.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        //设置成不能返回
    }

    private void initRecyclerView(View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        // With no animator, the notifyItemChanged calls from follow events redraw a row without a
        // change animation.
        recyclerView.setItemAnimator(null);
        adapter = new RecommendTalentAdapter(false);
        RecyclerViewUtils.setupRecyclerView(recyclerView, adapter);
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        // Registers this fragment as the load-more listener, which drives onLoadMoreRequested as
        // the list nears its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        FindRecommendFriendListener listener = new FindRecommendFriendListener(getActivity(), sourceType, source, prePage);
        // The touch listener runs with server follow and the follow service switched off; this
        // fragment's copy of follow state is updated from FollowRelationEvent.
        listener.setServerFollowEnabled(false);
        listener.setUseFollowService(false);
        recyclerView.addOnItemTouchListener(listener);
        // The 24 spacer header shifts every data row's adapter position by the header count, which
        // updateFollowState adds back.
        adapter.addHeaderView(FeedViewUtils.createSpace(24));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions are recorded only once scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateMaxVisiblePosition(recyclerView);
                }

            }
        });


    }

    private void updateMaxVisiblePosition(RecyclerView recyclerView) {
        // 记录最大位移
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (lastVisibleItemPosition > maxVisiblePosition) {
                maxVisiblePosition = lastVisibleItemPosition;
            }
        }
    }

    final void refreshData() {
        page = 1;
        // Page is reset and the spinner shown; handleTalentResult hides it on every result it
        // receives, loading ones included.
        swipeRefreshLayout.setRefreshing(true);
        viewModel.loadTalent(page);
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FindFriendViewModel.class);
        // Every emitted Resource is routed to handleTalentResult.
        viewModel.observeTalent(this, this::handleTalentResult);
    }

    private void handleTalentResult(Resource<RecommendTalentResponse> talent) {
        swipeRefreshLayout.setRefreshing(false);
        // Failed or empty responses stop the spinner; a failed load-more restores the page and
        // ends the load-more state so it can be retried.
        if (talent != null && talent.isSuccess() && talent.data != null) {
            List<RecommendFollowResponse.Result.ListBean> data = talent.data.getData().getList();
            boolean refresh = false;
            // A page-1 result recomputes topCount before the rows replace the list; for example,
            // follow states true, true, false give topCount 2.
            if (page == 1) {
                findFirstUnfollowIndex(data);
                refresh = true;
            }
            if (refresh) {
                adapter.setNewData(data);
                // 布局完成后记录最大可见位置
                recyclerView.post(() -> updateMaxVisiblePosition(recyclerView));
            } else {
                // For later pages, a non-empty list is appended and load-more is reset for the
                // next page; an empty list marks the end, with true passed to loadMoreEnd.
                if (ObjectUtils.isNotEmpty(data)) {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        } else if (talent != null && !talent.isLoading() && page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * 构建统计数据
     */
    final void reportExposure() {
        // With no adapter or no data, nothing is reported.
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        List<Long> hasFollowUserIdsTop = new ArrayList<>();
        List<Long> hasFollowUserIdsNotTop = new ArrayList<>();
        List<Long> userIdsTop = new ArrayList<>();
        List<Long> userIdsBottom = new ArrayList<>();
        List<Long> userIdsUnfollowTop = new ArrayList<>();
        // Rows are grouped by data index i: indexes below topCount form the top group, and indexes
        // from topCount up to but not including maxVisiblePosition form the lower group. With
        // topCount 3 and maxVisiblePosition 7, indexes 0 to 2 are top and 3 to 6 are lower;
        // maxVisiblePosition is an adapter position, which counts the header.
        for (int i = 0; i < adapter.getData().size(); i++) {
            RecommendFollowResponse.Result.ListBean listBean = adapter.getData().get(i);
            if (listBean.isHasFollowed()) {
                if (i < topCount) {
                    hasFollowUserIdsTop.add(listBean.getUserId());
                } else {
                    hasFollowUserIdsNotTop.add(listBean.getUserId());
                }
            }
            // 关注按钮暴光
            if (!listBean.isHasFollowed() && i < topCount) {
                userIdsUnfollowTop.add(listBean.getUserId());
            }
            if (i < topCount) {
                userIdsTop.add(listBean.getUserId());
            }
            // 记录前段之外、滑动可见范围内的暴光数据
            if (i >= topCount && i < maxVisiblePosition) {
                userIdsBottom.add(listBean.getUserId());
            }
        }
        // 关注区域
        if (CollectionUtils.hasNonEmptyFirst(hasFollowUserIdsTop)) {
            FollowManager.followFriendsWithStats(hasFollowUserIdsTop, 29, 1, aVoid -> {
            });
        }
        if (CollectionUtils.hasNonEmptyFirst(hasFollowUserIdsNotTop)) {
            FollowManager.followFriendsWithStats(hasFollowUserIdsNotTop, 29, 2, aVoid -> {
            });
        }
        // 关注按钮暴光区域
        if (CollectionUtils.hasNonEmptyFirst(userIdsUnfollowTop)) {
            StatisticsReporter.reportExposureList(userIdsUnfollowTop, 29, 1);
        }

        // Top and lower groups are wrapped as FollowSourceBean lists and reported with 29 and 1 or
        // 2 respectively.
        if (CollectionUtils.hasNonEmptyFirst(userIdsTop)) {
            List<FollowSourceStatisticsRequest.FollowSourceBean> sourceBeans = buildFollowSourceList(userIdsTop);
            StatisticsReporter.reportFollowSourceExposure(sourceBeans, 29, 1);
        }

        if (CollectionUtils.hasNonEmptyFirst(userIdsBottom)) {
            List<FollowSourceStatisticsRequest.FollowSourceBean> sourceBeans = buildFollowSourceList(userIdsBottom);
            StatisticsReporter.reportFollowSourceExposure(sourceBeans, 29, 2);
        }

    }

    private List<FollowSourceStatisticsRequest.FollowSourceBean> buildFollowSourceList(List<Long> sourceList) {
        // One bean per id, in the same order, with only the user id set.
        List<FollowSourceStatisticsRequest.FollowSourceBean> sourceBeans = new ArrayList<>();
        for (Long userId : sourceList) {
            FollowSourceStatisticsRequest.FollowSourceBean sourceBean = new FollowSourceStatisticsRequest.FollowSourceBean();
            sourceBean.setUserId(userId);
            sourceBeans.add(sourceBean);
        }
        return sourceBeans;
    }

    /**
     * 找到推荐达人中第一个没关注过的下标
     *
     * @param data 数据
     */
    private void findFirstUnfollowIndex(List<RecommendFollowResponse.Result.ListBean> data) {
        // Stops at the first unfollowed entry; if every entry is followed or the list is empty,
        // topCount keeps its previous value, which is 10 before any load.
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isHasFollowed()) {
                topCount = i;
                break;
            }
        }
    }


    /**
     * EventBus calls this on the main thread for each posted FollowRelationEvent while registered;
     * a follow maps to relation 1, an unfollow to 0.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        if (event != null) {
            updateFollowState(event.isFollow() ? 1 : 0, event.getTargetUserId());
        }
    }

    private void updateFollowState(int followRelation, long targetUserId) {
        if (ObjectUtils.isNotEmpty(adapter.getData())) {
            // Only the first row with a matching id is updated, and its notify position adds the
            // header count: with one header, a match at index 4 refreshes adapter position 5.
            for (int i = 0, size = adapter.getData().size(); i < size; i++) {
                RecommendFollowResponse.Result.ListBean user = adapter.getData().get(i);
                if (user.getUserId() == targetUserId) {
                    user.setHasFollowed(followRelation != 0);
                    user.setFollowRelation(followRelation);
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                    break;
                }
            }
        }
    }
}
