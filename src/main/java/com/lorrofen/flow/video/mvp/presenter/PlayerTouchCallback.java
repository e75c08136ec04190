/*
 * Feeds touches reported through FeedDetailVideoPlayer's VideoTouchListener into the interaction
 * presenter's gesture detector, so touches on the player share the gesture handling used by
 * ContentTouchListener and HeaderTouchListener.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.MotionEvent;
import android.view.View;

import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer;

final class PlayerTouchCallback implements FeedDetailVideoPlayer.VideoTouchListener {
   private final ItemFeedInteractionVideoContentPresenter presenter;

   private PlayerTouchCallback(ItemFeedInteractionVideoContentPresenter presenter) {
      this.presenter = presenter;
   }

   public static FeedDetailVideoPlayer.VideoTouchListener create(ItemFeedInteractionVideoContentPresenter presenter) {
      return new PlayerTouchCallback(presenter);
   }

   @Override
   public void onTouch2(View view, MotionEvent motionEvent) {
      presenter.gestureDetector.onTouchEvent(motionEvent);
   }
}
