/*
 * Keeps one lazily built cache for city feeds whose DAO comes from the CityFeedDatabase singleton;
 * createDao reads the database field that init sets, so init must run first or createDao fails on
 * a null database.
 */
package com.lorrofen.flow.data.room.city;

import com.lorrofen.flow.data.room.cache.FeedCache;
import com.lorrofen.flow.data.room.feed.dao.FeedDao;

public class CityFeedCache extends FeedCache {

    private CityFeedDatabase database;

    @Override
    protected void init() {
        database = CityFeedDatabase.getInstance();
    }

    @Override
    protected FeedDao createDao() {
        return database.getFeedDao();
    }

    public static CityFeedCache getInstance() {
        return Holder.instance;
    }

    private static final class Holder {
        private static final CityFeedCache instance = new CityFeedCache();
    }
}
