/*
 * Builds the home recommendation feed as a list of several item types. The ordinal of each
 * RecommendFeedModel's RecommendStyleType is the type key; createItemHolder inflates the matching
 * view and createItemBinder pairs it with a presenter that fills it from the model. Both factories
 * decode the key with values(), so a key outside the enum's range throws, and a style missing from
 * a switch falls through to null.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.main.mvp.model.RecommendFeedModel;
import com.lorrofen.flow.main.mvp.presenter.FeedVideoLeftPresenter;
import com.lorrofen.flow.main.mvp.presenter.HotLongVideoPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemDoubleFeedPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemMainVideoRecommendStaggeredPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemRecRankAndTopicPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemRecommendStaggeredPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemRecommendStarRankPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemRecommendVideoRightPresenter;
import com.lorrofen.flow.main.mvp.presenter.ItemTripleFeedPresenter;
import com.lorrofen.flow.main.mvp.presenter.RecommendTopicPresenter;
import com.lorrofen.flow.main.mvp.presenter.SingleFeedPresenter;
import com.lorrofen.flow.main.mvp.view.ItemDoubleFeedView;
import com.lorrofen.flow.main.mvp.view.ItemRecHotLongVideoView;
import com.lorrofen.flow.main.mvp.view.ItemRecRankAndTopicView;
import com.lorrofen.flow.main.mvp.view.ItemRecommendPlaceholderView;
import com.lorrofen.flow.main.mvp.view.ItemRecommendSearBarView;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStarRankView;
import com.lorrofen.flow.main.mvp.view.ItemRecommendTopicStyleView;
import com.lorrofen.flow.main.mvp.view.ItemRecommendVideoLeftView;
import com.lorrofen.flow.main.mvp.view.ItemRecommendVideoRightView;
import com.lorrofen.flow.main.mvp.view.ItemSingleFeedView;
import com.lorrofen.flow.main.mvp.view.ItemTripleFeedView;
import com.lorrofen.flow.search.activity.SearchPageActivity;

public class HomeRecommendFeedAdapter extends BaseRecycleAdapter<RecommendFeedModel> {
    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        RecommendFeedModel.RecommendStyleType styleType = RecommendFeedModel.RecommendStyleType.values()[viewType];
        switch (styleType) {
            case ITEM_SEARCH_BAR:
                return ItemRecommendSearBarView.inflate(parent);
            case STYLE_TRIPLE_FEED:
                return ItemTripleFeedView.inflate(parent);
            case STYLE_DOUBLE_FEED:
                return ItemDoubleFeedView.inflate(parent);
            case STYLE_SINGLE_FEED:
                return ItemSingleFeedView.inflate(parent);
            case ITEM_TOPIC_STYLE:
                return ItemRecommendTopicStyleView.inflate(parent);
            case ITEM_STAR_RANK:
                return ItemRecommendStarRankView.inflate(parent);
            case VIDEO_IN_LEFT:
                return ItemRecommendVideoLeftView.inflate(parent);
            case VIDEO_IN_RIGHT:
                return ItemRecommendVideoRightView.inflate(parent);
            // ITEM_MAIN_VIDEO_STAGGERED and ITEM_STAGGERED share one view class and differ only in
            // their presenters.
            case ITEM_MAIN_VIDEO_STAGGERED:
            case ITEM_STAGGERED:
                return ItemRecommendStaggeredView.inflate(parent);
            // ITEM_PLACEHOLDER has a view here but no case in createItemBinder, so it gets a null
            // presenter.
            case ITEM_PLACEHOLDER:
                return ItemRecommendPlaceholderView.inflate(parent);
            case ITEM_RANK_AND_TOPIC:
                return ItemRecRankAndTopicView.inflate(parent);
            case ITEM_HOT_LONG_VIDEO:
                return ItemRecHotLongVideoView.inflate(parent);
        }
        return null;
    }

    @Override
    protected BasePresenter createItemBinder(final View itemView, int viewType) {
        // Uses the same ordinal decoding as createItemHolder, so the view and presenter for one
        // key always match by enum constant and the casts below line up.
        RecommendFeedModel.RecommendStyleType styleType = RecommendFeedModel.RecommendStyleType.values()[viewType];
        switch (styleType) {
            case ITEM_SEARCH_BAR:
                // The search bar needs no data. Its inline presenter ignores the model and only
                // sets, on each bind, a click listener that opens the search page with the view's
                // context.
                return new BasePresenter<ItemRecommendSearBarView, RecommendFeedModel>((ItemRecommendSearBarView) itemView) {
                    @Override
                    public void bind(RecommendFeedModel model) {
                        view.setOnClickListener(v -> SearchPageActivity.start(view.getContext()));
                    }
                };
            case STYLE_TRIPLE_FEED:
                return new ItemTripleFeedPresenter((ItemTripleFeedView) itemView);
            case STYLE_DOUBLE_FEED:
                return new ItemDoubleFeedPresenter((ItemDoubleFeedView) itemView);
            case STYLE_SINGLE_FEED:
                return new SingleFeedPresenter((ItemSingleFeedView) itemView);
            case ITEM_TOPIC_STYLE:
                return new RecommendTopicPresenter((ItemRecommendTopicStyleView) itemView);
            case ITEM_STAR_RANK:
                return new ItemRecommendStarRankPresenter((ItemRecommendStarRankView) itemView);
            case VIDEO_IN_LEFT:
                return new FeedVideoLeftPresenter((ItemRecommendVideoLeftView) itemView);
            case VIDEO_IN_RIGHT:
                return new ItemRecommendVideoRightPresenter((ItemRecommendVideoRightView) itemView);
            case ITEM_MAIN_VIDEO_STAGGERED:
                return new ItemMainVideoRecommendStaggeredPresenter((ItemRecommendStaggeredView) itemView);
            case ITEM_STAGGERED:
                // The plain staggered style uses the nested Recommend presenter, while the
                // main-video style above uses its own presenter on the same view class.
                return new ItemRecommendStaggeredPresenter.Recommend((ItemRecommendStaggeredView) itemView);
            case ITEM_RANK_AND_TOPIC:
                return new ItemRecRankAndTopicPresenter((ItemRecRankAndTopicView) itemView);
            case ITEM_HOT_LONG_VIDEO:
                return new HotLongVideoPresenter((ItemRecHotLongVideoView) itemView);
        }
        return null;
    }

    @Override
    protected int notifyItemsChangedFrom(int pos) {
        // Returns the style ordinal of the item at pos in the base class's dataList, so pos must
        // be a valid index into that list.
        return dataList.get(pos).getRecommendStyleType().ordinal();
    }
}
