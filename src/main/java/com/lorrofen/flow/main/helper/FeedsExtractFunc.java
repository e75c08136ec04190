/*
 * Stateless Rx mapping, shared through one instance, that turns a FeedData item into its feeds
 * list; the main double video branch of loadFeedModels uses it.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;

import rx.functions.Func1;

final class FeedsExtractFunc implements Func1 {
    private static final FeedsExtractFunc INSTANCE = new FeedsExtractFunc();

    private FeedsExtractFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((RecChannelFeedResponse.FeedData) o).getFeeds();
    }
}
