/*
 * Binds the fragment's sendFeedInfo to the screenshot and preview presenters, then restores a
 * previously chosen filter if the fragment was opened from preview. The crop cursor layout is
 * refreshed when the clip info has a filter model whose name differs from the original-picture
 * label. The filter itself is applied only if that model also has a filter image path.
 */
package com.lorrofen.flow.tool.fragment;
import com.lorrofen.flow.tool.mvp.model.FeedVideoEditPreviewModel;
import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.tool.mvp.model.SendFeedInfoWrapper;
import android.text.TextUtils;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;

/**
 * Runnable that holds the fragment so a deferred task, such as a posted one, can call back into
 * it.
 */
final class FeedVideoEditRunnable implements Runnable {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditRunnable(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static Runnable create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditRunnable(feedVideoEditFragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        float maxStrength = 1.0f;
        // Each presenter gets a new wrapper around the same sendFeedInfo, and this happens even
        // when there is no clip info.
        this.fragment.screenShotPresenter.bindData(new SendFeedInfoWrapper(this.fragment.sendFeedInfo));
        this.fragment.previewPresenter.bindData(new FeedVideoEditPreviewModel(this.fragment.sendFeedInfo));
        VideoClipInfoData videoClipInfoData = this.fragment.sendFeedInfo.getVideoClipInfoData();
        if (videoClipInfoData != null) {
            FilterDataResponse.FilterItemModel filterItemModel = videoClipInfoData.getFilterItemModel();
            if (filterItemModel != null && !TextUtils.equals(filterItemModel.getName(),
                    ResourceUtils.getString(R.string.text_origin_picture)) && this.fragment.fromPreview) {
                this.fragment.updateCropCursorLayout();
                if (filterItemModel != null && !TextUtils.isEmpty(filterItemModel.getFilterImagePath())) {
                    float strength = 1.0f;
                    float effect = 100.0f;
                    try {
                        // The effect is read as a percentage, so "80" gives effect 80 and strength
                        // 0.8. Text that fails to parse leaves effect at 100 and strength at 1.0.
                        effect = Float.valueOf(filterItemModel.getEffect());
                        strength = effect / 100.0f;
                    } catch (NumberFormatException ignore) {
                    }
                    // Strength is capped at 1.0, so "150" becomes 1.5 and then 1.0, while the
                    // slider still gets the uncapped 150. Values below zero pass through
                    // unchanged.
                    float filterStrength = !(strength > 1.0f) ? strength : maxStrength;
                    this.fragment.vlogEditManager.setFilter(filterStrength, filterItemModel.getFilterImagePath());
                    this.fragment.filterPresenter.setSelectedFilter(filterItemModel);
                    this.fragment.filterAlphaPresenter.setProgress(effect);
                }
            }
        }
    }
}
