/*
 * A single shared Action1 handed out by getInstance that binds no fragment. It casts each item to
 * Void and forwards it to the static NewFollowFeedFragment.handleVoidAction.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class NewFollowFeedVoidAction implements Action1 {
   private static final NewFollowFeedVoidAction INSTANCE = new NewFollowFeedVoidAction();

   private NewFollowFeedVoidAction() {
   }

   public static Action1 getInstance() {
      return INSTANCE;
   }

   public void call(Object activity) {
      NewFollowFeedFragment.handleVoidAction((Void) activity);
   }
}
