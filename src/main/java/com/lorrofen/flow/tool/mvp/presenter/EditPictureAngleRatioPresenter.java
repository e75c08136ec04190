/*
 * Drives a picture editing screen where the user rotates, straightens and picks a crop ratio for
 * one image, then crops it. bind reads the input and output URIs from the model and sizes a 3:4
 * preview. It then starts an asynchronous size load through MediaSizeCallback, builds the ratio
 * buttons and prepares the crop view from any saved edit data. The package-visible fields
 * imageWidth, imageHeight, previewWidth, previewHeight, targetAspectRatio and resetPending are
 * shared state. MediaSizeCallback, ApplyCropRunnable and ResetRotateClickListener read and write
 * them. The complete button crops the image, stores the current rotate, scale and translate state
 * into the edit data, and passes the result URI and data to cropResultCallback.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.CoordinateUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.LoadingDialog2;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.tool.data.FeedPictureEditData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.EditFeedPictureAngleModel;
import com.lorrofen.flow.tool.mvp.view.EditFeedPictureAngleRatioView;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.model.RotateData;
import com.yalantis.ucrop.model.ScaleData;
import com.yalantis.ucrop.model.TranslateData;
import com.yalantis.ucrop.view.CropForkState;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioNotDotTextView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.functions.Action2;

public class EditPictureAngleRatioPresenter extends BasePresenter<EditFeedPictureAngleRatioView, EditFeedPictureAngleModel> {


    /**
     * Package-visible because CancelClickListener calls it directly.
     */
    Callback2<Void> cancelListener;
    private Action2<Uri, FeedPictureEditData> cropResultCallback;
    private Activity activity;
    private Uri inputUri;
    private Uri outputUri;
    private String picturePath;
    /**
     * Original pixel size, filled in by MediaSizeCallback once the size load answers, and 0 until
     * then.
     */
    int imageWidth;
    int imageHeight;
    /**
     * Size of the 3:4 preview box, computed in bind.
     */
    int previewWidth;
    int previewHeight;
    private LoadingDialog2 loadingDialog;
    private List<ViewGroup> aspectRatioViews = new ArrayList<>();
    private EditFeedPictureAngleModel model;
    /**
     * Last ratio picked from the ratio list; 0 is the value the narrow-image checks test against.
     */
    float targetAspectRatio = 0;
    /**
     * Set by ResetRotateClickListener and cleared by ApplyCropRunnable when it applies the chosen
     * ratio.
     */
    boolean resetPending;

    public EditPictureAngleRatioPresenter(EditFeedPictureAngleRatioView view, SendFeedInfoData sendFeedInfoData) {
        super(view);
    }

    public EditPictureAngleRatioPresenter(EditFeedPictureAngleRatioView view) {
        super(view);
    }


    public void setCancelListener(Callback2<Void> cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCropResultCallback(Action2<Uri, FeedPictureEditData> cropResultCallback) {
        this.cropResultCallback = cropResultCallback;
    }

    @Override
    public void bind(EditFeedPictureAngleModel model) {
        // Nothing is set up if the view has no live activity.
        activity = ContextHolder.getActivityFromView(view);
        if (activity != null && !activity.isFinishing()) {
            this.model = model;
            this.inputUri = model.getInputUri();
            this.outputUri = model.getOutputUri();
            this.picturePath = model.getPicturePath();
            // Example: a 1080 px screen at density 3 gives 1080 - 150 = 930 px wide and 930 / 0.75
            // = 1240 px high.
            previewWidth = ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(50);
            previewHeight = (int) (previewWidth / 0.75F);
            // When either URI is missing, the method toasts and finishes the activity before any
            // preview, ratio list or crop view setup happens.
            if (inputUri == null || outputUri == null) {
                ToastUtils.show(R.string.text_edit_picture_fail_tip);
                ActivityLauncher.finishWithMainAnim(activity);

                return;
            }

            // The picture size arrives asynchronously, so imageWidth and imageHeight may still be
            // 0 while the steps below run.
            loadPreviewPicture(picturePath);
            initAspectRatioList();
            //初始化cropView
            initCropView();
        }
    }

    /**
     * Clears the angle and the view's stored crop state, then rebuilds the crop view from the
     * model's saved edit data. ResetRotateClickListener calls this again, and each call registers
     * the button listeners anew through setupCropImage.
     */
    public void initCropView() {
        resetAngle();
        CropForkState.resetCropImageView(view.getUcropView());
        //全部角度均修正到0度为基准
        setupCropImage(inputUri, outputUri, model.getFeedPictureEditData());
    }

    private void setupCropImage(Uri inputUri, Uri outputUri, FeedPictureEditData feedPictureEditData) {
        // Saved transforms and the output size cap go into the crop view before the image URI is
        // set.
        applyEditData(previewWidth, previewHeight,feedPictureEditData);
        try {
            view.getUcropView().setBackgroundResource(R.color.main_bg);
            view.getUcropView().getOverlayView().setCropGridStrokeWidth(ViewUtils.dpToPxFromApp(0.5f));
            view.getUcropView().getCropImageView().setImageToWrapCropBounds();
            view.getUcropView().getCropImageView().setImageUri(inputUri, outputUri);
            view.getUcropView().getCropImageView().setRotateEnabled(false);
            view.getUcropView().getCropImageView().setTargetAspectRatio(targetAspectRatio);
            // A crop rectangle is set here only once the view has been laid out; otherwise
            // ApplyCropRunnable sets it after the load completes.
            if (view.getUcropView().getWidth() > 0) {
                view.getUcropView().getCropImageView().setCropRect(new RectF(0, 0, view.getUcropView().getWidth(), view.getUcropView().getHeight()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.text_edit_picture_fail_tip);
            ActivityLauncher.finishWithMainAnim(activity);
        }
        bindActions(feedPictureEditData);
    }

    /**
     * 重置角度
     */
    public void resetAngle() {
        if (view.getUcropView() != null) {
            CropForkState.clearAngleToInit(view.getUcropView().getCropImageView());
        }
    }

    private void bindActions(final FeedPictureEditData editData) {
        // Cancel is routed to the cancelListener set through setCancelListener.
        view.getTextCancelButton().setOnClickListener(CancelClickListener.create(this));

        // throttleFirst lets through only the first click in each one-second window.
        RxView.clicks(view.getTextCompleteButton()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                showLoading(ResourceUtils.getString(R.string.text_picture_disposing));
                // The crop is saved as PNG at quality 100, and the loading dialog stays up until
                // one of the two callbacks hides it.
                view.getUcropView().getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(@NonNull Uri uri, int imageWidth, int imageHeight) {
                        hideLoading();
                        FeedPictureEditData.EditPictureRotateData pictureRotateData = editData.getPictureRotateData();
                        // The view's current rotate, scale and translate state is read and stored
                        // into the edit data's rotate data before the callback receives the URI.
                        RotateData rotateData = (RotateData) CropForkState.getRotateData(view.getUcropView().getCropImageView()).clone();
                        ScaleData scaleData = (ScaleData) CropForkState.getScaleData(view.getUcropView().getCropImageView()).clone();
                        TranslateData translateData = (TranslateData) CropForkState.getTranslateData(view.getUcropView().getCropImageView()).clone();
                        if (rotateData == null || scaleData == null || translateData == null) {
                            return;
                        }
                        pictureRotateData.setRotateData(rotateData);
                        pictureRotateData.setScaleData(scaleData);
                        pictureRotateData.setTranslateData(translateData);
                        editData.setPictureRotateData(pictureRotateData);
                        cropResultCallback.call(uri, editData);
                        // The angle is reset only after the result callback has run.
                        resetAngle();
                    }

                    @Override
                    public void onCropFailure(@NonNull Throwable t) {
                        ToastUtils.show(R.string.text_picture_edit_fail_tip);
                        hideLoading();
                    }
                });
            }
        });

        view.getImageResetRotate().setOnClickListener(ResetRotateClickListener.create(this,editData));

        view.getImageRotate90().setOnClickListener(Rotate90ClickListener.create(this));

        // A drag on the wheel rotates and zooms in small steps, and the image is snapped back to
        // cover the crop area when the drag ends.
        view.getRotateScrollWheel().setScrollingListener(new HorizontalProgressWheelView.ScrollingListener() {
            @Override
            public void onScroll(float delta, float totalDistance) {
                onRotateScroll(delta);
            }

            @Override
            public void onScrollEnd() {
                view.getUcropView().getCropImageView().setImageToWrapCropBounds();
            }

            @Override
            public void onScrollStart() {
                // Running image animations are stopped when a drag begins.
                view.getUcropView().getCropImageView().cancelAllAnimations();

            }
        });

        // This listener triggers the delayed ApplyCropRunnable on load and keeps the angle label
        // in step with each rotation.
        view.getUcropView().getCropImageView().setTransformImageListener(new CropTransformListener(this));
        // The label starts from the saved rotate value.
        updateRotateValue(editData.getPictureRotateData().getRotateData().getRotateValue());
    }


    /**
     * 更新展示的角度
     */
    void updateRotateValue(float currentAngle) {
        // The angle is first offset by the 90-degree turns made so far, and that unclamped value
        // is stored on the wheel. The text shows "0" for a zero angle, or else the angle clamped
        // to ±25 with two decimals. Example: angle 97.5 with total 90 shows "7.50°"; angle 120
        // with total 90 gives 30, shown as "25.00°".
        float statusCurrentAngle = normalizeAngle(currentAngle, CropForkState.getTotalRotate90Angle(view.getUcropView().getCropImageView()));
        CropForkState.setCurrentRotateAngle(view.getRotateScrollWheel(), statusCurrentAngle);

        if (CoordinateUtils.isZeroFloat(statusCurrentAngle)) {
            view.getTextRotateValue().setText("0");
            return;
        }
        if (Math.abs(statusCurrentAngle) > 25) {
            statusCurrentAngle = statusCurrentAngle > 0 ? 25 : -25;
        }

        view.getTextRotateValue().setText(String.format(Locale.getDefault(), "%.2f°", statusCurrentAngle));
    }

    private float normalizeAngle(float angle, float totalRotate90Angle) {
        // A total of 0 leaves the angle unchanged. A total of 90 subtracts 90. A total of 180
        // subtracts 180 from positive angles and adds 180 otherwise, so -170 becomes 10. Any other
        // nonzero total adds 90.
        if (totalRotate90Angle != 0) {
            if (totalRotate90Angle == 90) {
                angle = angle - totalRotate90Angle;
            } else if (totalRotate90Angle == 180) {
                angle = angle > 0 ? angle - totalRotate90Angle : angle + totalRotate90Angle;
            } else {
                angle = angle + 90;
            }

        }
        return angle;
    }

    private void onRotateScroll( float deltaAngle) {

        // Any drag makes the reset button visible.
        if (view.getImageResetRotate().getVisibility() != View.VISIBLE) {
            view.getImageResetRotate().setVisibility(View.VISIBLE);
        }

        // The zoom step is computed before the rotation is applied, so it reads the angle from
        // before this step.
        zoomImage( deltaAngle);
        rotateImage( deltaAngle);

    }

    private void rotateImage( float deltaAngle) {
        try {
            // The wheel delta is divided by 42, so a drag of 42 units turns the image one degree.
            view.getUcropView().getCropImageView().postRotate(deltaAngle / 42.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void zoomImage(float deltaAngle) {
        try {
            GestureCropImageView gestureCropImageView = view.getUcropView().getCropImageView();
            float angleInterval = gestureCropImageView.getMaxScale() - gestureCropImageView.getMinScale();
            // The zoom step is the scale range divided by 15000 times the delta. Example: min 1,
            // max 10 and delta 300 give 9 / 15000 * 300 = 0.18.
            float angleDelta = angleInterval / 15000.0F * deltaAngle;
//            compat ZoomIn
            if (gestureCropImageView.getCurrentAngle() > 0) {
                // A positive current angle adds the step and any other angle subtracts it, so the
                // same drag direction zooms opposite ways on either side of zero.
                gestureCropImageView.zoomInImage(gestureCropImageView.getCurrentScale() + angleDelta);
            } else {
                gestureCropImageView.zoomInImage(gestureCropImageView.getCurrentScale() - angleDelta);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 设置UCrop编辑目前的数据
     */
    private void applyEditData(int previewWidth, int previewHeight, FeedPictureEditData feedPictureEditData) {

        // The cropped output is capped at the preview size, and the cap is skipped when either
        // side is not positive.
        if (previewWidth > 0 && previewHeight > 0) {
            view.getUcropView().getCropImageView().setMaxResultImageSizeX(previewWidth);
            view.getUcropView().getCropImageView().setMaxResultImageSizeY(previewHeight);
        }
        // Without saved rotate data, the view keeps the state that initCropView just reset.
        if (feedPictureEditData == null || feedPictureEditData.getPictureRotateData() == null) {
            return;
        }
        FeedPictureEditData.EditPictureRotateData pictureRotateData = feedPictureEditData.getPictureRotateData();
        CropForkState.setScaleData(view.getUcropView().getCropImageView(), pictureRotateData.getScaleData());
        CropForkState.setRotateData(view.getUcropView().getCropImageView(), pictureRotateData.getRotateData());
        CropForkState.setTranslateData(view.getUcropView().getCropImageView(), pictureRotateData.getTranslateData());
    }

    private void loadPreviewPicture(String picturePath) {
        // The same 3:4 preview size as in bind is recomputed here.
        int picWidth = ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(50);
        int picHeight = (int) (picWidth / 0.75F);
        ViewGroup.LayoutParams params = view.getLayoutPreviewPicture().getLayoutParams();
        params.height = picHeight;
        params.width = picWidth;
        view.getLayoutPreviewPicture().setLayoutParams(params);
        // The EXIF rotation goes to MediaSizeCallback, which swaps the sides for 90 and 270
        // degrees.
        int rotation = BitmapSaveUtils.getExifRotation(picturePath);
        AlbumPhotoUtils.loadMediaSize(picturePath, AlbumPhotoUtils.MediaContentType.PICTURE, MediaSizeCallback.create(this, rotation, picWidth, picHeight));
    }

    private void showLoading(String loadingText) {
        Activity currentActivity = ContextHolder.getActivityFromView(view);
        // At most one dialog exists at a time, and a new one can be built only after hideLoading
        // clears the field.
        if (currentActivity != null && !currentActivity.isFinishing() && loadingDialog == null) {
            loadingDialog = new LoadingDialog2.CircleProgressDialogBuilder(currentActivity).setMessage(loadingText).setCancelable(false).build();
            // The dialog appears only after a 50 ms delay.
            loadingDialog.showDelayed(50);
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void initAspectRatioList() {
        List<AspectRatio> data = new ArrayList<>();
        view.getLinearLayoutAspectRatioList().removeAllViews();
        // Four choices are built, in order: original, 3:4, 1:1 and 4:3. The first one starts
        // selected.
        data.add(new AspectRatio(ResourceUtils.getString(R.string.text_origin), 0, 0));
        data.add(new AspectRatio(null, 3, 4));
        data.add(new AspectRatio(null, 1, 1));
        data.add(new AspectRatio(null, 4, 3));
        // One weighted params object is shared by all entries, so each takes an equal share of the
        // row width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        for (AspectRatio ratio : data) {
            FrameLayout aspectRatioNotDotView = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.ucrop_aspect_not_dot_ratio, null);
            aspectRatioNotDotView.setLayoutParams(params);
            AspectRatioNotDotTextView aspectRatioTextView = (AspectRatioNotDotTextView) aspectRatioNotDotView.getChildAt(0);
            aspectRatioTextView.setTextColor(ResourceUtils.getColor(R.color.flow_front_k));
            aspectRatioTextView.setActiveColor(ResourceUtils.getColor(R.color.flow_main_a));
            aspectRatioTextView.setTextSize(14);
            aspectRatioTextView.setAspectRatio(ratio);
            view.getLinearLayoutAspectRatioList().addView(aspectRatioNotDotView);
            aspectRatioViews.add(aspectRatioNotDotView);
        }
        aspectRatioViews.get(0).setSelected(true);
        for (ViewGroup aspectRatioTextView : aspectRatioViews) {
            aspectRatioTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The picked ratio is stored even when the view is forced to 3:4 below.
                    targetAspectRatio = ((AspectRatioNotDotTextView) ((ViewGroup) v).getChildAt(0)).getAspectRatio();
                    // Example: a 600x1000 image has ratio 0.6, so picking the original entry
                    // toasts and uses 0.75 instead.
                    if ((float) imageWidth / imageHeight < 0.75F && ((AspectRatioNotDotTextView) ((ViewGroup) v).getChildAt(0)).getAspectRatio() == 0) {
                        ToastUtils.show(ResourceUtils.getString(R.string.text_ratio_value_max_34));
                        view.getUcropView().getCropImageView().setTargetAspectRatio(0.75F);
                    } else {
                        view.getUcropView().getCropImageView().setTargetAspectRatio(targetAspectRatio);
                    }
                    view.getUcropView().getCropImageView().setImageToWrapCropBounds();
                    // The ratio and bounds are reapplied even when the tapped entry was already
                    // selected; only the selection update is skipped.
                    if (v.isSelected()) {
                        return;
                    }
                    for (ViewGroup group : aspectRatioViews) {
                        group.setSelected(group == v);
                    }

                }
            });
        }
    }
}
