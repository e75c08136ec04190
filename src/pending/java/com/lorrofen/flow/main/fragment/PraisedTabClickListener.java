/*
 * A click listener that passes each clicked View, together with the PraisedTabFragment bound by
 * create, to the static PraisedTabFragment.handleClick.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class PraisedTabClickListener implements OnClickListener {
   private final PraisedTabFragment fragment;

   private PraisedTabClickListener(PraisedTabFragment fragment) {
      this.fragment = fragment;
   }

   public static OnClickListener create(PraisedTabFragment fragment) {
      return new PraisedTabClickListener(fragment);
   }

   public void onClick(View view) {
      PraisedTabFragment.handleClick(this.fragment, view);
   }
}
