/*
 * An Observer that forwards each changed value, cast to Resource, to the static
 * RecommendTabFragment.handleData together with the fragment captured by create.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class RecommendTabDataObserver implements Observer {
   private final RecommendTabFragment fragment;

   private RecommendTabDataObserver(RecommendTabFragment fragment) {
      this.fragment = fragment;
   }

   public static Observer create(RecommendTabFragment fragment) {
      return new RecommendTabDataObserver(fragment);
   }

   public void onChanged(Object data) {
      RecommendTabFragment.handleData(this.fragment, (Resource) data);
   }
}
