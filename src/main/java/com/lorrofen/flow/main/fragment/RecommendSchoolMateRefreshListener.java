/*
 * Connects a SwipeRefreshLayout pull-to-refresh gesture to a RecommendSchoolMateFragment by
 * calling its refreshData on every onRefresh callback.
 */
package com.lorrofen.flow.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

final class RecommendSchoolMateRefreshListener implements OnRefreshListener {
   private final RecommendSchoolMateFragment fragment;

   private RecommendSchoolMateRefreshListener(RecommendSchoolMateFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Every call builds a separate listener tied to the given fragment.
    */
   public static OnRefreshListener create(RecommendSchoolMateFragment fragment) {
      return new RecommendSchoolMateRefreshListener(fragment);
   }

   public void onRefresh() {
      this.fragment.refreshData();
   }
}
