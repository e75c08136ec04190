/*
 * A Runnable that calls the static RecommendTabFragment.refresh with the fragment bound by create
 * whenever the task executes.
 */
package com.lorrofen.flow.main.fragment;

final class RecommendTabRefreshTask implements Runnable {
   private final RecommendTabFragment fragment;

   private RecommendTabRefreshTask(RecommendTabFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(RecommendTabFragment fragment) {
      return new RecommendTabRefreshTask(fragment);
   }

   public void run() {
      RecommendTabFragment.refresh(this.fragment);
   }
}
