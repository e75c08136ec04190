package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.comment.activity.CommentPageActivity;
import com.lorrofen.flow.userprofile.util.UserIdHelper;

/**
 * 收藏列表Feed动作处理器
 */
final class CollectionFeedActionHandler implements rx.functions.Action4<ItemFeedDataEntity, String, Boolean, FeedPageType> {
    
    private final CollectionListPageFragment fragment;
    
    private CollectionFeedActionHandler(CollectionListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Factory; the returned handler keeps a reference to the fragment.
     */
    public static rx.functions.Action4<ItemFeedDataEntity, String, Boolean, FeedPageType> create(CollectionListPageFragment fragment) {
        return new CollectionFeedActionHandler(fragment);
    }
    
    @Override
    public void call(ItemFeedDataEntity item, String action, Boolean isRefresh, FeedPageType pageType) {
        // Passes all four arguments through in their declared order; the Boolean arrives boxed and
        // may be null, which this forwarder does not check.
        boolean isCurrentUser = UserIdHelper.isCurrentUser(item.getUserId());
        String statisticSource = fragment.statisticsHelper.getStatisticSource(item.getFeedId());
        CommentPageActivity.startWithText(fragment, action, item, isRefresh, pageType, isCurrentUser, false,
                statisticSource);
    }
}
