/*
 * Shows a paged list of nearby students for the location passed in the activity intent, with a
 * gender filter in the title bar. Every load goes through
 * LookForFriendPraisedViewModel.loadNearStudents and returns through the nearStudentData observer,
 * which uses pageIndex to decide whether to replace or append. loadData restarts at page 0 on
 * first show, pull-to-refresh and filter choice, while onLoadMoreRequested advances one page; both
 * send the current genderType. Follow changes arriving over EventBus update the matching row in
 * place.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.StringUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.data.model.type.GenderType;
import com.lorrofen.flow.nearbyschool.adapter.NearStudentAdapter;
import com.lorrofen.flow.main.viewmodel.LookForFriendPraisedViewModel;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;

public class NearStudentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleview)
    RecyclerView recyclerView;
    NearStudentAdapter adapter;
    private LookForFriendPraisedViewModel viewModel;
    /**
     * Holds the page of the latest request; the observer reads it to tell a fresh load from a
     * load-more.
     */
    int pageIndex = 0;
    /**
     * NONE means no gender filter, and only the filter dialog changes it.
     */
    GenderType genderType = GenderType.NONE;
    private String latitude;
    private String longitude;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.include_refresh_recycle_view;
    }

    @Override
    protected final void initViews(View contentView, Bundle savedInstanceState) {
        ButterKnife.bind(this, contentView);
        // Registered here and unregistered in onDestroyView, so the subscription matches the
        // view's lifetime.
        EventBus.getDefault().register(this);

        latitude = getActivity().getIntent().getStringExtra("key_near_latitude");
        longitude = getActivity().getIntent().getStringExtra("key_near_longitude");

        getTitleBar().getRightSecondIcon().setImageResource(R.drawable.icon_filer_near_student);
        getTitleBar().getRightSecondIcon().setOnClickListener(v -> {
            // 性别筛选弹窗
            View view = ViewUtils.inflate(getActivity(), R.layout.layout_filtrate_user);
            PopupDialog dialog = PopupDialog.show(getActivity(), view);
            TextView allGenderText = (TextView) view.findViewById(R.id.text_all_gender);
            TextView femaleGenderText = (TextView) view.findViewById(R.id.text_female_gender);
            TextView maleGenderText = (TextView) view.findViewById(R.id.text_male_gender);
            TextView cancelText = (TextView) view.findViewById(R.id.text_cancel_button);
            // Each gender choice resets the list to the top and reloads from page 0 with the new
            // filter, while cancel only closes the dialog.
            allGenderText.setOnClickListener(button -> {
                genderType = GenderType.NONE;
                dialog.dismiss();
                scrollToTop();
                loadData();
            });
            cancelText.setOnClickListener(button -> dialog.dismiss());
            femaleGenderText.setOnClickListener(button -> {
                genderType = GenderType.FEMALE;
                dialog.dismiss();
                scrollToTop();
                loadData();
            });
            maleGenderText.setOnClickListener(button -> {
                genderType = GenderType.MALE;
                dialog.dismiss();
                scrollToTop();
                loadData();
            });
        });

        // Without an item animator, notifyItemChanged from follow events rebinds the row with no
        // change animation.
        recyclerView.setItemAnimator(null);
        adapter = new NearStudentAdapter();
        adapter.setFeedSource(41);
        adapter.setFromType(41);
        RecyclerViewUtils.setupRecyclerView(recyclerView, adapter);
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // This spacer occupies adapter position 0, which is why follow updates add
        // getHeaderLayoutCount().
        adapter.addHeaderView(FeedViewUtils.createSpace(24));

        viewModel = ViewModelProviders.of(this).get(LookForFriendPraisedViewModel.class);
        // The ViewModel outlives the view, so earlier observers are removed first to avoid
        // handling each result twice after the view is recreated.
        viewModel.nearStudentData.removeObservers(this);
        viewModel.nearStudentData.observe(this, resource -> {
            // Every emission, successful or not, stops the refresh spinner.
            swipeRefreshLayout.setRefreshing(false);
            if (resource != null && resource.isSuccess() && resource.data != null) {
                List<OnLineListBean> users = resource.data.getData().getUsers();
                // On the first page the result replaces the old list, even when it is empty.
                if (pageIndex == 0) {
                    adapter.setNewData(users);
                } else if (StringUtils.isNotEmpty(users)) {
                    adapter.addData(users);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        });

        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so after the initial page 0 successive calls
        // ask for pages 1, 2, 3 and so on.
        pageIndex++;
        viewModel.loadNearStudents(pageIndex, genderType.getGender(), latitude, longitude);
    }

    /**
     * The method name follows EventBus's convention for main-thread delivery, so the adapter can
     * be touched directly.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        if (event != null) {
            final long changedUserId = event.getTargetUserId();
            if (StringUtils.isNotEmpty(adapter.getData())) {
                // Only the first row with the changed user id is updated, and its new relation is
                // derived from the old one and whether the event was a follow.
                for (int i = 0, size = adapter.getData().size(); i < size; i++) {
                    OnLineListBean item = adapter.getData().get(i);
                    if (item.getUserId() == changedUserId) {
                        //刷新
                        item.setFollowRelation(ProfileHelper.getRelationAfterFollowEvent(item.getFollowRelation(), event.isFollow()));
                        // Data index i maps to adapter position i plus the header count; for
                        // example, index 2 becomes position 3 with the one spacer header.
                        adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                        break;
                    }
                }

            }
        }
    }

    final void loadData() {
        // Resetting pageIndex before the request makes the observer replace the list instead of
        // appending.
        pageIndex = 0;
        swipeRefreshLayout.setRefreshing(true);
        viewModel.loadNearStudents(pageIndex, genderType.getGender(), latitude, longitude);
    }

    final void scrollToTop() {
        recyclerView.getLayoutManager().scrollToPosition(0);
    }

}
