package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

/**
 * Click listener that carries two booleans fixed at creation and passes both with the view to
 * UserProfileTitleBarPresenter.
 */
final class DoubleFlagClickListener implements View.OnClickListener {
   private final UserProfileTitleBarPresenter presenter;
   private final boolean flag;
   private final boolean secondFlag;

   private DoubleFlagClickListener(UserProfileTitleBarPresenter presenter, boolean flag, boolean secondFlag) {
      this.presenter = presenter;
      this.flag = flag;
      this.secondFlag = secondFlag;
   }

   /**
    * The argument order matters: the second argument becomes the first flag of the handler.
    */
   public static View.OnClickListener create(UserProfileTitleBarPresenter presenter, boolean flag, boolean secondFlag) {
      return new DoubleFlagClickListener(presenter, flag, secondFlag);
   }

   @Override
   public void onClick(View view) {
      this.presenter.onRelationButtonClick(this.flag, this.secondFlag, view);
   }
}
