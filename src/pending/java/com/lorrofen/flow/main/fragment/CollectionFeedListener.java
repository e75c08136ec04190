package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedItemListener;
import com.lorrofen.flow.comment.activity.CommentPageActivity;
import com.lorrofen.flow.userprofile.util.UserIdHelper;

/**
 * 收藏列表Feed监听器
 */
final class CollectionFeedListener implements FeedItemListener {
    
    private final CollectionListPageFragment fragment;
    
    private CollectionFeedListener(CollectionListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Factory; each call builds a new listener bound to the given fragment.
     */
    public static FeedItemListener create(CollectionListPageFragment fragment) {
        return new CollectionFeedListener(fragment);
    }
    
    @Override
    public void onItemAction(ItemFeedDataEntity itemData, boolean isSelf, FeedPageType feedPageType) {
        // Forwards the feed item, the isSelf flag and the page type to the fragment's synthetic
        // accessor unchanged, so the fragment decides how the item action is handled.
        CommentPageActivity.start(fragment, itemData, isSelf, feedPageType,
                UserIdHelper.isCurrentUser(itemData.getUserId()), false,
                fragment.statisticsHelper.getStatisticSource(itemData.getFeedId()));
    }
}
