/*
 * Callable that looks up one cached user video by feed id and wraps it in the shared feed model
 * used by the rest of the app. A missing row yields null, not an exception, so callbacks must
 * handle null.
 */
package com.lorrofen.flow.data.room.userprofile;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.userprofile.cache.UserFeedVideo;

import java.util.concurrent.Callable;

final class FetchFeedTask implements Callable {
  private final UserProfileCache owner;
  private final String feedId;

  private FetchFeedTask(UserProfileCache owner, String feedId) {
    this.owner = owner;
    this.feedId = feedId;
  }

  public static Callable create(UserProfileCache owner, String feedId) {
    return new FetchFeedTask(owner, feedId);
  }

  @Override
  public Object call() throws Exception {
    UserFeedVideo videoFeed = owner.feedDao.queryByFeedId(feedId);
    return videoFeed != null ? new ItemFeedDataEntity(videoFeed) : null;
  }
}
