/*
 * Lists the current user's special follows with load-more paging and a manage mode for removing
 * some of them. Each page from the view model is appended to the adapter's list, or replaces it
 * when it is page 0; nextPage and requestedPage let a page count only once it arrives. The title
 * bar's right text toggles manage mode and selection boxes, and the move-out text, enabled only
 * while a row is selected, asks FollowManager to drop the chosen users and then reloads from page
 * 0.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.SpecialFollowEvent;
import com.lorrofen.flow.data.model.main.response.CommonUserListEntity;
import com.lorrofen.flow.userprofile.adapter.SpecialFollowAdapter;
import com.lorrofen.flow.userprofile.mvp.model.ItemSpecialFollowModel;
import com.lorrofen.flow.userprofile.viewmodel.SpecialFollowViewModel;
import com.lorrofen.flow.utils.FollowManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:特殊关注页面
 */
public class SpecialFollowFragment extends AsyncLoadFragment {

    @Bind(R.id.recyclerView_follow)
    PullRecyclerView recyclerViewFollow;
    @Bind(R.id.text_move_out)
    TextView mTextMoveOut;

    SpecialFollowAdapter adapter;
    private SpecialFollowViewModel viewModel;
    boolean isManageMode = false;    // 管理,取消 是否为管理模式
    /**
     * 0 means the first page, which replaces the list; it advances only when a requested page
     * arrives.
     */
    private int nextPage = 0;
    /**
     * Page of the latest request; copied into nextPage only when a response with a user list
     * arrives.
     */
    private int requestedPage = 0;
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        // Must follow bind, because it styles mTextMoveOut.
        refreshManageState();
        initViewModel();
        initRecyclerView();
        bindClickListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_follow;
    }

    @Override
    protected void loadData() {
        // A full load starts over from page 0.
        reloadFirstPage();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than with the view, undoing the register call in
        // initView.
        EventBus.getDefault().unregister(this);
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SpecialFollowViewModel.class);
        viewModel.getSpecialFollowData().observe(this, resource -> {
            if (resource != null && resource.data != null && resource.data.getData() != null) {
                List<CommonUserListEntity> userList = resource.data.getData().getUserList();
                // A response without a user list leaves both the rows and nextPage as they were.
                if (userList != null) {
                    // After a reload both fields are 0, so the answer replaces the rows; a
                    // load-more sets requestedPage to 1 and its answer is appended.
                    nextPage = requestedPage;
                    appendSpecialFollows(userList);
                }
            }
        });
    }

    // 刷新管理,取消按钮状态和移出按钮状态
    final void refreshManageState() {
        // Whatever the mode, the move-out text starts gray and unclickable; the item change
        // listener enables it once a row is selected.
        getTitleBar().getRightText().setVisibility(View.VISIBLE);
        getTitleBar().getRightText().setTextColor(ResourceUtils.getColor(R.color.mid_blue));
        mTextMoveOut.setTextColor(ResourceUtils.getColor(R.color.gray_99));
        mTextMoveOut.setClickable(false);
        if (!isManageMode) {
            getTitleBar().getRightText().setText(ResourceUtils.getString(R.string.text_manage));
            mTextMoveOut.setVisibility(View.GONE);
        } else {
            getTitleBar().getRightText().setText(ResourceUtils.getString(R.string.text_cancel));
            mTextMoveOut.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        adapter = new SpecialFollowAdapter();
        recyclerViewFollow.getRecyclerView().setItemAnimator(null);
        recyclerViewFollow.setCanRefresh(false);
        recyclerViewFollow.setCanLoadMore(true);
        recyclerViewFollow.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewFollow.setAdapter(adapter);
        adapter.setData(new ArrayList<>());
        recyclerViewFollow.setLoadMoreListener(this::loadNextPage);
        // Runs whenever the adapter reports an item change, so the move-out text is blue and
        // clickable only while some row is selected.
        adapter.setItemChangeListener(ignored -> {
            if (hasSelectedItems()) {
                mTextMoveOut.setTextColor(ResourceUtils.getColor(R.color.mid_blue));
                mTextMoveOut.setClickable(true);
            } else {
                mTextMoveOut.setTextColor(ResourceUtils.getColor(R.color.gray_99));
                mTextMoveOut.setClickable(false);
            }
        });
    }

    private void bindClickListeners() {
        getTitleBar().getRightText().setOnClickListener(view -> {
            isManageMode = !isManageMode;
            refreshManageState();
            // Entering or leaving manage mode shows or hides the selection box on every row and
            // clears all selections, then redraws the whole list.
            for (ItemSpecialFollowModel model : adapter.getData()) {
                model.setShowSelect(isManageMode);
                model.setHasSelect(false);
            }
            adapter.notifyDataSetChanged();
        });
        // 移出
        mTextMoveOut.setOnClickListener(view -> {
            // Manage mode ends at once; the rows are rebuilt only when FollowManager reports
            // success and reloadFirstPage runs.
            cancelSpecialFollows();
            isManageMode = false;
            refreshManageState();
        });
    }

    // 避免重新加了重复的数据
    private void appendSpecialFollows(List<CommonUserListEntity> userFollows) {
        if (nextPage == 0) {
            adapter.getData().clear();
        }
        List<ItemSpecialFollowModel> list = adapter.getData();
        for (CommonUserListEntity entity : userFollows) {
            list.add(new ItemSpecialFollowModel(entity));
        }
        adapter.setData(list);
    }

    final void reloadFirstPage() {
        // Both counters go back to 0 so the answer replaces the list instead of adding to it.
        nextPage = 0;
        requestedPage = 0;
        viewModel.loadSpecialFollows(FlowApplication.getUserInfoDataProvider().getCurrentUserId(), nextPage);
    }

    final void loadNextPage() {
        // The page number goes up only when the page arrives, so a failed page is requested again
        // on the next load-more.
        requestedPage = nextPage + 1;
        viewModel.loadSpecialFollows(FlowApplication.getUserInfoDataProvider().getCurrentUserId(), requestedPage);
    }

    // 是否选中了部分项目,默认是False
    final boolean hasSelectedItems() {
        // Any selected row is enough; an empty list gives false.
        for (ItemSpecialFollowModel model : adapter.getData()) {
            if (model.isHasSelect()) {
                return true;
            }
        }
        return false;
    }

    // 移出关注
    final void cancelSpecialFollows() {
        // Collects the user ids of the selected rows in list order.
        List<Long> specialIds = new ArrayList<>();
        for (ItemSpecialFollowModel model : adapter.getData()) {
            if (model.isHasSelect()) {
                specialIds.add(model.getUserEntity().getUserId());
            }
        }
        FollowManager.cancelSpecialFollowList(specialIds, success -> {
            // Only on success is a toast shown and the list reloaded from page 0.
            if (success) {
                ToastUtils.show(ResourceUtils.getString(R.string.text_cancel_special_follow));
                reloadFirstPage();
            }
        });
    }

    public void onEventMainThread(SpecialFollowEvent event) {
        // Any special-follow change posted on the bus reloads from page 0.
        reloadFirstPage();
    }

}
