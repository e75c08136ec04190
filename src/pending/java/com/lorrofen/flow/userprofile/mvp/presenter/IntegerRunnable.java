/*
 * Runnable that defers a call to UserProfilePresenter2.access$10400 with a presenter and an
 * Integer chosen at creation, so the value is fixed when the runnable is built, not read when it
 * runs.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

final class IntegerRunnable implements Runnable {
   private final UserProfilePresenter2 presenter;
   private final Integer value;

   private IntegerRunnable(UserProfilePresenter2 presenter, Integer value) {
      this.presenter = presenter;
      this.value = value;
   }

   public static Runnable create(UserProfilePresenter2 presenter, Integer value) {
      return new IntegerRunnable(presenter, value);
   }

   @Override
   public void run() {
      UserProfilePresenter2.access$10400(this.presenter, this.value);
   }
}
