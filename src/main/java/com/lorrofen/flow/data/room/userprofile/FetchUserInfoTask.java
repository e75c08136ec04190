/*
 * Callable that reads the stored profile for one user id through the owner's profile DAO and
 * returns it as is, so a missing profile reaches the callback as whatever the DAO returns.
 */
package com.lorrofen.flow.data.room.userprofile;

import java.util.concurrent.Callable;

final class FetchUserInfoTask implements Callable {
  private final UserProfileCache owner;
  private final long userId;

  private FetchUserInfoTask(UserProfileCache owner, long userId) {
    this.owner = owner;
    this.userId = userId;
  }

  public static Callable create(UserProfileCache owner, long userId) {
    return new FetchUserInfoTask(owner, userId);
  }

  @Override
  public Object call() throws Exception {
    return owner.userInfoDao.queryByUserId(userId);
  }
}
