/*
 * Runnable that stores one converted user profile through the owner's profile DAO insert call;
 * conversion from the login response happens before the task is built, and nothing is returned.
 */
package com.lorrofen.flow.data.room.userprofile;

import com.lorrofen.flow.data.room.userprofile.cache.UserProfile;

final class SaveUserInfoTask implements Runnable {
  private final UserProfileCache owner;
  private final UserProfile entity;

  private SaveUserInfoTask(UserProfileCache owner, UserProfile entity) {
    this.owner = owner;
    this.entity = entity;
  }

  public static Runnable create(UserProfileCache owner, UserProfile entity) {
    return new SaveUserInfoTask(owner, entity);
  }

  @Override
  public void run() {
    owner.userInfoDao.insert(entity);
  }
}
