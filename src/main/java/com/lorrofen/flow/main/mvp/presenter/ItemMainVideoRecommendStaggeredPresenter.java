/*
 * Binds a staggered video card through a RecommendStaggeredBinder made once per presenter: bind
 * draws the feed data at the model's height and then attaches the item click, both with the page
 * type fixed to MAIN_DOUBLE_VIDEO rather than taken from the model.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.helper.RecommendStaggeredBinder;
import com.lorrofen.flow.main.mvp.model.ItemMainVideoRecommendStaggeredModel;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;

public class ItemMainVideoRecommendStaggeredPresenter extends BasePresenter<ItemRecommendStaggeredView, ItemMainVideoRecommendStaggeredModel> {

    private final RecommendStaggeredBinder feedHelper;
    public ItemMainVideoRecommendStaggeredPresenter(ItemRecommendStaggeredView view) {
        super(view);
        this.feedHelper = new RecommendStaggeredBinder(view);
    }

    @Override
    public void bind(ItemMainVideoRecommendStaggeredModel model) {
        feedHelper.bind(FeedPageType.MAIN_DOUBLE_VIDEO, model.getItemFeedData(), model.getFeedHeight());
        feedHelper.bindItemClick(FeedPageType.MAIN_DOUBLE_VIDEO, model.getChannel(), model.getItemFeedData());
    }
}
