/*
 * Adapts a Callback2 to a NewFollowFeedFragment. Each call casts its argument to String and passes
 * it, with the bound fragment, to the static handleText.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class NewFollowFeedTextListener implements Callback2 {
   private final NewFollowFeedFragment fragment;

   private NewFollowFeedTextListener(NewFollowFeedFragment fragment) {
      this.fragment = fragment;
   }

   public static Callback2 create(NewFollowFeedFragment fragment) {
      return new NewFollowFeedTextListener(fragment);
   }

   @Override
   public void call(Object text) {
      NewFollowFeedFragment.handleText(this.fragment, (String) text);
   }
}
