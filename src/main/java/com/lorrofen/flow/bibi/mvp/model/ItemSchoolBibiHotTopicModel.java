/*
 * Wraps a list of topics as a single row of the mixed bibi list, tagged ITEM_BIBI_TOPIC. The list
 * is kept as passed, not copied.
 */
package com.lorrofen.flow.bibi.mvp.model;

import com.lorrofen.flow.data.model.bibi.common.BibiTopic;

import java.util.List;

public class ItemSchoolBibiHotTopicModel extends SchoolBibiListModel {

    private List<BibiTopic> topicList;

    public List<BibiTopic> getTopicList() {
        return topicList;
    }

    public ItemSchoolBibiHotTopicModel(List<BibiTopic> topicList) {
        super(ItemBibiType.ITEM_BIBI_TOPIC);
        this.topicList = topicList;
    }
}
