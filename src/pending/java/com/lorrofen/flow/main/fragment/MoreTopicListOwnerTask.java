/*
 * A Runnable that wraps a MoreTopicListPageFragment$1 instance. Running it calls the static
 * MoreTopicListPageFragment$1.execute with the owner captured when the task was created.
 */
package com.lorrofen.flow.main.fragment;

final class MoreTopicListOwnerTask implements Runnable {
   private final MoreTopicListPageFragment$1 owner;

   private MoreTopicListOwnerTask(MoreTopicListPageFragment$1 owner) {
      this.owner = owner;
   }

   public static Runnable create(MoreTopicListPageFragment$1 owner) {
      return new MoreTopicListOwnerTask(owner);
   }

   @Override
   public void run() {
      MoreTopicListPageFragment$1.execute(this.owner);
   }
}
