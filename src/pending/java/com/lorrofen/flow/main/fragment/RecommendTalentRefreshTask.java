/*
 * A Runnable that calls the static RecommendTalentFragment.refresh with the fragment bound by
 * create each time the task is run.
 */
package com.lorrofen.flow.main.fragment;

final class RecommendTalentRefreshTask implements Runnable {
   private final RecommendTalentFragment fragment;

   private RecommendTalentRefreshTask(RecommendTalentFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(RecommendTalentFragment fragment) {
      return new RecommendTalentRefreshTask(fragment);
   }

   public void run() {
      RecommendTalentFragment.refresh(this.fragment);
   }
}
