package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

/**
 * Voice icon click handler of the fullscreen player; it hands the click back to the player
 * callback that set it.
 */
final class VoiceToggleClickListener implements View.OnClickListener {
   private final ItemFeedVideoPlayerCallback callback;

   private VoiceToggleClickListener(ItemFeedVideoPlayerCallback callback) {
      this.callback = callback;
   }

   public static View.OnClickListener create(ItemFeedVideoPlayerCallback callback) {
      return new VoiceToggleClickListener(callback);
   }

   @Override
   public void onClick(View view) {
      callback.presenter.toggleMute((FlowFeedVideoPlayer) callback.presenter.standardVideoPlayer);
   }
}
