/*
 * Wraps a RecommendStaggeredFragment so that the recycler's onLoadMore callback runs the
 * fragment's static handleRefresh on it.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerRefreshListener;

/**
 * Recycler pull-to-refresh callback that routes to RecommendStaggeredFragment.handleRefresh for
 * the held fragment instance.
 */
final class RecommendStaggeredRefreshListener implements RecyclerRefreshListener {
   /**
    * Final reference set at construction; the fragment stays reachable while the recycler keeps
    * this listener.
    */
   private final RecommendStaggeredFragment fragment;

   private RecommendStaggeredRefreshListener(RecommendStaggeredFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Factory that returns the RecyclerRefreshListener interface type, since the constructor is
    * private.
    */
   public static RecyclerRefreshListener create(RecommendStaggeredFragment fragment) {
      return new RecommendStaggeredRefreshListener(fragment);
   }

   @Override
   public void onLoadMore() {
      RecommendStaggeredFragment.handleRefresh(this.fragment);
   }
}
