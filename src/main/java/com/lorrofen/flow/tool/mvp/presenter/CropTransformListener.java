/*
 * Receives crop view load and transform events for the presenter. A finished load schedules
 * ApplyCropRunnable 100 ms later, and each rotation refreshes the displayed angle.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.support.annotation.NonNull;

import com.lorrofen.flow.common.ThreadUtils2;
import com.yalantis.ucrop.view.TransformImageView;

class CropTransformListener implements TransformImageView.TransformImageListener {
    /**
     * Package-visible so ApplyCropRunnable can reach the presenter through this listener.
     */
    final EditPictureAngleRatioPresenter presenter;

    CropTransformListener(EditPictureAngleRatioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadComplete() {
        // The 100 ms delay runs the crop setup after this callback returns, not inline.
        ThreadUtils2.postDelayed(ApplyCropRunnable.create(this),100L);
    }

    @Override
    public void onLoadFailure(@NonNull Exception e) {

    }

    @Override
    public void onRotate(float currentAngle) {
        presenter.updateRotateValue(currentAngle);
    }

    @Override
    public void onScale(float currentScale) {

    }
}
