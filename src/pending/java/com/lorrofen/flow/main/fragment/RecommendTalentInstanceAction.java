/*
 * A single shared Action1 returned by getInstance. It casts each item to Void and passes it,
 * without any fragment, to the one-argument RecommendTalentFragment.handleVoidAction.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class RecommendTalentInstanceAction implements Action1 {
   private static final RecommendTalentInstanceAction INSTANCE = new RecommendTalentInstanceAction();

   private RecommendTalentInstanceAction() {
   }

   public static Action1 getInstance() {
      return INSTANCE;
   }

   public void call(Object value) {
      RecommendTalentFragment.handleVoidAction((Void) value);
   }
}
