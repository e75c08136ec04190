/*
 * An Action1 bound to a RecommendTalentFragment. Each item is cast to Void and passed, together
 * with that fragment, to the two-argument static handleVoidAction.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class RecommendTalentVoidAction implements Action1 {
   private final RecommendTalentFragment fragment;

   private RecommendTalentVoidAction(RecommendTalentFragment fragment) {
      this.fragment = fragment;
   }

   public static Action1 create(RecommendTalentFragment fragment) {
      return new RecommendTalentVoidAction(fragment);
   }

   public void call(Object value) {
      RecommendTalentFragment.handleVoidAction(this.fragment, (Void) value);
   }
}
