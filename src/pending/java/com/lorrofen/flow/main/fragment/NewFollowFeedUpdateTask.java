/*
 * A Runnable that calls NewFollowFeedFragment.updateFeed with the fragment bound by create, so a
 * feed update can be queued as a task.
 */
package com.lorrofen.flow.main.fragment;

final class NewFollowFeedUpdateTask implements Runnable {
   private final NewFollowFeedFragment fragment;

   private NewFollowFeedUpdateTask(NewFollowFeedFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(NewFollowFeedFragment fragment) {
      return new NewFollowFeedUpdateTask(fragment);
   }

   @Override
   public void run() {
      NewFollowFeedFragment.updateFeed(this.fragment);
   }
}
