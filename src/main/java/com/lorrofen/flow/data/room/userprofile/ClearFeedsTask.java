/*
 * Job that empties the cached user video feeds by calling the owner's feed DAO deleteAll, then
 * returns null as the result handed to the caller's callback.
 */
package com.lorrofen.flow.data.room.userprofile;

import java.util.concurrent.Callable;

final class ClearFeedsTask implements Callable {
  private final UserProfileCache owner;

  private ClearFeedsTask(UserProfileCache owner) {
    this.owner = owner;
  }

  public static Callable create(UserProfileCache owner) {
    return new ClearFeedsTask(owner);
  }

  @Override
  public Object call() throws Exception {
    owner.feedDao.deleteAll();
    return null;
  }
}
