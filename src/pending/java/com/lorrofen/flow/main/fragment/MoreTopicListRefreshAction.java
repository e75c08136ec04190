/*
 * Implements RecyclerRefreshListener for MoreTopicListPageFragment. The interface's onLoadMore
 * callback is routed to the fragment's static handleRefresh, with the fragment bound by create
 * passed explicitly.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerRefreshListener;

final class MoreTopicListRefreshAction implements RecyclerRefreshListener {
   private final MoreTopicListPageFragment fragment;

   private MoreTopicListRefreshAction(MoreTopicListPageFragment fragment) {
      this.fragment = fragment;
   }

   public static RecyclerRefreshListener create(MoreTopicListPageFragment fragment) {
      return new MoreTopicListRefreshAction(fragment);
   }

   @Override
   public void onLoadMore() {
      MoreTopicListPageFragment.handleRefresh(this.fragment);
   }
}
