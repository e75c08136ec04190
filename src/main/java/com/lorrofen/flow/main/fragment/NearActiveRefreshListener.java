/*
 * Connects a SwipeRefreshLayout pull-to-refresh gesture to a NearActiveFragment. Each onRefresh
 * callback calls refreshData on the fragment bound by create.
 */
package com.lorrofen.flow.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

final class NearActiveRefreshListener implements OnRefreshListener {
   private final NearActiveFragment fragment;

   private NearActiveRefreshListener(NearActiveFragment fragment) {
      this.fragment = fragment;
   }

   public static OnRefreshListener create(NearActiveFragment fragment) {
      return new NearActiveRefreshListener(fragment);
   }

   public void onRefresh() {
      this.fragment.refreshData();
   }
}
