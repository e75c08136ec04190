/*
 * Receives the loaded picture size and sizes the crop container and crop rectangle to match. It
 * stores the size on the presenter, where ApplyCropRunnable and the ratio buttons read it later.
 * Landscape or square images keep the preview width and take a height from the aspect ratio.
 * Taller images fill the full 3:4 preview, and ones narrower than 3:4 are locked to 3:4.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.graphics.RectF;

import com.lorrofen.flow.data.model.tool.MediaSizeInfo;

import rx.functions.Action1;

final class MediaSizeCallback implements Action1 {
    private final EditPictureAngleRatioPresenter presenter;
    /**
     * EXIF rotation in degrees, as read by loadPreviewPicture.
     */
    private final int rotation;
    private final int width;
    private final int height;

    private MediaSizeCallback(EditPictureAngleRatioPresenter presenter, int rotation, int width, int height) {
        this.presenter = presenter;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
    }

    public static Action1 create(EditPictureAngleRatioPresenter presenter, int rotation, int width, int height) {
        return new MediaSizeCallback(presenter, rotation, width, height);
    }

    @Override
    public void call(Object object) {
        // The argument is assumed to be a MediaSizeInfo, and the cast fails otherwise.
        MediaSizeInfo mediaSizeInfo = (MediaSizeInfo) object;
        presenter.imageWidth = mediaSizeInfo.getWidth();
        presenter.imageHeight = mediaSizeInfo.getHeight();
        int realContainerHeight;
        int realContainerWidth = width;
        //横图
        if (presenter.imageWidth >= presenter.imageHeight) {
            if (rotation == 90 || rotation == 270) {
                // An EXIF rotation of 90 or 270 swaps the sides. For example, a 4000x3000 image with a
                // width of 300 gives a height of 400.
                realContainerHeight = (int) ((float) presenter.imageWidth / (float) presenter.imageHeight * width);
            } else {
                // Example: a 4000x3000 image with width 300 gives 3000 / 4000 * 300 = 225.
                realContainerHeight = (int) ((float) presenter.imageHeight / (float) presenter.imageWidth * width);
            }
            presenter.view.getLayoutUcropViewContainer().getLayoutParams().height = realContainerHeight;
            presenter.view.getLayoutUcropViewContainer().getLayoutParams().width = realContainerWidth;
            presenter.view.getUcropView().getCropImageView().setCropRect(new RectF(0, 0, realContainerWidth, realContainerHeight));
        } else {
            // For portrait images the EXIF rotation is not consulted, and the container takes the
            // full preview size.
            presenter.view.getLayoutUcropViewContainer().getLayoutParams().width = width;
            presenter.view.getLayoutUcropViewContainer().getLayoutParams().height = height;
            presenter.view.getUcropView().getCropImageView().setCropRect(new RectF(0, 0, width, height));

            // Example: 600x1000 gives 0.6, so the crop is locked to 3:4 and the rectangle is set
            // again after the ratio change.
            if ((float) presenter.imageWidth / presenter.imageHeight < 0.75F) {
                presenter.view.getUcropView().getCropImageView().setTargetAspectRatio(0.75F);
                presenter.view.getUcropView().getCropImageView().setCropRect(new RectF(0, 0, width, height));
            }
        }
    }
}
