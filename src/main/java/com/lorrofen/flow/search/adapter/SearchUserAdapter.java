/*
 * Shows user search results together with a nearly-search history section. Items are typed NORMAL,
 * EMPTY or TITLE by their UsersResultType ordinal, which picks a user row, an empty tip, or a
 * title with a delete-all button. Every user row presenter shares one delete callback that removes
 * a single entry. The title presenter holds this adapter so that its delete-all click can call
 * clearNearlySearchHistory. Clearing removes the history title and the deletable rows from the
 * list, refreshes the view, and then stores and saves an empty history list.
 */
package com.lorrofen.flow.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.search.response.SearchUserResponse;
import com.lorrofen.flow.data.persistence.provider.SearchAboutDataProvider;
import com.lorrofen.flow.search.mvp.musicdetail.SearchUserPresenter;
import com.lorrofen.flow.search.mvp.model.SearchUserCommonModel;
import com.lorrofen.flow.search.mvp.model.SearchUserEmptyModel;
import com.lorrofen.flow.search.mvp.model.SearchUserModel;
import com.lorrofen.flow.search.mvp.model.SearchUserTitleModel;
import com.lorrofen.flow.search.mvp.view.ItemSearchUserView;
import com.lorrofen.flow.subject.mvp.view.ItemWithDeleteAllTitleView;
import com.lorrofen.flow.userprofile.mvp.view.ItemCommonEmptyView;

import java.util.Iterator;
import java.util.LinkedList;

import rx.functions.Action2;

public class SearchUserAdapter extends BaseRecycleAdapter<SearchUserModel> {
    /**
     * One callback instance bound to this adapter is shared by all user rows and receives the
     * row's adapter position together with its user info.
     */
    private Action2<Integer, SearchUserResponse.SearchUserInfo> userDeleteCallback =
            SearchUserDeleteAction.create(this);

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        switch (SearchUserModel.UsersResultType.values()[viewType]) {
            case NORMAL:
                return ItemSearchUserView.inflate(parent);
            case EMPTY:
                return ItemCommonEmptyView.inflate(parent);
            case TITLE:
                return ItemWithDeleteAllTitleView.inflate(parent);
        }
        return null;
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        switch (SearchUserModel.UsersResultType.values()[viewType]) {
            case NORMAL:
                SearchUserPresenter userPresenter = new SearchUserPresenter((ItemSearchUserView) view);
                // Attaching the shared callback here makes every NORMAL row report its deletion
                // back to this adapter and to the stored history.
                userPresenter.setDeleteAction(userDeleteCallback);
                return userPresenter;
            case EMPTY:
                return new BasePresenter<ItemCommonEmptyView, SearchUserEmptyModel>((ItemCommonEmptyView) view) {
                    @Override
                    public void bindData(SearchUserEmptyModel model) {
                        view.getTextEmptyTip().setText(ResourceUtils.getString(R.string.text_search_tip_no_user));
                    }
                };
            case TITLE:
                // The title presenter keeps this adapter so that its delete-all button can reach
                // clearNearlySearchHistory.
                return new SearchUserTitlePresenter(this, (ItemWithDeleteAllTitleView) view);
        }
        return null;
    }

    @Override
    protected int getViewType(int position) {
        return dataList.get(position).getUsersResultType().ordinal();
    }

    @Override
    public void bindViewHolder(BaseRecycleAdapter.BaseViewHolder holder, int position) {
        if (holder.presenter != null) {
            bindItemModel(holder.presenter, getItem(position));
            bindItemAt(holder.presenter, getItem(position), position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseRecycleAdapter.BaseViewHolder) holder, position);
    }

    /**
     * Package-private and final; it is called both by the title's delete-all action and by
     * SearchUserDeleteAction once the stored history becomes empty.
     */
    final void clearNearlySearchHistory() {
        //处理集合遍历的remove操作，不可以用foreach
        for (Iterator<SearchUserModel> iterator = getData().iterator(); iterator.hasNext(); ) {
            SearchUserModel searchUserModel = iterator.next();
            // Only the NEARLY_SEARCH title is dropped, so titles of other types stay in the list.
            if (searchUserModel instanceof SearchUserTitleModel
                    && ((SearchUserTitleModel) searchUserModel).getTitleType() == SearchUserTitleModel.TitleType.NEARLY_SEARCH) {
                iterator.remove();
            }
            // Rows flagged isCanDeleteSelf count as history entries and are removed, while
            // ordinary search results stay.
            if (searchUserModel instanceof SearchUserCommonModel
                    && ((SearchUserCommonModel) searchUserModel).isCanDeleteSelf()) {
                iterator.remove();
            }
        }
        // A full refresh is used because the removed rows can sit anywhere in the list.
        notifyDataSetChanged();
        SearchAboutDataProvider searchAboutDataProvider = FlowApplication.getSearchAboutDataProvider();
        // The stored history is emptied to match the cleared list and is then written out with
        // saveData.
        searchAboutDataProvider.setNearlySearchUserList(new LinkedList<>());
        searchAboutDataProvider.saveData();
    }
}
