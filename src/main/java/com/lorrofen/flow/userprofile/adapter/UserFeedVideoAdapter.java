/*
 * Shows a user's video feeds and an empty-state row. Each row's FeedVideoType ordinal picks both
 * the inflated view and its presenter. After each bind, a row near the end of the list calls the
 * load-more action set through setLoadMoreAction.
 */
package com.lorrofen.flow.userprofile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.userprofile.mvp.model.ItemVideoEmptyModel;
import com.lorrofen.flow.userprofile.mvp.model.VideoWallModel;
import com.lorrofen.flow.userprofile.mvp.presenter.ItemVideoWallPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ItemFeedWallEmptyView;
import com.lorrofen.flow.userprofile.mvp.view.ItemVideoWallView;

import rx.functions.Action1;

public class UserFeedVideoAdapter extends BaseRecycleAdapter<VideoWallModel> {
    /**
     * Stays null until setLoadMoreAction is called, and no preload happens while it is null.
     */
    private Action1<Void> loadMoreAction;

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider = null;
        // viewType is a FeedVideoType ordinal. Any type other than the two handled here returns
        // null.
        switch (VideoWallModel.FeedVideoType.values()[viewType]) {
            case ITEM_FEED_VIDEO_PIC:
                viewProvider = ItemVideoWallView.inflate(parent);
                break;
            case EMPTY_VIEW:
                viewProvider = ItemFeedWallEmptyView.inflate(parent);
                break;
        }
        return viewProvider;
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BasePresenter presenter = null;
        // The casts here assume the views inflated in createItemHolder for the same viewType.
        switch (VideoWallModel.FeedVideoType.values()[viewType]) {
            case ITEM_FEED_VIDEO_PIC:
                presenter = new ItemVideoWallPresenter((ItemVideoWallView) itemView);
                break;
            case EMPTY_VIEW:
                presenter = new BasePresenter<ItemFeedWallEmptyView, ItemVideoEmptyModel>((ItemFeedWallEmptyView) itemView) {

                    @Override
                    public void bind(ItemVideoEmptyModel data) {
                        // The string is resolved through ResourceUtils and set as text, and the
                        // model is not read.
                        view.getTextEmptyFeed().setText(ResourceUtils.getString(R.string.text_never_feed_video));
                    }
                };
                break;
        }
        return presenter;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind happens before the preload check.
        super.onBindViewHolder(holder, position);
        //预加载逻辑
        if (ObjectUtils.isEmpty2(getData()) || getData().size() == 0) {
            return;
        }
        // Binding one of the last six positions calls the action. With 10 items, positions 4 to 9
        // qualify, and with 6 or fewer items every position does. The action may be called
        // repeatedly.
        if (position >= getItemCount() - 6 && loadMoreAction != null) {
            loadMoreAction.call(null);
        }
    }

    @Override
    protected int notifyItemsChangedFrom(int position) {
        // The video type ordinal, decoded back by both create methods.
        return dataList.get(position).getFeedVideoType().ordinal();
    }

    public void setLoadMoreAction(Action1<Void> loadMoreAction) {
        this.loadMoreAction = loadMoreAction;
    }
}
