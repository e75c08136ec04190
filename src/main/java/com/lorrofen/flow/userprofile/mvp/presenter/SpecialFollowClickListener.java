/*
 * Stateless click handler shared as a single instance. It starts SpecialFollowActivity with the
 * clicked view's context.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.activity.SpecialFollowActivity;

final class SpecialFollowClickListener implements View.OnClickListener {
  /**
   * Eagerly created and never replaced. It holds no fields, so one instance can serve every
   * header.
   */
  private static final SpecialFollowClickListener instance = new SpecialFollowClickListener();

  private SpecialFollowClickListener() {
  }

  public static View.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(final View view) {
    SpecialFollowActivity.start(view.getContext());
  }

}
