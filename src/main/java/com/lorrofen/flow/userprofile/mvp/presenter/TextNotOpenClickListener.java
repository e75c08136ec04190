/*
 * Click handler for the notification tip's "not open" text. On click it forwards the captured
 * ChatHeaderModel to the presenter's textNotOpenListener, if one is set.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatHeaderModel;

final class TextNotOpenClickListener implements View.OnClickListener {
  private final NotificationTipHeaderPresenter presenter;
  private final ChatHeaderModel model;

  private TextNotOpenClickListener(final NotificationTipHeaderPresenter presenter, final ChatHeaderModel model) {
    this.presenter = presenter;
    this.model = model;
  }

  public static View.OnClickListener create(final NotificationTipHeaderPresenter presenter, final ChatHeaderModel model) {
    return new TextNotOpenClickListener(presenter, model);
  }

  @Override
  public void onClick(final View view) {
    // The field is checked at click time. A listener registered after bind still takes effect, and
    // a null listener makes the click a no-op.
    if(presenter.textNotOpenListener!=null){
      presenter.textNotOpenListener.call(this.model);
    }
  }

}
