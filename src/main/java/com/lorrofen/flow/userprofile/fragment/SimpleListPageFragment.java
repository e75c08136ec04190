/*
 * Shows a paged user list, choosing from intent extras between followed users, fans, or another
 * user's followings. loadData sends the view-model request for that page type, and one LiveData
 * observer per request turns the answer into rows through showUserList or showSearchResults, which
 * edit the adapter's list in place. The shared nextPage field drives paging: 0 asks for the first
 * page, -1 stops further loads, and other values are the server's next page. On one's own follow
 * list a search row at the top runs keyword searches.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.SpecialFollowEvent;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.CommonUserListEntity;
import com.lorrofen.flow.data.model.userprofile.response.SearchFollowUserResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserInfoListResponse;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.adapter.SimpleListAdapter;
import com.lorrofen.flow.userprofile.mvp.model.ItemFollowHeaderCellModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemFollowSearchModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemSimpleCellBaseModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemSimpleCellModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemFollowListSearchView;
import com.lorrofen.flow.userprofile.type.PageType;
import com.lorrofen.flow.userprofile.viewmodel.UserProfileViewModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:关注, 粉丝, 用户关注
 */
public class SimpleListPageFragment extends AsyncLoadFragment {

    @Bind(R.id.recyclerView_follow)
    PullRecyclerView recyclerViewFollow;
    @Bind(R.id.text_empty)
    TextView textEmpty;

