/*
 * Lets UserProfileTitleBarPresenter attach a relation-button handler whose two flags are decided
 * when the button is set up, not read again when it is clicked.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

/**
 * Click listener that carries two booleans fixed at creation and passes both with the view to
 * UserProfileTitleBarPresenter.
 */
final class DoubleFlagClickListener implements View.OnClickListener {
   private final UserProfileTitleBarPresenter presenter;
   private final boolean isSelf;
   /**
    * Both flags are snapshots: if the relation changes later, this listener keeps passing the old
    * values until a new listener replaces it.
    */
   private final boolean needFollow;

   private DoubleFlagClickListener(UserProfileTitleBarPresenter presenter, boolean isSelf, boolean needFollow) {
      this.presenter = presenter;
      this.isSelf = isSelf;
      this.needFollow = needFollow;
   }

   public static View.OnClickListener create(UserProfileTitleBarPresenter presenter, boolean isSelf, boolean needFollow) {
      return new DoubleFlagClickListener(presenter, isSelf, needFollow);
   }

   @Override
   public void onClick(View view) {
      this.presenter.onRelationButtonClick(this.isSelf, this.needFollow, view);
   }
}
