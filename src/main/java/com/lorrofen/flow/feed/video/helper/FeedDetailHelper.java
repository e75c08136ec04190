/*
 * Fetches one feed's detail from the feed service and writes a feed entity into the detail-content
 * row of a shared comment list. loadFeedDetail enqueues the request and hands the response's feed
 * to the caller's callback. updateFeedItem works on the adapter given at construction and
 * refreshes a single row in place.
 */
package com.lorrofen.flow.feed.video.helper;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.userprofile.response.ItemFeedDetailResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailContentModel;

import java.util.List;

public class FeedDetailHelper {

    /**
     * Its rows are read and changed in place by updateFeedItem, so it must already hold data
     * before that call.
     */
    private FeedCommentAdapter adapter;

    public FeedDetailHelper(FeedCommentAdapter adapter) {
        this.adapter = adapter;
    }

    public void loadFeedDetail(String feedId, final Callback2<ItemFeedDataEntity> callback) {
        FlowApplication.getHttpManager().getFeedService().getItemFeedDetailData(feedId)
                .enqueue(new RepeatLoginResponseListener<ItemFeedDetailResponse>() {

                    @Override
                    public void success(ItemFeedDetailResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ItemFeedDetailResponse response) {
                        // Each part is checked, so a null callback, response or data drops the
                        // result and the caller gets no call at all.
                        if (callback != null && response != null && response.getData() != null) {
                            callback.call(response.getData().getFeed());
                        }
                    }
                });
    }

    public void updateFeedItem(ItemFeedDataEntity itemFeedDataEntity) {
        List<BaseCommentDataModel> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            BaseCommentDataModel model = datas.get(i);
            // item type of the feed detail content row
            if (model.getItemType() == 12) {
                ((ItemFeedDetailContentModel) model).setItemFeedData(itemFeedDataEntity);
                // Only row i is redrawn, and the break stops at the first match. If no row has
                // type 12, the entity is ignored.
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
