/*
 * Delayed task that hands the preloaded page's user list to the presenter's cardListener through
 * onCardsLoaded.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse.LookFriendsCardData;

final class UserListDispatchRunnable implements Runnable {

    private final LookForFriendsPresenter presenter;
    private final LookFriendsCardData cardData;

    private UserListDispatchRunnable(LookForFriendsPresenter presenter, LookFriendsCardData cardData) {
        this.presenter = presenter;
        this.cardData = cardData;
    }

    public static Runnable create(LookForFriendsPresenter presenter, LookFriendsCardData cardData) {
        return new UserListDispatchRunnable(presenter, cardData);
    }

    @Override
    public void run() {
        // cardListener is read when the task runs, not when it was posted. A listener replaced
        // during the 500 ms delay is the one that receives the cards.
        presenter.cardListener.onCardsLoaded(cardData.getUserList());
    }
}
