/*
 * Adapts an RxJava Action1 to a MainTabFragment, so each emitted item reaches the static
 * handleVoidAction together with the bound fragment.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class MainTabVoidAction2 implements Action1 {
   private final MainTabFragment fragment;

   private MainTabVoidAction2(MainTabFragment fragment) {
      this.fragment = fragment;
   }

   public static Action1 create(MainTabFragment fragment) {
      return new MainTabVoidAction2(fragment);
   }

   @Override
   public void call(Object value) {
      // A Void reference can only be null, so any other object throws ClassCastException here.
      MainTabFragment.handleVoidAction(this.fragment, (Void) value);
   }
}
