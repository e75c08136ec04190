/*
 * Adapts the recycler's empty-state onReload callback to the fragment's static handleEmpty method.
 * It passes along the fragment captured at creation.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerEmptyListener;

/**
 * Recycler empty-state callback that routes to RecommendStaggeredFragment.handleEmpty when the
 * list has no items.
 */
final class RecommendStaggeredEmptyListener implements RecyclerEmptyListener {
   /**
    * Set once in the constructor and never cleared, so the fragment stays reachable as long as the
    * recycler keeps this listener.
    */
   private final RecommendStaggeredFragment fragment;

   private RecommendStaggeredEmptyListener(RecommendStaggeredFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Static factory that returns the interface type, because the constructor is private.
    */
   public static RecyclerEmptyListener create(RecommendStaggeredFragment fragment) {
      return new RecommendStaggeredEmptyListener(fragment);
   }

   @Override
   public void onReload() {
      RecommendStaggeredFragment.handleEmpty(this.fragment);
   }
}
