package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;

import java.util.List;

/**
 * Defers RecommendChannelDataHelper.saveChannelFeedCache with a fixed channel and list. The list is
 * stored by reference, so later changes to it are seen when this runs.
 */
final class ChannelListRunnable implements Runnable {
    private final RecommendChannelDataHelper helper;
    private final RecChannelsResponse.Channel channel;
    private final List channelList;

    private ChannelListRunnable(RecommendChannelDataHelper helper, RecChannelsResponse.Channel channel, List channelList) {
        this.helper = helper;
        this.channel = channel;
        this.channelList = channelList;
    }

    public static Runnable of(RecommendChannelDataHelper helper, RecChannelsResponse.Channel channel, List channelList) {
        return new ChannelListRunnable(helper, channel, channelList);
    }

    @Override
    public void run() {
        RecommendChannelDataHelper.saveChannelFeedCache(helper, channel, channelList);
    }
}
