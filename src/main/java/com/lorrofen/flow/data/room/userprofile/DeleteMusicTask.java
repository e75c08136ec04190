/*
 * Callable that removes the cached music rows stored for one user id through the owner's music
 * DAO; it returns null, so the callback passed alongside it receives no value.
 */
package com.lorrofen.flow.data.room.userprofile;

import java.util.concurrent.Callable;

final class DeleteMusicTask implements Callable {
  private final UserProfileCache owner;
  private final  long userId;

  private DeleteMusicTask(UserProfileCache owner, long userId) {
    this.owner = owner;
    this.userId = userId;
  }

  public static Callable create(UserProfileCache owner, long userId) {
    return new DeleteMusicTask(owner,userId);
  }

  @Override
  public Object call() throws Exception {
    owner.musicDao.deleteByUserId(userId);
    return null;
  }
}
