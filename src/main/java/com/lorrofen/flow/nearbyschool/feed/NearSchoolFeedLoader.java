/*
 * Builds near-school feed rows onto the adapter's current data list, or an empty list when that is
 * null; the append flag and incoming entities are not used.
 */
package com.lorrofen.flow.nearbyschool.feed;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;

import java.util.List;

public class NearSchoolFeedLoader extends FeedLoader {

    @Override
    protected List<FeedDataModel> buildFeedModels(boolean append, List<ItemFeedDataEntity> itemFeedDataEntities, FeedDetailListAdapter adapter) {
        return CollectionUtils.nullToEmpty(adapter.getData());
    }
}
