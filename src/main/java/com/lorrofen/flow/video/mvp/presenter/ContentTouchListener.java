/*
 * Feeds every touch on a content view to the interaction presenter's gesture detector, when one
 * exists, so gesture handling stays in the presenter.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.MotionEvent;
import android.view.View;

final class ContentTouchListener implements View.OnTouchListener {
   private final ItemFeedInteractionVideoContentPresenter presenter;

   private ContentTouchListener(ItemFeedInteractionVideoContentPresenter presenter) {
      this.presenter = presenter;
   }

   public static View.OnTouchListener create(ItemFeedInteractionVideoContentPresenter presenter) {
      return new ContentTouchListener(presenter);
   }

   @Override
   public boolean onTouch(View view, MotionEvent motionEvent) {
      if (presenter.gestureDetector != null) {
          presenter.gestureDetector.onTouchEvent(motionEvent);
      }
      // Returning true consumes each event, even with no detector, so the view's own onTouchEvent
      // and click listeners never receive it.
      return true;
   }
}
