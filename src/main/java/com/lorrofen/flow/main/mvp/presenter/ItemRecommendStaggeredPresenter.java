/*
 * Binds staggered feed cards through a RecommendStaggeredBinder and adds publish-status handling
 * through a FeedPublishHelper. The outer presenter takes its page type from the model, shows
 * either the upload-failed or the uploading layout, and hands the publish and delete listeners to
 * the helper before it binds the feed status. The nested Recommend presenter binds the same card
 * with the page type fixed to RECOMMEND and no status handling.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.VisibilityListener;
import com.lorrofen.flow.main.helper.FeedPublishHelper;
import com.lorrofen.flow.main.helper.RecommendStaggeredBinder;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendStaggeredModel;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;

import lombok.Setter;

public class ItemRecommendStaggeredPresenter extends BasePresenter<ItemRecommendStaggeredView, ItemFeedStaggeredModel> {

    private final RecommendStaggeredBinder feedHelper;

    @Setter
    private Callback2<String> commentListener;
    @Setter
    private VisibilityListener feedClickListener;
    private final FeedPublishHelper cardHelper;

    public ItemRecommendStaggeredPresenter(ItemRecommendStaggeredView view) {
        super(view);
        this.feedHelper = new RecommendStaggeredBinder(view);
        this.cardHelper = new FeedPublishHelper(view);
    }

    @Override
    public void bind(ItemFeedStaggeredModel model) {
        this.feedHelper.bind(model.getFeedPageType(), model.getItemFeedData(), model.getFeedHeight());
        feedHelper.bindItemClick(model.getFeedPageType(), model.getChannel(), model.getItemFeedData());
        bindStatus(model);
    }

    /**
     * Forwards the flag to the publish helper as its send lock.
     */
    public void setSelectedState(boolean state) {
        if (cardHelper != null) {
            cardHelper.setSendLocked(state);
        }
    }

    /**
     * FAIL shows the status container with the fail layout, SENDING shows it with the uploading
     * layout, and any other status hides the whole container without touching the two inner
     * layouts.
     */
    private void bindStatus(ItemFeedStaggeredModel model) {
        final ItemFeedStaggeredModel.FeedStatus curFeedStatus = model.getFeedStatus();
        if (curFeedStatus == ItemFeedStaggeredModel.FeedStatus.FAIL) {
            view.getLayoutPublishStatus().setVisibility(View.VISIBLE);
            view.getLayoutFeedUploadFail().setVisibility(View.VISIBLE);
            view.getLayoutFeedUploading().setVisibility(View.GONE);
        } else if (curFeedStatus == ItemFeedStaggeredModel.FeedStatus.SENDING) {
            view.getLayoutPublishStatus().setVisibility(View.VISIBLE);
            view.getLayoutFeedUploadFail().setVisibility(View.GONE);
            view.getLayoutFeedUploading().setVisibility(View.VISIBLE);
        } else {
            view.getLayoutPublishStatus().setVisibility(View.GONE);
        }

        // Listeners are reassigned on every bind, so a change made through the setters reaches the
        // helper only at the next bind.
        cardHelper.setPublishListener(feedClickListener);
        cardHelper.setDeleteListener(commentListener);
        cardHelper.bindFeedStatus(model);
    }

    /**
     * Feed推荐分类项PresenterImpl
     */
    public static class Recommend extends BasePresenter<ItemRecommendStaggeredView, ItemRecommendStaggeredModel> {

        private final RecommendStaggeredBinder binder;

        public Recommend(ItemRecommendStaggeredView itemRecommendStaggeredView) {
            super(itemRecommendStaggeredView);
            this.binder = new RecommendStaggeredBinder(itemRecommendStaggeredView);
        }


        @Override
        public void bind(ItemRecommendStaggeredModel model) {
            binder.bind(FeedPageType.RECOMMEND, model.getItemFeedData(), model.getFeedHeight());
            binder.bindItemClick(FeedPageType.RECOMMEND, model.getChannel(), model.getItemFeedData());
        }
    }
}
