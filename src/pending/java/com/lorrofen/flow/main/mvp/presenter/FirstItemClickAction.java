/*
 * Rx Action1 that keeps the presenter given to create. On each call it casts the received value to
 * Void and passes both to LookFriendsCardPresenter.access$11000.
 */
package com.lorrofen.flow.main.mvp.presenter;

final class FirstItemClickAction implements rx.functions.Action1 {
   private final LookFriendsCardPresenter presenter;

   private FirstItemClickAction(final LookFriendsCardPresenter presenter) {
      this.presenter = presenter;
   }

   public static rx.functions.Action1 create(LookFriendsCardPresenter presenter) {
      return new FirstItemClickAction(presenter);
   }

   @Override
   public void call(Object object) {
      LookFriendsCardPresenter.access$11000(this.presenter, (Void)object);
   }
}
