/*
 * Each public method wraps its arguments in a small task object from this package and hands that
 * task to ThreadUtils; the DAO calls happen inside the tasks, not in these methods. Writes use
 * runInBackground with no callback, while reads and the two bulk deletes use runCallable with an
 * Action1 that gets the task's return value. Every task reads the package-private dao field.
 */
package com.lorrofen.flow.data.room.cache;

import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.feed.dao.FeedDao;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public abstract class FeedCache {

    FeedDao dao;

    /**
     * init runs before createDao, and both run before any subclass field initializers, so neither
     * may rely on subclass fields set in their declarations.
     */
    protected FeedCache() {
        init();
        dao = createDao();
    }

    protected abstract void init();

    protected abstract FeedDao createDao();

    public void insertFeed(ItemFeedDataEntity entity) {
        ThreadUtils.runInBackground(InsertFeedTask.create(this, new FeedEntity(entity)));
    }

    public void removeFeed(ItemFeedDataEntity entity) {
        ThreadUtils.runInBackground(RemoveFeedTask.create(this, new FeedEntity(entity)));
    }

    public void insertFeeds(List<ItemFeedDataEntity> entities) {
        List<FeedEntity> feedEntities = new ArrayList<>();
        for (ItemFeedDataEntity entity : entities) {
            // Null entries are dropped, so [a, null, b] stores two rows; a null list itself throws
            // here on the caller's thread.
            if (entity != null) feedEntities.add(new FeedEntity(entity));
        }
        ThreadUtils.runInBackground(InsertFeedsTask.create(this, feedEntities));
    }

    public void insertPage(long userId, int total) {
        ThreadUtils.runInBackground(InsertPageTask.create(this, userId, total));
    }

    public void loadAll(Action1<List<FeedEntity>> callback) {
        // Only loadAll passes a third argument: ListCallbackAdapter ignores what it receives and
        // calls the same callback with an empty list.
        ThreadUtils.runCallableWithError(LoadAllTask.create(this), callback, ListCallbackAdapter.create(callback));
    }

    public void loadPage(long userId, Action1<List<FeedEntity>> callback) {
        ThreadUtils.runCallable(LoadPageTask.create(this, userId), callback);
    }

    public void deleteFeed(String feedId) {
        ThreadUtils.runInBackground(DeleteFeedTask.create(this, feedId));
    }

    public void deleteBefore(long userId, Action1<Void> callback) {
        ThreadUtils.runCallable(DeleteBeforeTask.create(this, userId), callback);
    }

    public void clear(Action1<Void> callback) {
        ThreadUtils.runCallable(ClearTask.create(this), callback);
    }

    public void getFeed(String feedId, Action1<ItemFeedDataEntity> callback) {
        ThreadUtils.runCallable(GetFeedByIdTask.create(this, feedId), callback);
    }

}
