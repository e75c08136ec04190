/*
 * Connects a SwipeRefreshLayout refresh to a RecommendTalentFragment. Each onRefresh callback
 * calls refreshData on the fragment bound when create was called.
 */
package com.lorrofen.flow.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

final class RecommendTalentRefreshListener implements OnRefreshListener {
   private final RecommendTalentFragment fragment;

   private RecommendTalentRefreshListener(RecommendTalentFragment fragment) {
      this.fragment = fragment;
   }

   public static OnRefreshListener create(RecommendTalentFragment fragment) {
      return new RecommendTalentRefreshListener(fragment);
   }

   public void onRefresh() {
      this.fragment.refreshData();
   }
}
