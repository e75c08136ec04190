/*
 * A click listener that passes each clicked View, together with the RichFragment bound by create,
 * to the static RichFragment.handleClick.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class RichClickListener implements OnClickListener {
   private final RichFragment fragment;

   private RichClickListener(RichFragment fragment) {
      this.fragment = fragment;
   }

   public static OnClickListener create(RichFragment fragment) {
      return new RichClickListener(fragment);
   }

   public void onClick(View view) {
      RichFragment.handleClick(this.fragment, view);
   }
}
