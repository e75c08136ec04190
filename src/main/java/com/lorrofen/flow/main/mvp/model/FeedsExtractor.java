/*
 * Stateless RxJava function that casts its input to RecChannelFeedResponse.FeedData and returns
 * that object's feeds; every caller shares one instance, and input of any other type fails with
 * ClassCastException.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;

/**
 *
 * 返回实际的数据
 */

final class FeedsExtractor implements rx.functions.Func1 {

    private FeedsExtractor() {
    }

    private static final FeedsExtractor INSTANCE = new FeedsExtractor();

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((RecChannelFeedResponse.FeedData) o).getFeeds();
    }
}
