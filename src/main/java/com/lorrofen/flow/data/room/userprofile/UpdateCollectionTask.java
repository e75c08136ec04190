/*
 * Runnable that forwards a user id and an integer type code to the collection DAO's
 * updateFollowRelation; both values are captured at creation time and passed through untouched
 * when run.
 */
package com.lorrofen.flow.data.room.userprofile;

final class UpdateCollectionTask implements Runnable {
  private final UserProfileCache owner;
  private final long userId;
  private final int type;

  private UpdateCollectionTask(UserProfileCache owner, long userId, int type) {
    this.owner = owner;
    this.userId = userId;
    this.type = type;
  }

  public static Runnable create(UserProfileCache owner, long userId, int type) {
    return new UpdateCollectionTask(owner, userId, type);
  }

  @Override
  public void run() {
    owner.collectionDao.updateFollowRelation(userId, type);
  }
}
