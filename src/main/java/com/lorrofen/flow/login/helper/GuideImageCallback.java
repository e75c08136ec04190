/*
 * Carries one image request of the guide preview across the asynchronous URL lookup. It keeps the
 * holder, the image view id and the photo data, and when the URL arrives it passes all four to
 * GuidePreviewAdapter.showLoadedImage.
 */
package com.lorrofen.flow.login.helper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.data.model.login.response.RegisterGuideResponse;
import com.lorrofen.flow.listener.ResultListener;

final class GuideImageCallback implements ResultListener {

    private final BaseViewHolder holder;
    private final int viewId;
    private final RegisterGuideResponse.ResultData photoData;

    private GuideImageCallback(BaseViewHolder holder, int viewId, RegisterGuideResponse.ResultData photoData) {
        this.holder = holder;
        this.viewId = viewId;
        this.photoData = photoData;
    }

    /**
     * Each call builds a new callback, one per image slot being loaded.
     */
    public static ResultListener create(BaseViewHolder holder, int viewId, RegisterGuideResponse.ResultData photoData) {
        return new GuideImageCallback(holder, viewId, photoData);
    }

    @Override
    public void onResult(String url) {
        RegisterGuidePreviewHelper.GuidePreviewAdapter.showLoadedImage(holder, viewId, photoData, url);
    }
}
