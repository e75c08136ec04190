package com.lorrofen.flow.tool.mvp.presenter;

import android.graphics.RectF;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.tool.mvp.view.EditFeedPictureAngleRatioView;

/**
 * Runs after the image loads and settles the crop ratio and the crop rect.
 */
final class ApplyCropRunnable implements Runnable {
    private final CropTransformListener listener;

    private ApplyCropRunnable(CropTransformListener listener) {
        this.listener = listener;
    }

    public static Runnable create(CropTransformListener listener) {
        return new ApplyCropRunnable(listener);
    }

    @Override
    public void run() {
        EditPictureAngleRatioPresenter presenter = listener.presenter;
        //长宽比小于3:4，使用3:4,且清空之前裁剪的区域
        if ((float) presenter.imageWidth / presenter.imageHeight < 0.75F && (!presenter.resetPending || presenter.targetAspectRatio == 0)) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_ratio_value_max_34));
            ((EditFeedPictureAngleRatioView) presenter. view).getUcropView().getCropImageView().setTargetAspectRatio(0.75F);
            ((EditFeedPictureAngleRatioView) presenter.view).getUcropView().getCropImageView().setCropRect(new RectF(0, 0, presenter.previewWidth, presenter.previewHeight));
        } else {
            ((EditFeedPictureAngleRatioView) presenter.view).getUcropView().getCropImageView().setTargetAspectRatio(presenter.targetAspectRatio);
            ((EditFeedPictureAngleRatioView) presenter.view).getUcropView().getCropImageView().setCropRect(new RectF(0, 0, ((EditFeedPictureAngleRatioView) presenter.view).getUcropView().getWidth(), ((EditFeedPictureAngleRatioView) presenter.view).getUcropView().getHeight()));
            // Cleared only on this path, so a pending reset stays in place through a forced 3:4
            // pass.
            presenter.resetPending = false;

        }
    }
}
