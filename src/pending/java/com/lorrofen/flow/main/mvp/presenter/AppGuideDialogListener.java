/*
 * Dialog action listener that captures a LookFriendsCardPresenter and an AppGuideDataProvider and
 * passes both, plus the dialog and chosen action, to LookFriendsCardPresenter.access$11500
 * whenever the dialog reports an action.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;

final class AppGuideDialogListener implements FlowAlertDialog.DialogActionListener {

  private final LookFriendsCardPresenter presenter;
  private final AppGuideDataProvider dataProvider;

  private AppGuideDialogListener(LookFriendsCardPresenter presenter, AppGuideDataProvider dataProvider) {
    this.presenter = presenter;
    this.dataProvider = dataProvider;
  }

  /**
   * Builds the listener through the private constructor; unlike AppGuideDialogClickListener it
   * also carries the presenter.
   */
  public static FlowAlertDialog.DialogActionListener create(LookFriendsCardPresenter presenter,
      AppGuideDataProvider dataProvider) {
    return new AppGuideDialogListener(presenter, dataProvider);
  }

  @Override
  public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action which) {
    LookFriendsCardPresenter.access$11500(presenter, dataProvider, dialog, which);
  }
}
