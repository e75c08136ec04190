/*
 * Popup-window dismiss listener shared as one stateless instance; each dismissal calls the static
 * UserProfilePresenter2.access$11100, which takes no arguments.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.widget.PopupWindow;

final class DismissListener implements PopupWindow.OnDismissListener {
   private static final DismissListener INSTANCE = new DismissListener();


   private DismissListener() {
   }

   public static PopupWindow.OnDismissListener create() {
      return INSTANCE;
   }

   @Override
   public void onDismiss() {
      UserProfilePresenter2.access$11100();
   }
}
