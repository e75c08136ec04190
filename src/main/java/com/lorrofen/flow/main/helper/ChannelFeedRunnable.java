package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;

/**
 * Defers RecommendChannelDataHelper.saveLoadedFeedCache with a fixed helper and feed data, so it can be
 * posted as a Runnable.
 */
final class ChannelFeedRunnable implements Runnable {
    private final RecommendChannelDataHelper helper;
    private final RecChannelFeedResponse.RecChannelFeedData data;

    private ChannelFeedRunnable(RecommendChannelDataHelper helper, RecChannelFeedResponse.RecChannelFeedData data) {
        this.helper = helper;
        this.data = data;
    }

    public static Runnable of(RecommendChannelDataHelper helper, RecChannelFeedResponse.RecChannelFeedData data) {
        return new ChannelFeedRunnable(helper, data);
    }

    @Override
    public void run() {
        RecommendChannelDataHelper.saveLoadedFeedCache(helper, data);
    }
}
