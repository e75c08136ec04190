/*
 * Click handler for the notification tip's "go to open" image. On click it forwards the captured
 * ChatHeaderModel to the presenter's imageGotoOpenListener, if one is set.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatHeaderModel;

final class ImageGotoOpenClickListener implements View.OnClickListener {
  private final NotificationTipHeaderPresenter presenter;
  private final ChatHeaderModel model;

  private ImageGotoOpenClickListener(final NotificationTipHeaderPresenter presenter, final ChatHeaderModel model) {
    this.presenter = presenter;
    this.model = model;
  }

  public static View.OnClickListener create(final NotificationTipHeaderPresenter presenter,final ChatHeaderModel model) {
    return new ImageGotoOpenClickListener(presenter, model);
  }

  @Override
  public void onClick(final View view) {
    // The listener is read at click time, not at creation. A listener set after bind still fires,
    // and with none set the click does nothing.
    if(presenter.imageGotoOpenListener!=null){
      presenter.imageGotoOpenListener.call(this.model);
    }
  }

}
