/*
 * Undoes rotation edits when the reset button is tapped. It stores the crop view's current rotate
 * data into the edit data and rebuilds the crop view through initCropView. It also marks a reset
 * as pending so that ApplyCropRunnable keeps the chosen ratio.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.tool.data.FeedPictureEditData;
import com.yalantis.ucrop.view.CropForkState;

final class ResetRotateClickListener implements View.OnClickListener {
    private final EditPictureAngleRatioPresenter presenter;
    private final FeedPictureEditData data;

    private ResetRotateClickListener(EditPictureAngleRatioPresenter presenter, FeedPictureEditData data) {
        this.presenter = presenter;
        this.data = data;
    }

    public static View.OnClickListener create(EditPictureAngleRatioPresenter presenter, FeedPictureEditData data) {
        return new ResetRotateClickListener(presenter,data);
    }

    @Override
    public void onClick(View v) {
        presenter.view.getImageResetRotate().setVisibility(View.INVISIBLE);
        // Only the rotate part of the edit data is replaced; the scale and translate data are kept
        // as they were.
        FeedPictureEditData.EditPictureRotateData editPictureRotateData=data.getPictureRotateData();
        editPictureRotateData.setRotateData(CropForkState.getRotateData(presenter.view.getUcropView().getCropImageView()));
        data.setPictureRotateData(editPictureRotateData);
        // This rebuild reapplies the edit data and registers the button and wheel listeners again.
        presenter.initCropView();
        // Set after the rebuild, so the next ApplyCropRunnable skips the forced 3:4 unless the
        // chosen ratio is 0.
        presenter.resetPending=true;
        presenter.view.getUcropView().getCropImageView().setTargetAspectRatio(presenter.targetAspectRatio);
    }
}
