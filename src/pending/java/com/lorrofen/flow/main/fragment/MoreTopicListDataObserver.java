/*
 * An android.arch.lifecycle Observer for a MoreTopicListPageFragment. Each change it is notified
 * of goes to the static handleData together with the fragment bound by create.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class MoreTopicListDataObserver implements Observer {
   private final MoreTopicListPageFragment fragment;

   private MoreTopicListDataObserver(MoreTopicListPageFragment fragment) {
      this.fragment = fragment;
   }

   public static Observer create(MoreTopicListPageFragment fragment) {
      return new MoreTopicListDataObserver(fragment);
   }

   @Override
   public void onChanged(Object data) {
      // The unchecked cast requires every emitted value to be a Resource or null.
      MoreTopicListPageFragment.handleData(this.fragment, (Resource) data);
   }
}
