/*
 * Runnable that removes the cached user video feed matching one feed id through the owning cache's
 * feed DAO; it returns nothing, so callers get no completion signal.
 */
package com.lorrofen.flow.data.room.userprofile;

final class DeleteFeedTask implements Runnable {
  private final UserProfileCache owner;
  private final String feedId;

  private DeleteFeedTask(UserProfileCache owner, String feedId) {
    this.owner = owner;
    this.feedId = feedId;
  }

  public static Runnable create(UserProfileCache owner, String feedId) {
    return new DeleteFeedTask(owner, feedId);
  }

  @Override
  public void run() {
    owner.feedDao.deleteByFeedId(feedId);
  }
}
