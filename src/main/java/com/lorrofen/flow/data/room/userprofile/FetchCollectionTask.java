/*
 * Callable that looks up one collection-wall row by feed id and wraps it in the shared feed model.
 * When the DAO finds no row it returns null instead of wrapping, so callbacks must accept null.
 */
package com.lorrofen.flow.data.room.userprofile;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

import java.util.concurrent.Callable;

final class FetchCollectionTask implements Callable {
  private final UserProfileCache owner;
  private final String feedId;

  private FetchCollectionTask(UserProfileCache owner, String feedId) {
    this.owner = owner;
    this.feedId = feedId;
  }

  public static Callable create(UserProfileCache owner, String feedId) {
    return new FetchCollectionTask(owner, feedId);
  }

  @Override
  public Object call() throws Exception {
    FeedEntity entity = owner.collectionDao.getByFeedId(feedId);
    return entity != null ? new ItemFeedDataEntity(entity) : null;
  }
}
