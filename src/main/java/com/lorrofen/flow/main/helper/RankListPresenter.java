/*
 * Requests the rank list once per loadRankList call and appends each returned entry to the adapter
 * as an ItemRankListModel; a failure leaves the list untouched.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.data.model.rank.response.RankListResponse;
import com.lorrofen.flow.main.adapter.RankListAdapter;
import com.lorrofen.flow.main.mvp.model.ItemRankListModel;

import java.util.List;

public class RankListPresenter {
    private RankListAdapter adapter;

    public RankListPresenter(RankListAdapter adapter) {
        this.adapter = adapter;
    }

    public void loadRankList() {
        FlowApplication.getHttpManager().getSubjectService().getRankListData().enqueue(new com.lorrofen.flow.listener.RepeatLoginResponseListener<RankListResponse>() {
            public void success(RankListResponse result) {
                handleResponse(result);
            }

            @Override
            public void failure(int errorCode) {
            }

            public void handleResponse(RankListResponse result) {
                // Null data is skipped here, and an empty list is skipped in appendRankItems, so
                // neither case triggers an adapter update.
                if (result.getData() != null) {
                    List<ItemStarRankDetailEntity> rankList = result.getData();
                    appendRankItems(rankList);
                }
            }
        });
    }

    private void appendRankItems(List<ItemStarRankDetailEntity> entities) {
        if (!CollectionUtils.isEmpty(entities)) {
            List<ItemRankListModel> targetData = adapter.getData();
            // The old size is the first new position: with 10 rows and 5 entries, the adapter is
            // told of 5 rows inserted at 10. Repeated calls append again rather than replace.
            int itemPositionStart = targetData.size();
            for (ItemStarRankDetailEntity entity : entities) {
                ItemRankListModel model = new ItemRankListModel(entity);
                targetData.add(model);
            }
            adapter.notifyItemRangeInserted(itemPositionStart, targetData.size() - itemPositionStart);
        }
    }
}
