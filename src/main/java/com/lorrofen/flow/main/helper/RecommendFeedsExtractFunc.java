/*
 * Stateless shared Rx mapping that returns a FeedData item's feeds list; loadFeedModels uses it
 * for every page type other than main double video.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;

import rx.functions.Func1;

final class RecommendFeedsExtractFunc implements Func1 {
    private static final RecommendFeedsExtractFunc INSTANCE = new RecommendFeedsExtractFunc();

    private RecommendFeedsExtractFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((RecChannelFeedResponse.FeedData) o).getFeeds();
    }
}
