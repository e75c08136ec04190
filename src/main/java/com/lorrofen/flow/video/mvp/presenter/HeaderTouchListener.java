/*
 * Routes touches on a header view into the interaction presenter's gesture detector, the same path
 * ContentTouchListener uses for content views.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.MotionEvent;
import android.view.View;

final class HeaderTouchListener implements View.OnTouchListener {
   private final ItemFeedInteractionVideoContentPresenter presenter;

   private HeaderTouchListener(ItemFeedInteractionVideoContentPresenter presenter) {
      this.presenter = presenter;
   }

   public static View.OnTouchListener create(ItemFeedInteractionVideoContentPresenter presenter) {
      return new HeaderTouchListener(presenter);
   }

   @Override
   public boolean onTouch(View view, MotionEvent motionEvent) {
      if (presenter.gestureDetector != null) {
          presenter.gestureDetector.onTouchEvent(motionEvent);
      }
      // Always reports the event as handled, so the header's own click and long-press handling is
      // skipped, and without a detector the touch is dropped.
      return true;
   }
}
