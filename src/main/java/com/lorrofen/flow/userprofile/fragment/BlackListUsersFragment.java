/*
 * Shows the current user's blocked users as a paged list and lets the user unblock one. initViews
 * binds the views, registers for bus events, builds the adapter and asks for the first page; the
 * load-more hook moves page forward and appends. Each response either fills or extends the
 * adapter's list, or, when a page is empty, stops paging and may show the empty tip. Tapping a row
 * opens a confirm dialog whose positive button drops the row locally and sends the unblock
 * request. A RemoveBlockListEvent sets needReload, so the next onResume fetches page zero again.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.event.RemoveBlockListEvent;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.userprofile.request.BlackListRequest;
import com.lorrofen.flow.data.model.userprofile.request.BlackListUsersRequest;
import com.lorrofen.flow.data.model.userprofile.response.BlackListResponse;
import com.lorrofen.flow.data.model.userprofile.response.BlackListUsersResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.userprofile.adapter.BlackListUsersAdapter;
import com.lorrofen.flow.userprofile.mvp.model.BlackListUsersModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BlackListUsersFragment extends BaseFragment {

    @Bind(R.id.recyclerView_black_list)
    PullRecyclerView recyclerViewBlackList;
    @Bind(R.id.text_black_list_empty_tip)
    TextView textBlackListEmptyTip;
    private BlackListUsersAdapter adapter;
    /**
     * Set by onEventMainThread and read by onResume to decide whether to refetch from page zero.
     */
    private boolean needReload;
    /**
     * Page index sent in BlackListUsersRequest; it starts at 0, goes up before each load-more and
     * is reset to 0 on reload.
     */
    int page;

    @Override
    protected void initViews(View container, Bundle savedInstanceState) {
        ButterKnife.bind(this, container);
        // greenrobot EventBus throws if an already registered subscriber registers again, so
        // initViews running twice would fail without this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Pull-to-refresh is off and only load-more paging is used; handleBlackListResponse turns
        // load-more off once a page comes back empty.
        recyclerViewBlackList.setCanRefresh(false);
        recyclerViewBlackList.setCanLoadMore(true);
        recyclerViewBlackList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BlackListUsersAdapter();
        // The adapter needs a mutable list from the start, because updateList and removeUser
        // change adapter.getData() in place.
        adapter.setData(new ArrayList<>());
        recyclerViewBlackList.setAdapter(adapter);
        adapter.setListener(entity -> showRemoveDialog(entity));
        loadBlackList(false);
        recyclerViewBlackList.setLoadMoreListener(() -> {
            // Example: after page 0 has loaded, reaching the end sends a request for page 1, whose
            // users are appended below the existing rows.
            page++;
            loadBlackList(true);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_black_list_users;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload restarts at page 0 with isLoadMore false, so updateList replaces the rows
        // rather than appending.
        if (needReload) {
            page = 0;
            loadBlackList(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 calls methods named onEventMainThread on the main thread, so touching the flag
     * here does not race with onResume.
     */
    public void onEventMainThread(RemoveBlockListEvent event) {
        if (event == null) {
            return;
        }
        needReload = true;
    }

    /**
     * 加载
     */
    private void loadBlackList(final boolean isLoadMore) {
        long userId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        CommonPostBody body = new CommonPostBody(new BlackListUsersRequest(userId, page));
        FlowApplication.getHttpManager().getUserService().getBlackListUsersByPage(body)
                .enqueue(new RepeatLoginResponseListener<BlackListUsersResponse>() {
                    @Override
                    public void success(BlackListUsersResponse response) {
                        handleBlackListResponse(response);
                    }

                    private void handleBlackListResponse(BlackListUsersResponse response) {
                        // Ends the progress indicator on both the empty and the non-empty path.
                        recyclerViewBlackList.stopRefreshing();
                        // An empty page marks the end of the list, so further load-more calls are
                        // turned off.
                        if (CollectionUtils.isEmpty(response.getData().getList())) {
                            recyclerViewBlackList.setCanLoadMore(false);
                            // On a fresh load the old rows are cleared, so a reload that finds no
                            // users leaves no stale entries; on load-more the rows already shown
                            // stay.
                            if (!isLoadMore) {
                                adapter.getData().clear();
                                adapter.setData(adapter.getData());
                            }
                            updateEmptyState();
                        } else {
                            recyclerViewBlackList.setCanLoadMore(true);
                            // Shows the list again and hides the tip, since an earlier
                            // updateEmptyState may have switched them the other way.
                            recyclerViewBlackList.setVisibility(View.VISIBLE);
                            textBlackListEmptyTip.setVisibility(View.GONE);
                            updateList(isLoadMore, response.getData().getList());
                        }
                    }

                    @Override
                    public void failure(int code) {
                        // On failure paging stops until a later reload succeeds and turns
                        // load-more back on.
                        recyclerViewBlackList.stopRefreshing();
                        recyclerViewBlackList.setCanLoadMore(false);
                    }
                });
    }

    /**
     * Replaces or extends the adapter's own list. Example: with 10 rows, a load-more page of 5
     * users gives size 10 and notifyItemRangeInserted(10, 5); a fresh load clears the list first
     * and hands it back through setData.
     */
    private void updateList(boolean isLoadMore, List<UserInfoDataEntity> list) {
        List<BlackListUsersModel> models = adapter.getData();
        if (!isLoadMore) {
            models.clear();
        }
        int size = models.size();
        for (UserInfoDataEntity entity : list) {
            models.add(new BlackListUsersModel(entity));
        }
        if (isLoadMore) {
            adapter.notifyItemRangeInserted(size, models.size() - size);

        } else {
            adapter.setData(models);
        }
    }

    /**
     * 显示确认移除黑名单的alert
     */
    private void showRemoveDialog(final UserInfoDataEntity entity) {
        // The custom dialog body puts the blocked user's nickname into both tip strings.
        View layout = ViewUtils.inflateLayoutFromApp(R.layout.layout_remove_black_list_tip_view);
        TextView firstTip = (TextView) layout.findViewById(R.id.text_black_list_first_tip);
        firstTip.setText(ResourceUtils.getFormattedString(R.string.text_black_list_alert_first_tip, entity.getNickName()));
        TextView secondTip = (TextView) layout.findViewById(R.id.text_black_list_second_tip);
        secondTip.setText(ResourceUtils.getFormattedString(R.string.text_black_list_alert_second_tip, entity.getNickName()));

        // The dialog cannot be cancelled, so the user must press cancel or confirm; only confirm
        // reaches removeUser.
        new FlowAlertDialog.AlertDialogBuilder(getActivity(), FlowAlertDialog.Type.CUSTOM)
                .setCancelable2(false).setCustomView(layout)
                .setNegativeTextRes(R.string.text_cancel)
                .setPositiveTextRes(R.string.text_confirm).setPositiveListener((dialog, action) -> removeUser(entity.getUserId()))
                .build().show();

    }

    /**
     * 移除用户
     */
    private void removeUser(long userId) {
        // Scans for the first row with the given user id, removes it, notifies the adapter at that
        // index and only then sends the server request. Example: a match at index 2 gives
        // list.remove(2) and notifyItemRemoved(2). With no match nothing is sent, but the empty
        // state is still checked.
        List<BlackListUsersModel> list = adapter.getData();
        Iterator<BlackListUsersModel> iterator = list.iterator();
        int index = 0;
        boolean exist = false;
        // exist ends the loop after the first removal, so the iterator is not advanced past a
        // changed list.
        while (iterator.hasNext() && !exist) {
            if (iterator.next().getUserInfoData().getUserId() == userId) {
                list.remove(index);
                adapter.notifyItemRemoved(index);
                removeFromBlacklist(userId);
                exist = true;
            }
            index++;
        }
        updateEmptyState();
    }

    /**
     * 请求服务端 移除用户在黑名单
     */
    private void removeFromBlacklist(long userId) {
        // The request carries both the current user's id and the id being unblocked.
        long meId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();

        CommonPostBody body = new CommonPostBody(new BlackListRequest(meId, userId));
        FlowApplication.getHttpManager().getUserService().removeUserInBlacklist(body)
                .enqueue(new RepeatLoginResponseListener<BlackListResponse>() {
                    @Override
                    public void success(BlackListResponse response) {
                        handleRemoveResponse(response);
                    }

                    private void handleRemoveResponse(BlackListResponse response) {
                        // A toast with the server's description appears only when the result flag
                        // is true; this listener overrides no failure callback.
                        if (response.getData().isRet()) {
                            ToastUtils.show(response.getData().getDesc());
                        }
                    }
                });
    }

    /**
     * Only switches to the empty view; switching back to the list happens in
     * handleBlackListResponse when a non-empty page arrives.
     */
    private void updateEmptyState() {
        if (CollectionUtils.isEmpty(adapter.getData())) {
            textBlackListEmptyTip.setVisibility(View.VISIBLE);
            recyclerViewBlackList.setVisibility(View.GONE);
        }
    }
}
