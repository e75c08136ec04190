/*
 * A Runnable that carries a fragment and an int position, both fixed by create. Running it calls
 * RecommendTabFragment.selectPosition with the position captured at creation.
 */
package com.lorrofen.flow.main.fragment;

final class RecommendTabPositionTask implements Runnable {
   private final RecommendTabFragment fragment;
   private final int position;

   private RecommendTabPositionTask(RecommendTabFragment fragment, int position) {
      this.fragment = fragment;
      this.position = position;
   }

   public static Runnable create(RecommendTabFragment fragment, int position) {
      return new RecommendTabPositionTask(fragment, position);
   }

   public void run() {
      RecommendTabFragment.selectPosition(this.fragment, this.position);
   }
}
