/*
 * Runs once the crop image has loaded and sets the crop view's target ratio and crop rectangle
 * from the presenter's shared fields. Images narrower than 3:4 are forced to 3:4, unless a reset
 * is pending with a nonzero target ratio.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.graphics.RectF;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;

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
        // The presenter's package-visible fields are read directly. These are the image size from
        // MediaSizeCallback, the preview size from bind, and the ratio and reset flag.
        EditPictureAngleRatioPresenter presenter = listener.presenter;
        //长宽比小于3:4，使用3:4,且清空之前裁剪的区域
        if ((float) presenter.imageWidth / presenter.imageHeight < 0.75F && (!presenter.resetPending || presenter.targetAspectRatio == 0)) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_ratio_value_max_34));
            // Example: a 600x1000 image gives 0.6, below 0.75, so the view gets ratio 0.75 and a
            // rectangle of the full 3:4 preview size.
            presenter.view.getUcropView().getCropImageView().setTargetAspectRatio(0.75F);
            presenter.view.getUcropView().getCropImageView().setCropRect(new RectF(0, 0, presenter.previewWidth, presenter.previewHeight));
        } else {
            // The chosen ratio is applied, and the rectangle takes the crop view's current
            // laid-out size rather than the preview size.
            presenter.view.getUcropView().getCropImageView().setTargetAspectRatio(presenter.targetAspectRatio);
            presenter.view.getUcropView().getCropImageView().setCropRect(new RectF(0, 0, presenter.view.getUcropView().getWidth(), presenter.view.getUcropView().getHeight()));
            // The flag is cleared only in this branch.
            presenter.resetPending = false;

        }
    }
}
