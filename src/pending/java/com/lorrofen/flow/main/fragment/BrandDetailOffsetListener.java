/*
 * Relays AppBarLayout scroll offsets to a BrandDetailFragment. Each onOffsetChanged callback
 * passes the fragment captured by create, the app bar and the vertical offset to the static
 * handleOffsetChanged, which receives the fragment as an explicit argument.
 */
package com.lorrofen.flow.main.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.AppBarLayout.OnOffsetChangedListener;

final class BrandDetailOffsetListener implements OnOffsetChangedListener {
   private final BrandDetailFragment fragment;

   private BrandDetailOffsetListener(BrandDetailFragment fragment) {
      this.fragment = fragment;
   }

   public static OnOffsetChangedListener create(BrandDetailFragment fragment) {
      return new BrandDetailOffsetListener(fragment);
   }

   public void onOffsetChanged(AppBarLayout appbar, int verticalOffset) {
      BrandDetailFragment.handleOffsetChanged(this.fragment, appbar, verticalOffset);
   }
}
