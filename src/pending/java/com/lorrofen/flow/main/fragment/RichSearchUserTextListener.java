/*
 * A ResultListener bound to an ItemRichSearchUserView rather than to a fragment. Each result
 * string is passed, together with that view, to the static RichFragment$1.handleResult.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.main.mvp.view.ItemRichSearchUserView;

final class RichSearchUserTextListener implements ResultListener {
   private final ItemRichSearchUserView view;

   private RichSearchUserTextListener(ItemRichSearchUserView view) {
      this.view = view;
   }

   public static ResultListener create(ItemRichSearchUserView view) {
      return new RichSearchUserTextListener(view);
   }

   public void onResult(String text) {
      RichFragment$1.handleResult(this.view, text);
   }
}
