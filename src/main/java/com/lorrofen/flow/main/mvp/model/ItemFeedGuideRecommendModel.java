/*
 * Feed row of type FEED_GUIDE_RECOMMEND that holds recommended-channel feed data and a
 * force-refresh flag, and builds register-guide grid items from them on demand. getDataList maps
 * each FeedData through FeedsExtractor and ListToObservable into a flat list of feed entities. It
 * then tags those entities in repeating groups of three as type 1, type 1, type 2. createDataList
 * packs consecutive type-1 entries in pairs and each type-2 entry alone, and every entry carries
 * only the photo picked by FeedViewUtils.getCurrentPhoto.
 */
package com.lorrofen.flow.main.mvp.model;

import android.support.annotation.NonNull;

import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.RegisterGuideResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.login.mvp.model.RegisterGuideItem;
import com.lorrofen.flow.login.mvp.model.RegisterGuideTypeOneItem;
import com.lorrofen.flow.login.mvp.model.RegisterGuideTypeTwoItem;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class ItemFeedGuideRecommendModel extends FeedDataModel {

    private final boolean forceRefresh;

    private final List<RecChannelFeedResponse.FeedData> feedDataList;

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public List<RecChannelFeedResponse.FeedData> getFeedDataList() {
        return feedDataList;
    }

    public ItemFeedGuideRecommendModel(boolean forceRefresh, List<RecChannelFeedResponse.FeedData> feedDataList) {
        super(FeedDataType.FEED_GUIDE_RECOMMEND);
        this.forceRefresh = forceRefresh;
        this.feedDataList = feedDataList;
    }

    public List<RegisterGuideItem> getDataList() {
        // Returns null, not an empty list, when feedDataList is empty by ObjectUtils.isEmpty2, so
        // callers must handle null.
        if (ObjectUtils.isEmpty2(feedDataList))
            return null;

        // The subscriber appends into this list, and it is returned as soon as subscribe returns,
        // holding whatever has been added by then.
        final List<RegisterGuideItem> resultList = new LinkedList<>();
        // toList gathers every flattened entity, so onNext receives them all at once as one list.
        Observable.from(feedDataList).map(FeedsExtractor.getInstance()).concatMap(ListToObservable.getInstance()).toList().subscribe(new FlowSubscriber<List<ItemFeedDataEntity>>() {
            @Override
            public void onNext(List<ItemFeedDataEntity> data) {
                appendFeedRows(data);
            }

            public void appendFeedRows(List<ItemFeedDataEntity> feedEntities) {
                final List<RegisterGuideResponse.ResultData> showList = new ArrayList<>();
                // 每三个一组: 前两个为类型1, 第三个为类型2
                int position = 1;
                for (int i = 0; i < feedEntities.size(); i++) {
                    int showType;
                    if (position == 1) {
                        position++;
                        showType = 1;
                    } else if (position == 2) {
                        position++;
                        showType = 1;
                    } else {
                        showType = 2;
                        position = 1;
                    }
                    showList.add(createData(feedEntities.get(i), showType));
                }
                // Each call adds rows after any already in resultList.
                resultList.addAll(createDataList(showList));
            }
        });

        return resultList;
    }

    @NonNull
    private RegisterGuideResponse.ResultData createData(ItemFeedDataEntity itemFeedDataEntity, int type) {
        final RegisterGuideResponse.ResultData data = new RegisterGuideResponse.ResultData();
        data.setShowType(type);
        data.setPhoto(FeedViewUtils.getCurrentPhoto(itemFeedDataEntity));
        return data;
    }

    /**
     * Consumes showList from the front. For types 1, 1, 2, 1 it yields TypeOne(a, b), TypeTwo(c),
     * TypeOne(d), so a trailing unpaired type-1 entry becomes a one-entry TypeOne row.
     */
    private List<RegisterGuideItem> createDataList(List<RegisterGuideResponse.ResultData> showList) {
        final List<RegisterGuideItem> list = new LinkedList<>();
        final LinkedList<RegisterGuideResponse.ResultData> models = new LinkedList<>();
        while (!showList.isEmpty()) {
            // Removing from the front empties the caller's list as the loop runs; the loop ends
            // when that list is empty.
            final RegisterGuideResponse.ResultData item = showList.remove(0);
            if (item.getShowType() == 2) {
                list.add(new RegisterGuideTypeTwoItem(Collections.singletonList(item)));
            } else {
                models.add(item);
                if (models.size() == 2) {
                    // A copy is passed because models is cleared and reused right after.
                    list.add(new RegisterGuideTypeOneItem(new LinkedList<>(models)));
                    models.clear();
                } else if (showList.isEmpty()) {
                    list.add(new RegisterGuideTypeOneItem(new LinkedList<>(models)));
                    models.clear();
                }
            }
        }
        return list;
    }
}
