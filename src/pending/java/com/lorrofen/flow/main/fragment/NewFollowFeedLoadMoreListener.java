/*
 * Implements RecyclerLoadListener for a NewFollowFeedFragment. The interface's onPullRefresh
 * callback triggers the fragment's static loadMore, with the fragment bound by create passed
 * explicitly as its argument.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerLoadListener;

final class NewFollowFeedLoadMoreListener implements RecyclerLoadListener {
   private final NewFollowFeedFragment fragment;

   private NewFollowFeedLoadMoreListener(NewFollowFeedFragment fragment) {
      this.fragment = fragment;
   }

   public static RecyclerLoadListener create(NewFollowFeedFragment fragment) {
      return new NewFollowFeedLoadMoreListener(fragment);
   }

   @Override
   public void onPullRefresh() {
      NewFollowFeedFragment.loadMore(this.fragment);
   }
}
