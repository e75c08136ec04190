package com.lorrofen.flow.login.helper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.data.model.login.response.RegisterGuideResponse;
import com.lorrofen.flow.listener.ResultListener;

/**
 * Carries the holder and view id through the asynchronous URL lookup.
 */
final class GuideImageCallback implements ResultListener {

    private final BaseViewHolder holder;
    /**
     * This holds the target view id, not an adapter position.
     */
    private final int position;
    private final RegisterGuideResponse.ResultData photoData;

    private GuideImageCallback(BaseViewHolder holder, int position, RegisterGuideResponse.ResultData photoData) {
        this.holder = holder;
        this.position = position;
        this.photoData = photoData;
    }

    public static ResultListener create(BaseViewHolder holder, int position, RegisterGuideResponse.ResultData photoData) {
        return new GuideImageCallback(holder, position, photoData);
    }

    @Override
    public void onResult(String s) {
        RegisterGuidePreviewHelper.GuidePreviewAdapter.showLoadedImage(holder, position, photoData, s);
    }
}
