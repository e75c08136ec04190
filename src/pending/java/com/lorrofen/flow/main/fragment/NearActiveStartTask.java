/*
 * A Runnable that calls the static NearActiveFragment.startLoad with the fragment captured by
 * create whenever it is run.
 */
package com.lorrofen.flow.main.fragment;

final class NearActiveStartTask implements Runnable {
   private final NearActiveFragment fragment;

   private NearActiveStartTask(NearActiveFragment fragment) {
      this.fragment = fragment;
   }

   public static Runnable create(NearActiveFragment fragment) {
      return new NearActiveStartTask(fragment);
   }

   public void run() {
      NearActiveFragment.startLoad(this.fragment);
   }
}
