/*
 * An Observer that forwards each changed value, cast to Resource, to the static
 * RecommendSchoolMateFragment.handleData along with the fragment captured when the observer was
 * created.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class RecommendSchoolMateDataObserver implements Observer {
   private final RecommendSchoolMateFragment fragment;

   private RecommendSchoolMateDataObserver(RecommendSchoolMateFragment fragment) {
      this.fragment = fragment;
   }

   public static Observer create(RecommendSchoolMateFragment fragment) {
      return new RecommendSchoolMateDataObserver(fragment);
   }

   public void onChanged(Object data) {
      RecommendSchoolMateFragment.handleData(this.fragment, (Resource) data);
   }
}
