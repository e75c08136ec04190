/*
 * Reports a click on a recommended user's row to the adapter's itemCallback, with the bean and the
 * row's position.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

final class RecommendFollowHolderClickListener implements View.OnClickListener {

    private final RecommendFollowAdapter adapter;

    private final RecommendFollowResponse.Result.ListBean bean;

    private final BaseViewHolder holder;

    private RecommendFollowHolderClickListener(RecommendFollowAdapter adapter, RecommendFollowResponse.Result.ListBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    public static View.OnClickListener create(RecommendFollowAdapter adapter, RecommendFollowResponse.Result.ListBean bean, BaseViewHolder holder) {
        return new RecommendFollowHolderClickListener(adapter, bean, holder);
    }

    @Override
    public void onClick(View view) {
        // itemCallback is checked on each click, not at creation, so a callback set later still
        // receives clicks. If it is null the click is dropped.
        if (adapter.itemCallback != null) {
            // The holder is kept so the position can be taken through getRealPosition at click
            // time rather than fixed when bound.
            adapter.itemCallback.call(bean, adapter.getRealPosition(holder));
        }
    }
}
