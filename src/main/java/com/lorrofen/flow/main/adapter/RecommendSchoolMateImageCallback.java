/*
 * Forwards a result string, with the captured holder, to the static
 * RecommendSchoolMateAdapter.loadAvatar.
 */
package com.lorrofen.flow.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.listener.ResultListener;

final class RecommendSchoolMateImageCallback implements ResultListener {

    private final BaseViewHolder holder;

    private RecommendSchoolMateImageCallback(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static ResultListener create(BaseViewHolder holder) {
        return new RecommendSchoolMateImageCallback(holder);
    }

    @Override
    public void onResult(String e) {
        // Only the holder is captured, not an adapter instance, because loadAvatar is called
        // statically.
        RecommendSchoolMateAdapter.loadAvatar(holder, e);
    }
}
