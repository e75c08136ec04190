/*
 * Runnable that writes one collection-wall entity through the collection DAO's update call;
 * conversion from the network model happens before this task is built, and no result is returned.
 */
package com.lorrofen.flow.data.room.userprofile;

import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

final class SaveCollectionTask implements Runnable {
  private final UserProfileCache owner;
  private final FeedEntity entity;

  private SaveCollectionTask(UserProfileCache owner, FeedEntity entity) {
    this.owner = owner;
    this.entity = entity;
  }

  public static Runnable create(UserProfileCache owner, FeedEntity entity) {
    return new SaveCollectionTask(owner, entity);
  }

  @Override
  public void run() {
    owner.collectionDao.update(entity);
  }
}
