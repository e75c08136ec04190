package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.helper.RecommendStaggeredBinder;
import com.lorrofen.flow.main.mvp.model.ItemRecommendStaggeredModel;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;

/**
 * Feed推荐分类项PresenterImpl
 */
public class ItemRecommendStaggeredPresenter extends BasePresenter<ItemRecommendStaggeredView, ItemRecommendStaggeredModel> {

    private final RecommendStaggeredBinder binder;

    public ItemRecommendStaggeredPresenter(ItemRecommendStaggeredView itemRecommendStaggeredView) {
        super(itemRecommendStaggeredView);
        this.binder = new RecommendStaggeredBinder(itemRecommendStaggeredView);
    }


    @Override
    public void bind(ItemRecommendStaggeredModel model) {
        // The page type is always RECOMMEND for this presenter, both when binding and when
        // handling clicks.
        binder.bind(FeedPageType.RECOMMEND, model.getItemFeedData(), model.getFeedHeight());
        binder.bindItemClick(FeedPageType.RECOMMEND, model.getChannel(), model.getItemFeedData());
    }
}
