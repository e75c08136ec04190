/*
 * Shows a paged list of recommended schoolmates, followed by a nearby list, under a title about
 * the school. The key_school_mate_stem_from intent extra switches between flows, and value 2 (the
 * register page, per the code's own comment) changes the title bar, header spacing, follow clicks,
 * swipe-back and back-press behaviour. initView registers for events, builds the list and the view
 * model, and calls refreshData. refreshData locates the device, caches the position and loads page
 * 0, and later pages come from onLoadMoreRequested. handleResult receives every result through the
 * view model's observer and uses pageIndex to choose between replacing and appending rows, while
 * FollowRelationEvent updates the follow state of matching rows.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.location.CacheLocation;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.main.activity.SimplePageActivity;
import com.lorrofen.flow.main.adapter.RecommendSchoolMateAdapter;
import com.lorrofen.flow.main.listener.RecommendSchoolMateListener;
import com.lorrofen.flow.main.viewmodel.FindFriendViewModel;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.GuideFlowUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.location.LocationHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecommendSchoolMateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page of the latest request: 0 makes the next result replace the list, and any other value
     * appends to it.
     */
    private int pageIndex = 0;
    /**
     * Last located position, reused by load-more requests, and 0.0 until the first location
     * arrives.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    private RecommendSchoolMateAdapter adapter;
    FragmentActivity activity;
    private int sourceType;
    /**
     * Defaults to 1 here, while updateTitle and onBackPressed reread the extra with a default of
     * -1.
     */
    private int stemFrom;
    FindFriendViewModel viewModel;
    String source;
    String prePage;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        stemFrom = activity.getIntent().getIntExtra("key_school_mate_stem_from", 1);

    }

    @Override
    public void onLoadMoreRequested() {
        // The index is raised before the request, so handleResult sees the page being loaded and
        // appends its rows.
        pageIndex++;
        viewModel.loadSchool(pageIndex, latitude, longitude);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop arriving once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceType=getActivity().getIntent().getIntExtra("params_name_source_type", -1);
        source=getActivity().getIntent().getStringExtra("source");
        prePage=getActivity().getIntent().getStringExtra("prepage");
        // Logs a show event for this page, using the source and prepage extras read just above.
        FlowUBCLogin.eventShowLogin(source,prePage,"schoolmate2");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycle_view;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initTitleBar();
        initRecyclerView(rootView);
        // The view model must exist before refreshData, because its location callback calls
        // viewModel.loadSchool.
        initViewModel();
        refreshData();
        disableSwipeBack();
    }

    private void disableSwipeBack() {
        // Swipe-back is turned off only in the register flow, where leaving goes through the Next
        // button.
        if (getActivity() instanceof BaseSwipeBackActivity && stemFrom == 2) {
            ((BaseSwipeBackActivity) getActivity()).getSwipeBackLayout().setSwipeBackEnable(false);
        }
    }

    private void initTitleBar() {
        // In the register flow the back icon is hidden and the right text becomes Next, which logs
        // a click, advances the guide and finishes the activity.
        if (stemFrom == 2) {
            getTitleBar().getLeftIcon().setVisibility(View.GONE);
            TextView rightText = getTitleBar().getRightText();
            rightText.setText(ResourceUtils.getString(R.string.text_next));
            rightText.setTextColor(getResources().getColor(R.color.flow_main_b));
            FeedViewUtils.setThrottledClickListener(rightText, ignored -> {
                FlowUBCLogin.eventGuideClick(source, prePage, "schoolmate2");
                GuideFlowUtils.onGuideNext(source, "schoolmate2");
                activity.finish();
            });
        }

        if (getActivity() != null && getActivity() instanceof SimplePageActivity) {
            ((SimplePageActivity) getActivity()).getTitleBar().setTitleMaxSize(300);
            ((SimplePageActivity) getActivity()).getTitleBar().requestLayout();
            ((SimplePageActivity) getActivity()).getTitleBar().invalidate();
        }
    }

    private void initRecyclerView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(null);
        adapter = new RecommendSchoolMateAdapter(false, stemFrom);
        // 注册页去除关注功能
        boolean serverFollowEnabled = false;
        if (stemFrom == 2) {
            // Item clicks are enabled only outside the register flow, and serverFollowEnabled
            // follows the same split when it is passed to the touch listener below.
            adapter.setClickEnabled(false);
        } else {
            adapter.setClickEnabled(true);
            serverFollowEnabled = true;
        }
        RecyclerViewUtils.setupRecyclerView(recyclerView, adapter);
        swipeRefreshLayout.setOnRefreshListener(() -> refreshData());
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        RecommendSchoolMateListener recommendTopicListener = new RecommendSchoolMateListener(getActivity(),sourceType,source,prePage);
        recommendTopicListener.setServerFollowEnabled(serverFollowEnabled);
        recyclerView.addOnItemTouchListener(recommendTopicListener);

        if (stemFrom != 2) {
            // A spacer header goes above the rows: 16 normally and 24 in the register flow.
            // Adapter positions therefore start after this header.
            adapter.addHeaderView(FeedViewUtils.createSpace(16));
        } else {
            adapter.addHeaderView(FeedViewUtils.createSpace(24));
        }
    }

    final void refreshData() {
        // Resets paging so the incoming result replaces the list. The spinner stays on until
        // handleResult stops it.
        pageIndex = 0;
        swipeRefreshLayout.setRefreshing(true);
        // Cache the located position, then load the first page around it
        LocationHelper.create().addListener((lat, lng, cityName) -> {
            // CacheLocation takes longitude first, then latitude.
            CacheLocation cacheLocation = new CacheLocation(lng, lat, cityName);
            HomePageDataProvider homePageDataProvider = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider();
            homePageDataProvider.setCacheLocation(cacheLocation);
            homePageDataProvider.saveData();
            latitude = lat;
            longitude = lng;
            // Always requests page 0, matching the reset of pageIndex above.
            viewModel.loadSchool(0, lat, lng);
        });
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FindFriendViewModel.class);
        viewModel.observeSchool(this, resource -> handleResult(resource));
    }

    private void handleResult(Resource<RecommendSchoolResponse> resource) {
        final int REGISTER_TAG_INDEX = 0;
        // The spinner is stopped for every result, including a null one or one that skips the
        // block below.
        swipeRefreshLayout.setRefreshing(false);
        if (resource != null && resource.isFailed() && resource.data != null) {

            List<RecommendSchoolResponse.Result.ListBean> result = resource.data.getData().getList();
            List<RecommendSchoolResponse.Result.ListBean> mergeResult = new ArrayList<>();
            //第一页
            boolean isFirst = pageIndex == 0;
            // newestUserNum counts the newest members at the head of the list, so it is also the
            // index of the first row that is not new.
            int newestNumber = resource.data.getData().getSchoolInfo().getNewestUserNum();
            if (isFirst) {
                // The empty view is shown only when the first page has neither list rows nor
                // nearby rows.
                if (ObjectUtils.isEmpty2(result) && ObjectUtils.isEmpty2(resource.data.getData().getNear())) {
                    showEmptyView(resource);
                } else {
                    if (ObjectUtils.isNotEmpty(result) && stemFrom != 2) {
                        // Example: with newestNumber 3, ten rows and userCount 50, row 0 gets the
                        // new-join title and row 3 gets the find-schoolmate title with 50 - 3 =
                        // 47. If newestNumber is 10 or more, only row 0 is tagged.
                        if (newestNumber > 0 && stemFrom == 1) {
                            result.get(REGISTER_TAG_INDEX).setCategoryCell(true);
                            result.get(REGISTER_TAG_INDEX).setCategoryTitle(ResourceUtils.getString(R.string.text_new_join_friend));
                            // 最新加入的数量，未超过服务给的定制列表
                            if (newestNumber < result.size()) {
                                result.get(newestNumber).setCategoryCell(true);
                                result.get(newestNumber).setCategoryTitle(ResourceUtils.getFormattedString(R.string.text_find_school_mate, (resource.data.getData().getSchoolInfo().getUserCount() - newestNumber)));
                            }
                        } else {
                            // With no newest members, or with a stem-from value other than 1, only
                            // row 0 is tagged, and it carries the full user count.
                            result.get(REGISTER_TAG_INDEX).setCategoryCell(true);
                            result.get(REGISTER_TAG_INDEX).setCategoryTitle(ResourceUtils.getFormattedString(R.string.text_find_school_mate, resource.data.getData().getSchoolInfo().getUserCount()));
                        }
                    }
                    int index = 0;
                    if (result != null) {
                        mergeResult.addAll(result);
                    }
                    if (resource.data.getData() != null && resource.data.getData().getNear() != null && !resource.data.getData().getNear().isEmpty()) {
                        if (resource.data.getData().getList() != null && !resource.data.getData().getList().isEmpty()) {
                            // index marks where the nearby rows begin. For example, 5 list rows
                            // and 3 nearby rows give 8 merged rows, and row 5 shows the divider.
                            // With an empty list, index stays 0.
                            index = resource.data.getData().getList().size();
                        }
                        mergeResult.addAll(resource.data.getData().getNear());
                        if (mergeResult.size() > index) {
                            mergeResult.get(index).setShowRecommendDivider(true);
                        }
                    }
                    // setNewData replaces all rows, which discards anything from earlier pages.
                    adapter.setNewData(mergeResult);
                    updateTitle(resource.data.getData());
                }
            } else {
                if (ObjectUtils.isEmpty2(result) && ObjectUtils.isEmpty2(resource.data.getData().getNear())) {
                    // A later page with no rows of either kind ends load-more, so no further pages
                    // are requested.
                    adapter.loadMoreEnd(true);
                } else {
                    if (ObjectUtils.isNotEmpty(result)) {
                        if (stemFrom == 1) {
                            // Tags the boundary between new and older members when it falls inside
                            // this page. This is done only in flow 1, and it must run before
                            // addData, because the offset uses the current row count.
                            setNewUserCategory(resource, result);
                        }
                        adapter.addData(result);
                        adapter.loadMoreComplete();
                    }
                    if (ObjectUtils.isNotEmpty(resource.data.getData().getNear())) {
                        adapter.addData(resource.data.getData().getNear());
                        adapter.loadMoreComplete();
                    }
                }
            }
        }

    }

    private void setNewUserCategory(Resource<RecommendSchoolResponse> resource, List<RecommendSchoolResponse.Result.ListBean> result) {
        int newestNumber;
        newestNumber = resource.data.getData().getSchoolInfo().getNewestUserNum();
        // Rows already shown are subtracted from newestNumber. Example: with newestNumber 25 and
        // 20 rows shown, row 5 of this page is tagged with userCount - 25. A negative offset means
        // the boundary was on an earlier page, so nothing is tagged. Earlier nearby rows are
        // included in the count.
        int offset = newestNumber - adapter.getData().size();
        if (offset >= 0) {
            if (result.size() > offset) {
                result.get(offset).setCategoryCell(true);
                result.get(offset).setCategoryTitle(ResourceUtils.getFormattedString(R.string.text_find_school_mate, resource.data.getData().getSchoolInfo().getUserCount() - newestNumber));
            }
        }
    }

    private void showEmptyView(Resource<RecommendSchoolResponse> resource) {
        View emptyView = ViewUtils.inflateLayoutFromApp(R.layout.item_common_empty_view_center);
        TextView mEmptyText = (TextView) emptyView.findViewById(R.id.text_empty);
        mEmptyText.setText(ResourceUtils.getString(R.string.text_sorry_no_school_mate));
        // Falls back to an empty title when the school info is absent.
        showTitle(resource.data.getData() != null && resource.data.getData().getSchoolInfo() != null ? resource.data.getData().getSchoolInfo().getName() : "");
        adapter.setEmptyView(emptyView);
    }

    private void updateTitle(RecommendSchoolResponse.Result data) {
        if (data == null || data.getSchoolInfo() == null)
            return;
        String schoolName = data.getSchoolInfo().getName();
        int userCount = data.getSchoolInfo().getUserCount();

        // Reread with a default of -1, so a missing extra gives the school-name title.
        int stemPosition = activity.getIntent().getIntExtra("key_school_mate_stem_from", -1);

        switch (stemPosition) {
            case 2:
                // 注册页
                showTitle(ResourceUtils.getFormattedString(R.string.text_register_school_count, userCount));
                break;
            default:
                showTitle(schoolName);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The local value shadows the field and defaults to -1. In the register flow the press is
        // ignored, so the page does not close.
        int stemFrom = activity.getIntent().getIntExtra("key_school_mate_stem_from", -1);
        if (stemFrom != 2) {
            super.onBackPressed();
            // Replaces the exit animation with a slide out to the bottom.
            activity.overridePendingTransition(0, R.anim.anim_slide_out_to_bottom);
        }
    }

    private void showTitle(String string) {
        getTitleBar().setTitle(string);
    }

    public void onEventMainThread(FollowRelationEvent event) {
        if (event != null) {
            // Maps the event's boolean to the followRelation value: 1 for followed, 0 otherwise.
            updateFollowState(event.isFollow() ? 1 : 0, event.getTargetUserId());
        }
    }

    private void updateFollowState(int followType, long userId) {
        if (ObjectUtils.isNotEmpty(adapter.getData())) {
            int index = 0;
            for (int i = 0, size = adapter.getData().size(); i < size; i++) {
                RecommendSchoolResponse.Result.ListBean item = adapter.getData().get(i);
                // Only the first row with this user id is updated. Its adapter position adds
                // getHeaderLayoutCount, because the spacer header sits before the data rows.
                if (item.getUserId() == userId) {
                    item.setHasFollowed(followType != 0);
                    item.setFollowRelation(followType);
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + index);
                    break;
                }
                index++;
            }
        }
    }
}
