/*
 * An Observer that passes each changed value, cast to Resource, together with the
 * RecommendTalentFragment bound at creation, to the static RecommendTalentFragment.handleData.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class RecommendTalentDataObserver implements Observer {
   private final RecommendTalentFragment fragment;

   private RecommendTalentDataObserver(RecommendTalentFragment fragment) {
      this.fragment = fragment;
   }

   public static Observer create(RecommendTalentFragment fragment) {
      return new RecommendTalentDataObserver(fragment);
   }

   public void onChanged(Object data) {
      RecommendTalentFragment.handleData(this.fragment, (Resource) data);
   }
}
