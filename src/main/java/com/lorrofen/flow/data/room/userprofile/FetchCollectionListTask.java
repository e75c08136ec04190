/*
 * Callable that reads the collection-wall rows with the collection DAO's getAll and returns that
 * list unchanged as the result for the caller's callback.
 */
package com.lorrofen.flow.data.room.userprofile;

import java.util.concurrent.Callable;

final class FetchCollectionListTask implements Callable {
  private final UserProfileCache owner;

  private FetchCollectionListTask(UserProfileCache owner) {
    this.owner = owner;
  }

  public static Callable create(UserProfileCache owner) {
    return new FetchCollectionListTask(owner);
  }

  @Override
  public Object call() throws Exception {
    return owner.collectionDao.getAll();
  }
}
