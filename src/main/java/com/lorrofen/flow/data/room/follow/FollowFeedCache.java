/*
 * Keeps one lazily built cache for followed-user feeds backed by the FollowFeedDatabase singleton;
 * createDao reads the database field that init sets, so init has to run first or createDao fails
 * on a null database.
 */
package com.lorrofen.flow.data.room.follow;

import com.lorrofen.flow.data.room.cache.FeedCache;
import com.lorrofen.flow.data.room.feed.dao.FeedDao;

public class FollowFeedCache extends FeedCache {

    private FollowFeedDatabase database;

    @Override
    protected void init() {
        database = FollowFeedDatabase.getInstance();
    }

    @Override
    protected FeedDao createDao() {
        return database.getFeedDao();
    }

    public static FollowFeedCache getInstance() {
        return Holder.instance;
    }

    private static final class Holder {
        private static final FollowFeedCache instance = new FollowFeedCache();
    }
}
