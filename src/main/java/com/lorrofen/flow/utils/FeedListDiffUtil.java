/*
 * Supplies DiffUtil with an old and a new feed list so it can work out the updates between them. A
 * null list counts as zero items. Two items are the same entry when both are non-null and their
 * user IDs match. Their contents count as unchanged when their user names are equal. DiffUtil
 * checks contents only for pairs that areItemsTheSame accepted.
 */
package com.lorrofen.flow.utils;

import android.support.v7.util.DiffUtil;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

import java.util.List;

public class FeedListDiffUtil extends DiffUtil.Callback {
    private List<RecommendFollowResponse.Result.ListBean> oldList;
    private List<RecommendFollowResponse.Result.ListBean> newList;
    public FeedListDiffUtil(List<RecommendFollowResponse.Result.ListBean> oldData, List<RecommendFollowResponse.Result.ListBean> newData) {
        this.oldList = oldData;
        this.newList = newData;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // When either list is judged empty by ObjectUtils.isEmpty2, no pair matches, so every old
        // item is reported as removed and every new one as inserted.
        if (ObjectUtils.isEmpty2(oldList) || ObjectUtils.isEmpty2(newList)) {
            return false;
        }
        RecommendFollowResponse.Result.ListBean o = oldList.get(oldItemPosition);
        RecommendFollowResponse.Result.ListBean n = newList.get(newItemPosition);
        // A null entry on either side never matches any other entry.
        return o != null && n != null && (o.getUserId() == n.getUserId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if(ObjectUtils.isEmpty2(oldList) || ObjectUtils.isEmpty2(newList)) {
            return false;
        }
        RecommendFollowResponse.Result.ListBean o = oldList.get(oldItemPosition);
        RecommendFollowResponse.Result.ListBean n = newList.get(newItemPosition);
        return o.getUserName().equals(n.getUserName());
    }
}
