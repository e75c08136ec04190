/*
 * On click, restarts the interaction player's control-view dismiss timer and then toggles the
 * voice through the presenter, the same two steps ReplayClickListener performs;
 * presenter.videoPlayer is read at click time.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

final class PlayButtonClickListener implements View.OnClickListener {
   private final ItemFeedInteractionVideoContentPresenter presenter;

   private PlayButtonClickListener(ItemFeedInteractionVideoContentPresenter presenter) {
      this.presenter = presenter;
   }

   public static View.OnClickListener create(ItemFeedInteractionVideoContentPresenter presenter) {
      return new PlayButtonClickListener(presenter);
   }

   @Override
   public void onClick(View view) {
      presenter.videoPlayer.startDismissControlViewTimer();
      presenter.toggleVoice(presenter.videoPlayer);
   }
}
