/*
 * An Action1 bound to a RecommendSchoolMateFragment. Each emitted item is cast to Void, which
 * accepts only null, and is passed with the fragment to the static handleVoidAction.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class RecommendSchoolMateVoidAction implements Action1 {
   private final RecommendSchoolMateFragment fragment;

   private RecommendSchoolMateVoidAction(RecommendSchoolMateFragment fragment) {
      this.fragment = fragment;
   }

   public static Action1 create(RecommendSchoolMateFragment fragment) {
      return new RecommendSchoolMateVoidAction(fragment);
   }

   public void call(Object value) {
      RecommendSchoolMateFragment.handleVoidAction(this.fragment, (Void) value);
   }
}
