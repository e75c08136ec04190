package com.lorrofen.flow.video.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that carries a gesture detector along with the player, so every event reaches
 * that detector and then the player's touchZoomViewCallback.
 */
final class RecommendVideoTouchListener implements View.OnTouchListener {

  private final RecommendVideoPlayer player;

  private final GestureDetector detector;

  private RecommendVideoTouchListener(RecommendVideoPlayer player, GestureDetector detector) {
    this.player = player;
    this.detector = detector;
  }

  public static View.OnTouchListener create(RecommendVideoPlayer player, GestureDetector detector) {
    return new RecommendVideoTouchListener(player, detector);
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    // The returned value tells the view system whether the touch was consumed.
    detector.onTouchEvent(event);
    if (player.touchZoomViewCallback != null) {
        player.touchZoomViewCallback.call(player);
    }
    return true;
  }
}
