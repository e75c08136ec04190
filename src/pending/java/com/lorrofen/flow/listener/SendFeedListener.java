package com.lorrofen.flow.listener;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.type.FeedPageType;

import java.util.List;

/**
 * Told to send a text (a comment or feed) with its media durations and the friends it mentions.
 */
public interface SendFeedListener {

    void onSendFeed(String requestId, long videoDuration, long audioDuration,
                    List<ItemPrepareSendFeedData.AtFriendInfo> atUsers, int feedSendStatus, FeedPageType pageType);
}
