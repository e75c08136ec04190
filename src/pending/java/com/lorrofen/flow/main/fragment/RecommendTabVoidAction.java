/*
 * An Action1 for a RecommendTabFragment. Each item is cast to Void and passed, together with the
 * bound fragment, to the static handleVoidAction.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class RecommendTabVoidAction implements Action1 {
   private final RecommendTabFragment fragment;

   private RecommendTabVoidAction(RecommendTabFragment fragment) {
      this.fragment = fragment;
   }

   public static Action1 create(RecommendTabFragment fragment) {
      return new RecommendTabVoidAction(fragment);
   }

   public void call(Object value) {
      RecommendTabFragment.handleVoidAction(this.fragment, (Void) value);
   }
}
