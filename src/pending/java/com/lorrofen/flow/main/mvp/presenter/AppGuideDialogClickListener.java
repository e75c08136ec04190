/*
 * Dialog action listener that keeps only an AppGuideDataProvider and hands it, with the dialog and
 * the chosen action, to the static LookFriendsCardPresenter.access$11400 on each action.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;

final class AppGuideDialogClickListener implements FlowAlertDialog.DialogActionListener {

  private final AppGuideDataProvider dataProvider;

  private AppGuideDialogClickListener(AppGuideDataProvider dataProvider) {
    this.dataProvider = dataProvider;
  }

  /**
   * The only way to build one, since the constructor is private; no presenter is captured.
   */
  public static FlowAlertDialog.DialogActionListener create(AppGuideDataProvider dataProvider) {
    return new AppGuideDialogClickListener(dataProvider);
  }

  @Override
  public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action which) {
    LookFriendsCardPresenter.access$11400(dataProvider, dialog, which);
  }
}
