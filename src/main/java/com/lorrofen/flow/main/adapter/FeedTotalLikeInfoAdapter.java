/*
 * Feeds a RecyclerView of users who liked a feed; each row is an ItemSimpleListCellView bound by a
 * UserListCellPresenter.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.userprofile.mvp.model.ItemSimpleCellModel;
import com.lorrofen.flow.userprofile.mvp.presenter.UserListCellPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ItemSimpleListCellView;

public class FeedTotalLikeInfoAdapter extends BaseRecycleAdapter<ItemSimpleCellModel> {

    private String feedId;

    private int likeType;

    private int position;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        return ItemSimpleListCellView.inflate(parent);
    }

    /**
     * Each presenter receives feedId, likeType and position when it is created, so these setters
     * must run before rows are created; later changes reach only rows created afterwards.
     */
    @Override
    protected BasePresenter createItemBinder(View targetView, int viewType) {
        return new UserListCellPresenter((ItemSimpleListCellView) targetView,feedId,likeType, position);
    }

    @Override
    protected int notifyItemsChangedFrom(int offset) {
        return 0;
    }

}
