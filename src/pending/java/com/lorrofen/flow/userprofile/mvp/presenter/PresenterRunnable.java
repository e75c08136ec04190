/*
 * Runnable that, when run, calls UserProfilePresenter2.access$11000 with the presenter captured at
 * creation; it carries no other state.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

final class PresenterRunnable implements Runnable {
   private final UserProfilePresenter2 presenter;

   private PresenterRunnable(UserProfilePresenter2 presenter) {
      this.presenter = presenter;
   }

   public static Runnable create(UserProfilePresenter2 presenter) {
      return new PresenterRunnable(presenter);
   }

   @Override
   public void run() {
      UserProfilePresenter2.access$11000(this.presenter);
   }
}
