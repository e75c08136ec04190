/*
 * A Runnable that pairs a RecommendTabFragment$3 owner with a View, both fixed at creation.
 * Running it calls the static RecommendTabFragment$3.handleView with that owner and view.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

final class RecommendTabViewTask implements Runnable {
   private final RecommendTabFragment$3 owner;
   private final View view;

   private RecommendTabViewTask(RecommendTabFragment$3 owner, View view) {
      this.owner = owner;
      this.view = view;
   }

   public static Runnable create(RecommendTabFragment$3 owner, View view) {
      return new RecommendTabViewTask(owner, view);
   }

   public void run() {
      RecommendTabFragment$3.handleView(this.owner, this.view);
   }
}
