/*
 * Observes Resource updates for a NearActiveFragment. onChanged casts each value to Resource and
 * passes it, with the fragment bound by create, to the static handleData.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class NearActiveDataObserver implements Observer {
   private final NearActiveFragment fragment;

   private NearActiveDataObserver(NearActiveFragment fragment) {
      this.fragment = fragment;
   }

   public static Observer create(NearActiveFragment fragment) {
      return new NearActiveDataObserver(fragment);
   }

   /**
    * A null value passes the cast unchanged, so handleData can receive null.
    */
   public void onChanged(Object data) {
      NearActiveFragment.handleData(this.fragment, (Resource) data);
   }
}
