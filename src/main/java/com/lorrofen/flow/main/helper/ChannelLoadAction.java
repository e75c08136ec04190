package com.lorrofen.flow.main.helper;

import java.util.List;

/**
 * Binds a position and channel list to RecommendChannelDataHelper.saveFeedAfterClear for an Rx stream
 * that emits Void.
 */
final class ChannelLoadAction implements rx.functions.Action1 {
    private final int position;
    private final List channelList;

    private ChannelLoadAction(int position, List channelList) {
        this.position = position;
        this.channelList = channelList;
    }

    public static rx.functions.Action1 of(int position, List channelList) {
        return new ChannelLoadAction(position, channelList);
    }

    @Override
    public void call(Object o) {
        RecommendChannelDataHelper.saveFeedAfterClear(position, channelList, (Void) o);
    }
}
