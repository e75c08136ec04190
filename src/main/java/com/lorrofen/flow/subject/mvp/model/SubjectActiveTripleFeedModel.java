/*
 * Triple-style feed row model, tagged STYLE_TRIPLE_FEED. SubjectActiveTripleFeedPresenter reads
 * the first three entries of dataEntityList into its cells and passes allFeedList to
 * openSubjectDetail.
 */
package com.lorrofen.flow.subject.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;

import java.util.List;

/**
 * Model for Subject Active Triple Feed
 *
 */

public class SubjectActiveTripleFeedModel extends FeedDataModel {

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

    public SubjectActiveTripleFeedModel(List<ItemFeedDataEntity> dataEntityList, List<ItemFeedDataEntity> allFeedList) {
        super(FeedDataType.STYLE_TRIPLE_FEED);
        this.dataEntityList = dataEntityList;
        this.allFeedList = allFeedList;
    }
}
