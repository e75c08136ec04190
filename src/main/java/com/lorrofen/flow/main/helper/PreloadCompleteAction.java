/*
 * Callback run when image preloading completes. It ignores its argument and posts a
 * UserListDispatchRunnable for the same presenter and card page with a 500 ms delay. The cards
 * therefore reach the listener half a second after preloading ends.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse.LookFriendsCardData;

import rx.functions.Action1;

final class PreloadCompleteAction implements Action1 {

    private final LookForFriendsPresenter presenter;

    private final LookFriendsCardData cardData;

    private PreloadCompleteAction(LookForFriendsPresenter presenter, LookFriendsCardData cardData) {
        this.presenter = presenter;
        this.cardData = cardData;
    }

    public static Action1 create(LookForFriendsPresenter presenter, LookFriendsCardData cardData) {
        return new PreloadCompleteAction(presenter, cardData);
    }

    @Override
    public void call(Object data) {
        ThreadUtils2.postDelayed(UserListDispatchRunnable.create(presenter, cardData), 500L);
    }
}
