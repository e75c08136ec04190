/*
 * Supplies the base list for new all-school feed rows: the adapter's data, or an empty list when
 * it is null, ignoring the append flag and entities.
 */
package com.lorrofen.flow.nearbyschool.feed;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;

import java.util.List;

public class AllSchoolFeedLoader extends FeedLoader {


    @Override
    protected List<FeedDataModel> buildFeedModels(boolean append, List<ItemFeedDataEntity> itemFeedDataEntities, FeedDetailListAdapter adapter) {
        return CollectionUtils.nullToEmpty(adapter.getData());
    }
}
