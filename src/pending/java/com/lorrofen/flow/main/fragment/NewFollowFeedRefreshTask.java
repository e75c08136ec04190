/*
 * A Runnable that calls the instance method saveFeedCache on the NewFollowFeedFragment captured by
 * create whenever the task is run.
 */
package com.lorrofen.flow.main.fragment;

final class NewFollowFeedRefreshTask implements Runnable {
   private final NewFollowFeedFragment fragment;

   private NewFollowFeedRefreshTask(NewFollowFeedFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(NewFollowFeedFragment fragment) {
      return new NewFollowFeedRefreshTask(fragment);
   }

   @Override
   public void run() {
      this.fragment.saveFeedCache();
   }
}
