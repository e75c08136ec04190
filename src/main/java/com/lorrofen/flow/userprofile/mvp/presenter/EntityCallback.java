/*
 * Rx action that, for each emitted item, calls UserProfileTitleBarPresenter.openChat with the user
 * entity and the position fixed at creation.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import rx.functions.Action1;

final class EntityCallback implements Action1 {
   private final UserProfileTitleBarPresenter presenter;
   private final UserInfoDataEntity entity;
   private final int position;


   private EntityCallback(UserProfileTitleBarPresenter presenter, UserInfoDataEntity entity, int position) {
      this.presenter = presenter;
      this.entity = entity;
      this.position = position;
   }

   public static Action1 create(UserProfileTitleBarPresenter presenter, UserInfoDataEntity entity, int position) {
      return new EntityCallback(presenter, entity, position);
   }

   @Override
   public void call(Object value) {
      // The item is cast to Void, which can only hold null, so the arrival matters and the value
      // does not; an item of any other type throws ClassCastException.
      this.presenter.openChat(this.entity, this.position, (Void) value);
   }
}
