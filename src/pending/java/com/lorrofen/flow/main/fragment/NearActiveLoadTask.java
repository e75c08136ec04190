/*
 * A Runnable that calls NearActiveFragment.loadNearby on the fragment bound by create, so the
 * nearby load can be posted as a deferred task.
 */
package com.lorrofen.flow.main.fragment;

final class NearActiveLoadTask implements Runnable {
   private final NearActiveFragment fragment;

   private NearActiveLoadTask(NearActiveFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(NearActiveFragment fragment) {
      return new NearActiveLoadTask(fragment);
   }

   public void run() {
      NearActiveFragment.loadNearby(this.fragment);
   }
}
