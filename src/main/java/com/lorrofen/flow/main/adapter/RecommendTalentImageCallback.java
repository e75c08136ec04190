/*
 * Hands a result string and the captured view holder to the static
 * RecommendTalentAdapter.loadAvatar.
 */
package com.lorrofen.flow.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.listener.ResultListener;

final class RecommendTalentImageCallback implements ResultListener {

    private final BaseViewHolder holder;

    private RecommendTalentImageCallback(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static ResultListener create(BaseViewHolder holder) {
        return new RecommendTalentImageCallback(holder);
    }

    @Override
    public void onResult(String e) {
        // No adapter instance is held, only the holder, because loadAvatar is a static method.
        RecommendTalentAdapter.loadAvatar(holder, e);
    }
}
