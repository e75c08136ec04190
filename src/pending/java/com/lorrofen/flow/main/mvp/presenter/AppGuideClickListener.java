/*
 * Click listener that holds a LookFriendsCardPresenter and an AppGuideDataProvider and, on each
 * click, forwards both with the clicked view to LookFriendsCardPresenter.access$11700.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;

final class AppGuideClickListener implements View.OnClickListener {

  private final LookFriendsCardPresenter presenter;
  private final AppGuideDataProvider dataProvider;

  private AppGuideClickListener(LookFriendsCardPresenter presenter, AppGuideDataProvider dataProvider) {
    this.presenter = presenter;
    this.dataProvider = dataProvider;
  }

  /**
   * Factory returning the listener typed as View.OnClickListener; the constructor is private, so
   * this is the only way to build one.
   */
  public static View.OnClickListener create(LookFriendsCardPresenter presenter,
      AppGuideDataProvider dataProvider) {
    return new AppGuideClickListener(presenter, dataProvider);
  }

  @Override
  public void onClick(View v) {
    LookFriendsCardPresenter.access$11700(presenter, dataProvider, v);
  }
}
