/*
 * Callable that queries the cached music rows for one user id through the owner's music DAO and
 * returns the DAO's result unchanged for the caller's callback.
 */
package com.lorrofen.flow.data.room.userprofile;

import java.util.concurrent.Callable;

final class FetchMusicListTask implements Callable {
  private final UserProfileCache owner;
  private final long userId;

  private FetchMusicListTask(UserProfileCache owner, long userId) {
    this.owner = owner;
    this.userId = userId;
  }

  public static Callable create(UserProfileCache owner, long userId) {
    return new FetchMusicListTask(owner,userId);
  }

  @Override
  public Object call() throws Exception {
    return owner.musicDao.queryByUserId(userId);
  }
}
