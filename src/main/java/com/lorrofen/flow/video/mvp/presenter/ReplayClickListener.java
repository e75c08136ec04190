/*
 * Restarts the control-view dismiss timer and then toggles voice through the interaction presenter
 * on click, matching PlayButtonClickListener; presenter.videoPlayer is read at click time, so the
 * listener follows whatever player the presenter currently holds.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

final class ReplayClickListener implements View.OnClickListener {
   private final ItemFeedInteractionVideoContentPresenter presenter;

   private ReplayClickListener(ItemFeedInteractionVideoContentPresenter presenter) {
      this.presenter = presenter;
   }

   public static View.OnClickListener create(ItemFeedInteractionVideoContentPresenter presenter) {
      return new ReplayClickListener(presenter);
   }

   @Override
   public void onClick(View view) {
      presenter.videoPlayer.startDismissControlViewTimer();
      presenter.toggleVoice(presenter.videoPlayer);
   }
}
