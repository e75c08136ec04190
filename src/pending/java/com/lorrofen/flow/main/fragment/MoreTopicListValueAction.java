/*
 * Adapts a Callback2 to MoreTopicListPageFragment. Each call casts its argument to Boolean and
 * passes it, with the bound fragment, to handleValue; any other argument type throws
 * ClassCastException.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class MoreTopicListValueAction implements Callback2 {
   private final MoreTopicListPageFragment fragment;

   private MoreTopicListValueAction(MoreTopicListPageFragment fragment) {
      this.fragment = fragment;
   }

   public static Callback2 create(MoreTopicListPageFragment fragment) {
      return new MoreTopicListValueAction(fragment);
   }

   @Override
   public void call(Object value) {
      MoreTopicListPageFragment.handleValue(this.fragment, (Boolean) value);
   }
}
