/*
 * Topic row in a simple-cell list, tagged ITEM_TOPIC, pairing a topic with a search key string.
 * Both are read-only after construction.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.userprofile.mvp.model.ItemSimpleCellBaseModel;

import lombok.Getter;

@Getter
public class MoreTopicListItemModel extends ItemSimpleCellBaseModel {

    private String searchKey;
    private RecChannelFeedResponse.RecoTopic topic;

    public MoreTopicListItemModel(String searchKey, RecChannelFeedResponse.RecoTopic topic) {
        super(SimpleItemType.ITEM_TOPIC);
        this.searchKey = searchKey;
        this.topic = topic;
    }
}
