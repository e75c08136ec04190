/*
 * An ActionListener for a RecommendStaggeredFragment. Its onAction callback calls the fragment's
 * instance method reportExposure on the fragment bound by create, with no arguments and no result.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.ActionListener;

final class RecommendStaggeredActionListener implements ActionListener {
   private final RecommendStaggeredFragment fragment;

   private RecommendStaggeredActionListener(RecommendStaggeredFragment fragment) {
      this.fragment = fragment;
   }

   public static ActionListener create(RecommendStaggeredFragment fragment) {
      return new RecommendStaggeredActionListener(fragment);
   }

   @Override
   public void onAction() {
      this.fragment.reportExposure();
   }
}
