/*
 * Turns the image by 90 degrees, records the step in the crop view's running total, and snaps the
 * image back to cover the crop area.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

import com.yalantis.ucrop.view.CropForkState;

final class Rotate90ClickListener implements View.OnClickListener {
    private final EditPictureAngleRatioPresenter presenter;

    private Rotate90ClickListener(EditPictureAngleRatioPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(EditPictureAngleRatioPresenter presenter) {
        return new Rotate90ClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        // The total is updated before the rotation, so later calls to updateRotateValue subtract
        // the new 90-degree total.
        CropForkState.setTotalRotate90Angle(presenter.view.getUcropView().getCropImageView());
        presenter.view.getUcropView().getCropImageView().postRotate(90);
        presenter.view.getUcropView().getCropImageView().setImageToWrapCropBounds();
    }
}
