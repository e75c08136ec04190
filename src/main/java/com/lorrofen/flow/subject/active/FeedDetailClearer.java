/*
 * Strips every non-title row from a FeedDetailListAdapter's live list and tells the adapter which
 * range was removed.
 */
package com.lorrofen.flow.subject.active;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;

import java.util.Iterator;
import java.util.List;

/**
 * 清除adapter中的集合除了FEED_SUBJECT_TITLE以外的所有元素
 */
public class FeedDetailClearer {

    private final FeedDetailListAdapter adapter;

    public FeedDetailClearer(FeedDetailListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Expects exactly one title row, at index 0. The removed count is the original size minus 1,
     * reported from position 1; e.g. 8 rows gives notifyItemRangeRemoved(1, 7).
     */
    public void clearNonTitleFeeds() {
        List<FeedDataModel> data = adapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // Captured before removal, because the list is changed in place.
        final int accumulatedRemovals = getInitialReferenceCount(data);
        removeOtherThanTitle(data);
        int detailLength = accumulatedRemovals - getCurrentUseCount();
        adapter.notifyItemRangeRemoved(1, detailLength);
    }

    private int getInitialReferenceCount(List<FeedDataModel> data) {
        return data.size();
    }

    private void removeOtherThanTitle(List<FeedDataModel> data) {
        for (Iterator<FeedDataModel> iter = data.iterator(); iter.hasNext();) {

            if (iter.next().getFeedDataType() != FeedDataModel.FeedDataType.FEED_SUBJECT_TITLE)
                iter.remove();

        }
    }

    private int getCurrentUseCount() {
        return 1;
    }

}
