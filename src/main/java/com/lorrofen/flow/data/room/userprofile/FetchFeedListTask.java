/*
 * Callable that queries the cached user video feeds for one user id through the owner's feed DAO
 * and returns the DAO's result unchanged for the caller's callback.
 */
package com.lorrofen.flow.data.room.userprofile;

import java.util.concurrent.Callable;

final class FetchFeedListTask implements Callable {
  private final UserProfileCache owner;
  private final long userId;

  private FetchFeedListTask(UserProfileCache owner, long userId) {
    this.owner = owner;
    this.userId = userId;
  }

  public static Callable create(UserProfileCache owner, long userId) {
    return new FetchFeedListTask(owner, userId);
  }

  @Override
  public Object call() throws Exception {
    return owner.feedDao.queryByUserId(userId);
  }
}
