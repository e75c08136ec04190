/*
 * Routes the RecyclerEmptyListener reload callback to a NewFollowFeedFragment. Each onReload call
 * invokes the static handleEmpty with the fragment captured when the listener was created.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerEmptyListener;

final class NewFollowFeedEmptyListener implements RecyclerEmptyListener {
   private final NewFollowFeedFragment fragment;

   private NewFollowFeedEmptyListener(NewFollowFeedFragment fragment) {
      this.fragment = fragment;
   }

   public static RecyclerEmptyListener create(NewFollowFeedFragment fragment) {
      return new NewFollowFeedEmptyListener(fragment);
   }

   @Override
   public void onReload() {
      NewFollowFeedFragment.handleEmpty(this.fragment);
   }
}
