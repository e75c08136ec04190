/*
 * Shows a user's picture feeds, an empty state and two guide rows. Each row's FeedPictureType
 * ordinal picks both view and presenter. Picture presenters get a provider of the like-tip state.
 * After each bind, rows near the end of the list trigger the load-more action if one is set
 * through setLoadMoreAction.
 */
package com.lorrofen.flow.userprofile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.main.helper.LikeTipHelper;
import com.lorrofen.flow.userprofile.mvp.model.ItemPictureEmptyModel;
import com.lorrofen.flow.userprofile.mvp.model.PictureWallModel;
import com.lorrofen.flow.userprofile.mvp.presenter.ItemSendFeedGuidePresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.ItemPerfectInfoGuidePresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.PictureWallPresenter2;
import com.lorrofen.flow.userprofile.mvp.view.ItemFeedWallEmptyView;
import com.lorrofen.flow.userprofile.mvp.view.ItemPerfectInfoGuideView;
import com.lorrofen.flow.userprofile.mvp.view.ItemPictureWallView;
import com.lorrofen.flow.userprofile.mvp.view.ItemSendFeedGuideView;

import rx.functions.Action1;
import rx.functions.Func0;

public class UserFeedPictureAdapter extends BaseRecycleAdapter<PictureWallModel> {

    /**
     * A supplier rather than a fixed value, passed unchanged to every picture presenter. The
     * presenter can therefore read the like-tip state at the moment it needs it.
     */
    private final Func0<LikeTipHelper.LikeTipState> likeTipProvider;
    /**
     * Set through setLoadMoreAction. While it is null, the preload check in onBindViewHolder does
     * nothing.
     */
    private Action1<Void> loadMoreAction;

    public UserFeedPictureAdapter(Func0<LikeTipHelper.LikeTipState> likeTipProvider) {
        this.likeTipProvider = likeTipProvider;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider = null;
        // viewType is a FeedPictureType ordinal. Constants without a case, such as any bottom
        // type, fall to default and yield null.
        switch (PictureWallModel.FeedPictureType.values()[viewType]) {
            case ITEM_FEED_PICTURE:
                viewProvider = ItemPictureWallView.inflate(parent);
                break;
            case EMPTY_VIEW:
                viewProvider = ItemFeedWallEmptyView.inflate(parent);
                break;
            case SEND_FEED_GUIDE:
                viewProvider = ItemSendFeedGuideView.inflate(parent);
                break;
            case PERFECT_INFO_GUIDE:
                viewProvider = ItemPerfectInfoGuideView.inflate(parent);
                break;
            default:
                break;
        }
        return viewProvider;
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BasePresenter presenter = null;
        // This must stay in step with createItemHolder, because each cast assumes the view
        // inflated for that type.
        switch (PictureWallModel.FeedPictureType.values()[viewType]) {
            case ITEM_FEED_PICTURE:
                presenter = new PictureWallPresenter2((ItemPictureWallView) itemView, likeTipProvider);
                break;
            case EMPTY_VIEW:
                presenter = new BasePresenter<ItemFeedWallEmptyView, ItemPictureEmptyModel>((ItemFeedWallEmptyView) itemView) {

                    @Override
                    public void bind(ItemPictureEmptyModel data) {
                        // The empty row shows a fixed string resource and does not read its model.
                        view.getTextEmptyFeed().setText(R.string.text_never_feed_picture);
                    }
                };
                break;
            case SEND_FEED_GUIDE:
                presenter = new ItemSendFeedGuidePresenter((ItemSendFeedGuideView) itemView);
                break;
            case PERFECT_INFO_GUIDE:
                presenter = new ItemPerfectInfoGuidePresenter((ItemPerfectInfoGuideView) itemView);
                break;
            default:
                break;
        }
        return presenter;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind runs first, and the preload check follows.
        super.onBindViewHolder(holder, position);
        //预加载逻辑
        if (ObjectUtils.isEmpty2(getData()) || getData().size() == 0) {
            return;
        }
        // Any bind in the last six positions requests more. For 20 items, positions 14 to 19 each
        // call the action on every bind, so repeated calls must be tolerated.
        if (position >= getItemCount() - 6 && loadMoreAction != null) {
            loadMoreAction.call(null);
        }
    }

    @Override
    protected int notifyItemsChangedFrom(int position) {
        // Returns the ordinal of the picture type, which the two create methods decode with
        // values().
        return dataList.get(position).getFeedPictureType().ordinal();
    }

    /**
     * Passing null turns preloading off.
     */
    public void setLoadMoreAction(Action1<Void> loadMoreAction) {
        this.loadMoreAction = loadMoreAction;
    }
}
