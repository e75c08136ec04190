/*
 * A single shared Action1 returned by getInstance that binds no fragment. It casts each item to
 * Void and passes it to the static RecommendTalentFragment.handleSecondAction.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class RecommendTalentSecondAction implements Action1 {
   private static final RecommendTalentSecondAction INSTANCE = new RecommendTalentSecondAction();

   private RecommendTalentSecondAction() {
   }

   public static Action1 getInstance() {
      return INSTANCE;
   }

   public void call(Object value) {
      RecommendTalentFragment.handleSecondAction((Void) value);
   }
}
