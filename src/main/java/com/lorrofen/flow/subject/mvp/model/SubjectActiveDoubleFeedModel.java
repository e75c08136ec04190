/*
 * Double-style feed row model. It tags itself STYLE_DOUBLE_FEED through FeedDataModel and keeps
 * two lists exactly as given, without copying them: the entities for this row and the full feed
 * list.
 */
package com.lorrofen.flow.subject.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;

import java.util.List;

/**
 * Model for Subject Active Double Feed
 *
 */

public class SubjectActiveDoubleFeedModel extends FeedDataModel {

    /**
     * Entities shown in this row only.
     */
    private List<ItemFeedDataEntity> dataEntityList;
    /**
     * The whole feed this row was cut from.
     */
    private List<ItemFeedDataEntity> allFeedList;

    public List<ItemFeedDataEntity> getDataEntityList() {
        return dataEntityList;
    }

    public List<ItemFeedDataEntity> getAllFeedList() {
        return allFeedList;
    }

    public SubjectActiveDoubleFeedModel(List<ItemFeedDataEntity> dataEntityList, List<ItemFeedDataEntity> allFeedList) {
        super(FeedDataType.STYLE_DOUBLE_FEED);
        this.dataEntityList = dataEntityList;
        this.allFeedList = allFeedList;
    }
}
