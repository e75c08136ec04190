/*
 * Gives the generic FeedCache its recommend-specific storage: init binds RecommendFeedDatabase and
 * createDao returns its FeedDao, so createDao depends on init having run first.
 */
package com.lorrofen.flow.data.room.recommend;

import com.lorrofen.flow.data.room.cache.FeedCache;
import com.lorrofen.flow.data.room.feed.dao.FeedDao;

public class RecommendFeedRepository extends FeedCache {

    public static RecommendFeedRepository getInstance() {
        return RecChannelFeedManagerHolder.instance;
    }

    @Override
    protected void init() {
        recommendDatabase = RecommendFeedDatabase.getInstance();
    }

    @Override
    protected FeedDao createDao() {
        return recommendDatabase.getFeedDao();
    }

    private static final class RecChannelFeedManagerHolder {
        private static final RecommendFeedRepository instance = new RecommendFeedRepository();
    }

    /**
     * Has no initializer, so nothing resets a value init has already stored.
     */
    private RecommendFeedDatabase recommendDatabase;

}
