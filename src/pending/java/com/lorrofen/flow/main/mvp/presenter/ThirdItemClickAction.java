/*
 * Rx Action1 that keeps the presenter given to create. On each call it casts the received value to
 * Void and passes both to LookFriendsCardPresenter.access$11200.
 */
package com.lorrofen.flow.main.mvp.presenter;

final class ThirdItemClickAction implements rx.functions.Action1 {
   private final LookFriendsCardPresenter presenter;

   private ThirdItemClickAction(final LookFriendsCardPresenter presenter) {
      this.presenter = presenter;
   }

   public static rx.functions.Action1 create(LookFriendsCardPresenter presenter) {
      return new ThirdItemClickAction(presenter);
   }

   @Override
   public void call(Object object) {
      LookFriendsCardPresenter.access$11200(this.presenter, (Void)object);
   }
}