    // 内容区域
    SimpleListAdapter adapter;
    // 头部搜索框
    View searchView;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Views are bound first because initRecyclerView sets up recyclerViewFollow and creates
        // the adapter that the observers edit.
        ButterKnife.bind(this, view);
        // Undone in onDestroyView; while registered, both onEventMainThread methods receive
        // events.
        EventBus.getDefault().register(this);
        initRecyclerView();
        initViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_page;
    }

    /**
     * Created in initViewModel; loads, event handlers and the search box all send their requests
     * through it.
     */
    UserProfileViewModel viewModel;
    /**
     * Used only by the USER_FOLLOW page, and moved up by one each time a page of that list
     * arrives.
     */
    int userFollowPage = 1;// 用户详情的关注人 页码从1开始

    @Override
    protected void loadData() {
        // An observer sets -1 when the server reports no next page; this call then only ends the
        // load-more indicator.
        if (nextPage == -1) {
            recyclerViewFollow.refreshData(true);// 没有更多数据了
            return;
        }
        long userId = getActivity().getIntent().getLongExtra("key_user_id", 0L);
        // True only when the listed user is the current user; this gates the search row and
        // keyword searches on the follow page.
        isSearching = ProfileHelper.isSelf(userId);
        int pageType = getActivity().getIntent().getIntExtra("key_page_type", 0);
        sourceType = getActivity().getIntent().getIntExtra("params_name_source_type", -1);
        if (pageType == PageType.FOLLOW.getPageValue()) {
            if (isSearching && !TextUtils.isEmpty(searchKeyword)) {// 自己的 并且有搜索词
                viewModel.searchFollowUsers(searchKeyword, nextPage);
            } else {
                viewModel.loadFollowOthers(userId, nextPage);
            }
        } else if (pageType == PageType.FANS.getPageValue()) {
            viewModel.loadFans(userId, nextPage);
        } else if (pageType == PageType.USER_FOLLOW.getPageValue()) {
            // Pages with userFollowPage, not nextPage; its observer marks the end of the list with
            // setCanLoadMore.
            long toUserId = getActivity().getIntent().getLongExtra("key_user_to_userid", -1);
            viewModel.loadUserFollows(toUserId, userFollowPage);
        }
    }

    /**
     * Updates and redraws only the first plain user row whose id matches the event target; search
     * and header rows are skipped by the instanceof check.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        List<ItemSimpleCellBaseModel> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ItemSimpleCellModel) {
                UserInfoDataEntity userInfoDataEntity = ((ItemSimpleCellModel) list.get(i)).getUserInfoData();
                if (event.getTargetUserId() == userInfoDataEntity.getUserId()) {
                    userInfoDataEntity.setFollowRelation(ProfileHelper.getRelationAfterFollowEvent(userInfoDataEntity.getFollowRelation(), event.isFollow()));
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Only the follow page reacts: nextPage goes back to 0, so the follow observer clears the old
     * rows before showing page 0.
     */
    public void onEventMainThread(SpecialFollowEvent event) {
        int pageType = getActivity().getIntent().getIntExtra("key_page_type", 0);
        long userId = getActivity().getIntent().getLongExtra("key_user_id", 0L);
        if (pageType == PageType.FOLLOW.getPageValue()) {
            nextPage = 0;
            viewModel.loadFollowOthers(userId, nextPage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    // 所有的返回的数据都存成一个list
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(UserProfileViewModel.class);
        viewModel.getFollowOthersData().observe(this, resource -> {
            recyclerViewFollow.refreshData(true);
            if (resource != null && resource.data != null && resource.data.getData() != null) {
                UserInfoListResponse.UserInfoListData data = resource.data.getData();
                // nextPage 0 means page 0 was asked for, so its rows replace the current ones.
                if (nextPage == 0) {
                    adapter.getData().clear();
                }
                // 0 表示没有更多数据
                nextPage = data.getNext() == 0 ? -1 : data.getNext();
                // nextPage is set before this call, so showUserList sees 1 on the first page: a
                // page-0 request answered with next 1 rebuilds the header rows.
                showUserList(data.getUserList(), data.getUserSpecialFollowingsList(), data.getSpecialFollowCount(),
                        PageType.FOLLOW);
            }
        });
        viewModel.getSearchFollowData().observe(this, resource -> {
            recyclerViewFollow.refreshData(true);
            // A response without data, or with status 5, is shown as an empty search, leaving only
            // the search row.
            if (resource != null && (resource.data == null || resource.status == 5)) {
                showSearchResults(null);
            } else if (resource != null && resource.data != null && resource.data.getData() != null) {
                SearchFollowUserResponse.SearchUserData data = resource.data.getData();
                showSearchResults(data.getData());
                // Set after showSearchResults, which therefore still sees the request's nextPage;
                // 0 after a new keyword clears older results.
                nextPage = data.getPage() == 0 ? -1 : data.getPage();
            }
        });
        viewModel.getFansData().observe(this, resource -> {
            recyclerViewFollow.refreshData(true);
            if (resource != null && resource.data != null && resource.data.getData() != null) {
                UserInfoListResponse.UserInfoListData data = resource.data.getData();
                nextPage = data.getNext() == 0 ? -1 : data.getNext();
                showUserList(data.getUserList(), null, 0, PageType.FANS);
            }
        });
        viewModel.getUserFollowData2().observe(this, resource -> {
            recyclerViewFollow.refreshData(true);
            if (resource != null && resource.data != null && resource.data.getData() != null) {
                // Advanced only on a usable answer, so a failed page is requested again on the
                // next load-more.
                userFollowPage++;
                List<UserInfoDataEntity> list = resource.data.getData().getList();
                // An empty page turns load-more off, which is how this list marks its end.
                recyclerViewFollow.setCanLoadMore(CollectionUtils.isNotEmpty(list));
                showUserList(list, null, 0, PageType.USER_FOLLOW);
            }
        });
    }

    /**
     * 0 for a first-page request, -1 when nothing is left, otherwise the server's next page;
     * shared by the follow, search and fans flows.
     */
    int nextPage;
    private boolean isSearching = false;
    String searchKeyword;
    private int sourceType;

    /**
     * Appends a page of users as rows to the adapter's own list and hands the list back, then
     * tries to wire the search row.
     */
    final void showUserList(List<UserInfoDataEntity> userList, List<CommonUserListEntity> userFollowUsers, int userFollowCount, PageType pageType) {
        List<ItemSimpleCellBaseModel> listData = adapter.getData();
        // The empty text appears only when both the page and the current rows are empty and the
        // page type has a label for the message.
        if (CollectionUtils.isEmpty(userList) && CollectionUtils.isEmpty(listData) && ObjectUtils.hasText(pageType.getTypeText())) {
            recyclerViewFollow.setVisibility(View.INVISIBLE);
            textEmpty.setText(ResourceUtils.getFormattedString(R.string.text_not_yet, pageType.getTypeText()));
            textEmpty.setVisibility(View.VISIBLE);
        } else {
            if (pageType == PageType.FOLLOW && isSearching) {// 关注列表且是自己才显示搜索
                // Only on the first follow page are the rows replaced by the search row and, if
                // the special-follow list has a first item, its header.
                if (nextPage == 1) {
                    listData.clear();
                    listData.add(new ItemFollowSearchModel(pageType));
                    // 添加用户关注
                    if (CollectionUtils.hasNonEmptyFirst(userFollowUsers)) {
                        listData.add(new ItemFollowHeaderCellModel(userFollowUsers, userFollowCount));
                    }
                }
            }
            // userList may be null here when rows already exist. Callers pass server lists that
            // only the empty check above guards.
            if (userList != null)
            for (UserInfoDataEntity entity : userList) {
                listData.add(new ItemSimpleCellModel(entity, sourceType));
            }
            adapter.setData(listData);
            setupSearchView();
        }
    }

    /**
     * Rebuilds rows from keyword search results below the search row, tagging each row with the
     * keyword.
     */
    private void showSearchResults(List<SearchFollowUserResponse.SearchUserInfo> userInfoList) {
        List<ItemSimpleCellBaseModel> listData = adapter.getData();
        // 清除数据模型
        if ((nextPage == 0 || userInfoList == null) && listData.get(0) instanceof ItemFollowSearchModel) {
            ItemSimpleCellBaseModel model = listData.get(0);
            listData.clear();
            listData.add(model);
        }

        if (CollectionUtils.hasNonEmptyFirst(userInfoList)) {
            for (SearchFollowUserResponse.SearchUserInfo sItem : userInfoList) {
                UserInfoDataEntity entity = new UserInfoDataEntity();
                entity.setUserId(sItem.getToUserId());
                entity.setNickId(sItem.getToUserNickId());
                entity.setNickName(sItem.getToUserNickname());
                entity.setAvatarPath(sItem.getAvatarPath());
                entity.setFollowRelation(sItem.getFollowRelation());
                entity.setFollowme((int) sItem.getFansCount());
                entity.setOfficialFlag(sItem.getOfficialFlag());
                entity.setVipFlag(sItem.getVipFlag());
                listData.add(new ItemSimpleCellModel(entity, sourceType, searchKeyword));
            }
        }
        adapter.setData(listData);
    }

    // 设置顶部搜索栏的交互
    private void setupSearchView() {
        // Posted so it runs after the new rows are laid out and the view at position 0 can be
        // found.
        recyclerViewFollow.getRecyclerView().post(() -> {
            View view = recyclerViewFollow.getRecyclerView().getLayoutManager().findViewByPosition(0);
            // Listeners are attached once per search-row view; the view already stored in
            // searchView is skipped, so repeated calls do not stack watchers.
            if ((searchView == null || searchView != view) && view instanceof ItemFollowListSearchView) {
                searchView = view;
                DrawableClickEditText editSearch = (DrawableClickEditText) view.findViewById(R.id.edit_search);
                editSearch.setDrawableClickListener(new DrawableClickEditText.DrawableClickAdapter() {
                    @Override
                    public void onDrawableClick() {
                        // Clearing the text fires the watcher below, which reloads the full follow
                        // list.
                        editSearch.setText("");
                    }
                });
                editSearch.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Drawable clearDrawable = ResourceUtils.getDrawable(R.drawable.icon_clear);
                        Drawable searchDrawable = ResourceUtils.getDrawable(R.drawable.icon_search);
                        editSearch.setCompoundDrawables(searchDrawable, null, TextUtils.isEmpty(s) ? null : clearDrawable, null);
                        searchKeyword = editSearch.getText().toString().trim();
                        // Each edit restarts paging at 0, so the answering observer replaces rows
                        // instead of appending.
                        nextPage = 0;
                        if (TextUtils.isEmpty(searchKeyword)) {
                            long userId = getActivity().getIntent().getLongExtra("key_user_id", 0L);
                            viewModel.loadFollowOthers(userId, 0);
                        } else {
                            viewModel.searchFollowUsers(searchKeyword, 0);
                        }
                    }
                });
                editSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                    boolean handled = false;
                    // The keyboard search action loads the next page for the current keyword
                    // unless nextPage is -1.
                    if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                            && !TextUtils.isEmpty(searchKeyword) && nextPage != -1) {
                        viewModel.searchFollowUsers(searchKeyword, nextPage);
                        KeyboardUtils.hideSoftInput(getActivity(), editSearch);
                        handled = true;
                    }
                    return handled;
                });
            }
        });
    }

    private void initRecyclerView() {
        // Item animations are off, so single-row updates from follow events redraw without a
        // change animation.
        recyclerViewFollow.getRecyclerView().setItemAnimator(null);
        recyclerViewFollow.setCanRefresh(false);
        recyclerViewFollow.setCanLoadMore(true);
        recyclerViewFollow.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SimpleListAdapter();
        adapter.setData(new ArrayList<>());
        recyclerViewFollow.setAdapter(adapter);
        // Load-more calls loadData, which picks the request from the page type and the page
        // fields.
        recyclerViewFollow.setLoadMoreListener(this::loadData);
    }
}
