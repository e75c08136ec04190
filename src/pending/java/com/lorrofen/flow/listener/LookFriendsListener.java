package com.lorrofen.flow.listener;

import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse;

import java.util.List;

/**
 * Follows the loading of the friend cards.
 */
public interface LookFriendsListener {

    void onLoadStart();

    void onCardsLoaded(List<LookFriendsCardResponse.ItemCardData> cards);

    void onLoadFailed();

    void onLoadComplete();
}
