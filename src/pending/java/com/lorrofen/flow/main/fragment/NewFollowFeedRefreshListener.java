/*
 * Implements RecyclerRefreshListener for a NewFollowFeedFragment. Its onLoadMore callback calls
 * the static refreshFeed and passes the fragment captured when create built this listener.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerRefreshListener;

final class NewFollowFeedRefreshListener implements RecyclerRefreshListener {
   private final NewFollowFeedFragment fragment;

   private NewFollowFeedRefreshListener(NewFollowFeedFragment fragment) {
      this.fragment = fragment;
   }

   public static RecyclerRefreshListener create(NewFollowFeedFragment fragment) {
      return new NewFollowFeedRefreshListener(fragment);
   }

   @Override
   public void onLoadMore() {
      NewFollowFeedFragment.refreshFeed(this.fragment);
   }
}
