/*
 * Rx flat-map function that turns one user card into a stream of its feed items. This lets
 * preloadCardImages emit feeds one at a time, in card order. It keeps no state, so one shared
 * instance serves every call.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse.ItemCardData;

import rx.Observable;
import rx.functions.Func1;

final class FeedListExtractor implements Func1 {

    private static final FeedListExtractor INSTANCE = new FeedListExtractor();

    private FeedListExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object data) {
        ItemCardData cardData = (ItemCardData) data;
        return Observable.from(cardData.getFeedList());
    }
}
