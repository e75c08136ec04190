/*
 * Runnable that hands a prepared list of music rows to the music DAO's insertAll in one call; the
 * list is built by the cache before the task is created.
 */
package com.lorrofen.flow.data.room.userprofile;

import java.util.List;

final class SaveMusicListTask implements Runnable {
  private final UserProfileCache owner;
  private final List records;

  private SaveMusicListTask(UserProfileCache owner, List records) {
    this.owner = owner;
    this.records = records;
  }

  public static Runnable create(UserProfileCache owner, List records) {
    return new SaveMusicListTask(owner,records);
  }

  @Override
  public void run() {
    owner.musicDao.insertAll(records);
  }
}
