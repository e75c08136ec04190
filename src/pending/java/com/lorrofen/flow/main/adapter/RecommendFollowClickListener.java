/*
 * Reports a follow click for a recommended user to the adapter's followCallback, together with the
 * row's position.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

final class RecommendFollowClickListener implements View.OnClickListener {

    private final RecommendFollowAdapter adapter;

    private final RecommendFollowResponse.Result.ListBean bean;

    private final BaseViewHolder holder;

    private RecommendFollowClickListener(RecommendFollowAdapter adapter, RecommendFollowResponse.Result.ListBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    public static View.OnClickListener create(RecommendFollowAdapter adapter, RecommendFollowResponse.Result.ListBean bean, BaseViewHolder holder) {
        return new RecommendFollowClickListener(adapter, bean, holder);
    }

    @Override
    public void onClick(View view) {
        // followCallback is read at click time, so it may be set or cleared after binding. With
        // none set, the click does nothing.
        if (adapter.followCallback != null) {
            // The position is computed through getRealPosition from the holder when the click
            // happens, not stored at bind time.
            adapter.followCallback.call(bean, adapter.getRealPosition(holder));
        }
    }
}
