/*
 * Binds the seven views that TakePictureFragment declares with @Bind. bind looks each id up in
 * source, requires it to exist and stores it on target, and unbind nulls all seven. Five of the
 * results go through castView to reach their typed fields.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class TakePictureFragment$$ViewBinder<T extends TakePictureFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.cameraView = finder.castView((View) finder.findRequiredView(source, R.id.camera_view, "field 'cameraView'"), R.id.camera_view, "field 'cameraView'");
        target.imageFlashLight = finder.castView((View) finder.findRequiredView(source, R.id.image_flash_light, "field 'imageFlashLight'"), R.id.image_flash_light, "field 'imageFlashLight'");
        target.imageTakePhoto = finder.castView((View) finder.findRequiredView(source, R.id.image_take_photo, "field 'imageTakePhoto'"), R.id.image_take_photo, "field 'imageTakePhoto'");
        target.imageChangeCamera = finder.castView((View) finder.findRequiredView(source, R.id.image_change_camera, "field 'imageChangeCamera'"), R.id.image_change_camera, "field 'imageChangeCamera'");
        // viewFocusBox and imageCaptureBlur are plain View fields, so the found view is assigned
        // without castView.
        target.viewFocusBox = (View) finder.findRequiredView(source, R.id.view_focus_box, "field 'viewFocusBox'");
        target.imageCaptureBlur = (View) finder.findRequiredView(source, R.id.image_capture_blur, "field 'imageCaptureBlur'");
        target.layoutCameraView = finder.castView((View) finder.findRequiredView(source, R.id.frameLayout_camera_view, "field 'layoutCameraView'"), R.id.frameLayout_camera_view, "field 'layoutCameraView'");
    }

    @Override
    public void unbind(T target) {
        target.cameraView = null;
        target.imageFlashLight = null;
        target.imageTakePhoto = null;
        target.imageChangeCamera = null;
        target.viewFocusBox = null;
        target.imageCaptureBlur = null;
        target.layoutCameraView = null;
    }
}
