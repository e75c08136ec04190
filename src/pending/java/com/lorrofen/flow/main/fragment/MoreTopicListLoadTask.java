/*
 * A Runnable that calls MoreTopicListPageFragment.loadTopics with the fragment bound by create, so
 * the load can be handed to anything that accepts a Runnable.
 */
package com.lorrofen.flow.main.fragment;

final class MoreTopicListLoadTask implements Runnable {
   private final MoreTopicListPageFragment fragment;

   private MoreTopicListLoadTask(MoreTopicListPageFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(MoreTopicListPageFragment fragment) {
      return new MoreTopicListLoadTask(fragment);
   }

   @Override
   public void run() {
      MoreTopicListPageFragment.loadTopics(this.fragment);
   }
}
