/*
 * Bridges BaseQuickAdapter's load-more callback to a SchoolSearchHelper. Each onLoadMoreRequested
 * call from the adapter calls loadNextPage on the helper captured by create, and the listener
 * keeps no state of its own.
 */
package com.lorrofen.flow.main.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener;
import com.lorrofen.flow.main.helper.SchoolSearchHelper;

final class FeedLoadMoreRequestListener implements RequestLoadMoreListener {
   private final SchoolSearchHelper helper;

   private FeedLoadMoreRequestListener(SchoolSearchHelper helper) {
      this.helper = helper;
   }

   public static RequestLoadMoreListener create(SchoolSearchHelper helper) {
      return new FeedLoadMoreRequestListener(helper);
   }

   public void onLoadMoreRequested() {
      this.helper.loadNextPage();
   }
}
