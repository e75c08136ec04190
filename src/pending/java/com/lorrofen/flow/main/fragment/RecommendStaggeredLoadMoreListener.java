/*
 * Connects the recycler's onPullRefresh callback to the fragment's static handleLoadMore method.
 * It uses the fragment captured when the listener was created.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerLoadListener;

/**
 * Recycler load-more callback that routes to RecommendStaggeredFragment.handleLoadMore when the
 * list nears its end.
 */
final class RecommendStaggeredLoadMoreListener implements RecyclerLoadListener {
   /**
    * Final reference that keeps the fragment reachable for this listener's whole life.
    */
   private final RecommendStaggeredFragment fragment;

   private RecommendStaggeredLoadMoreListener(RecommendStaggeredFragment fragment) {
      this.fragment = fragment;
   }

   public static RecyclerLoadListener create(RecommendStaggeredFragment fragment) {
      return new RecommendStaggeredLoadMoreListener(fragment);
   }

   @Override
   public void onPullRefresh() {
      // Static handler, so the stored instance is passed as its argument on every callback.
      RecommendStaggeredFragment.handleLoadMore(this.fragment);
   }
}
