/*
 * A Runnable that calls the static NearActiveFragment.resume with the fragment captured by create
 * each time it is executed.
 */
package com.lorrofen.flow.main.fragment;

final class NearActiveResumeTask implements Runnable {
   private final NearActiveFragment fragment;

   private NearActiveResumeTask(NearActiveFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(NearActiveFragment fragment) {
      return new NearActiveResumeTask(fragment);
   }

   public void run() {
      NearActiveFragment.resume(this.fragment);
   }
}
