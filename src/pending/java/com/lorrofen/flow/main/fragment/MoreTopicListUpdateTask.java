/*
 * A Runnable that calls MoreTopicListPageFragment.updateTopics with the fragment captured by
 * create. Each create call yields a separate task instance.
 */
package com.lorrofen.flow.main.fragment;

final class MoreTopicListUpdateTask implements Runnable {
   private final MoreTopicListPageFragment fragment;

   private MoreTopicListUpdateTask(MoreTopicListPageFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(MoreTopicListPageFragment fragment) {
      return new MoreTopicListUpdateTask(fragment);
   }

   @Override
   public void run() {
      MoreTopicListPageFragment.updateTopics(this.fragment);
   }
}
