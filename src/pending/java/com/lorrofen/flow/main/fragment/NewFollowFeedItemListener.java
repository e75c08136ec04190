/*
 * Forwards ProgressListener count changes to a NewFollowFeedFragment. onCountChanged passes the
 * long count and the int position, unchanged, to the static handleCountChanged together with the
 * bound fragment.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.ProgressListener;

final class NewFollowFeedItemListener implements ProgressListener {
   private final NewFollowFeedFragment fragment;

   private NewFollowFeedItemListener(NewFollowFeedFragment fragment) {
      this.fragment = fragment;
   }

   public static ProgressListener create(NewFollowFeedFragment fragment) {
      return new NewFollowFeedItemListener(fragment);
   }

   @Override
   public void onCountChanged(long count, int position) {
      NewFollowFeedFragment.handleCountChanged(this.fragment, count, position);
   }
}
