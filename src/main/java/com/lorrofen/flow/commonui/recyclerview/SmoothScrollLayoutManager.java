/*
 * Linear layout manager whose smooth scroll moves at a fixed speed scaled by screen density and
 * stops with the target item aligned to the start of the list.
 */
package com.lorrofen.flow.commonui.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

  public SmoothScrollLayoutManager(Context context) {
    super(context);
  }

  @Override public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
      @Override
      protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 480 dpi this is about 0.042, so 1000 px of travel takes about
        // 42 ms.
        return 20f/displayMetrics.densityDpi;
      }

      @Override protected int getVerticalSnapPreference() {
        // Aligns the target's top with the list's top edge, whichever direction the scroll runs.
        return SNAP_TO_START;
      }
    };
    linearSmoothScroller.setTargetPosition(position);
    startSmoothScroll(linearSmoothScroller);
  }
}
