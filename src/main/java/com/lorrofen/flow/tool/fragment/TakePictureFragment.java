/*
 * Runs an in-app camera screen that shoots a square photo and hands it on according to the page
 * that opened it. initViews reads the arguments from newInstance and asks for the camera
 * permission. Once permission is granted, openCamera attaches a PictureCameraListener and starts
 * the CameraView. That listener restores the saved flash mode, fades the full-screen mask and
 * shows the focus box on taps. On capture it crops and saves the image, then returns the path,
 * opens a preview, or builds SendFeedInfoData for the filter screen. Visibility changes stop or
 * reopen the camera and re-show the mask.
 */
package com.lorrofen.flow.tool.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.activity.SchoolBibiTakePicturePreviewActivity;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.ExifUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.Serializers;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.event.FeedTakePicEditEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.data.persistence.provider.SettingPageDataProvider;
import com.lorrofen.flow.subject.data.OpenCameraJsResult;
import com.lorrofen.flow.tool.activity.FeedMorePictureFilterActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.PermissionHelper;
import com.otaliastudios.cameraview.AspectRatio;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.CropHelper;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.SizeSelector;
import com.otaliastudios.cameraview.SizeSelectors;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class TakePictureFragment extends BaseFragment {

    @Bind(R.id.camera_view)
    CameraView cameraView;
    @Bind(R.id.image_flash_light)
    ImageView imageFlashLight;
    @Bind(R.id.image_take_photo)
    ImageView imageTakePhoto;
    @Bind(R.id.image_change_camera)
    ImageView imageChangeCamera;
    @Bind(R.id.view_focus_box)
    View viewFocusBox;
    @Bind(R.id.image_capture_blur)
    View imageCaptureBlur;
    @Bind(R.id.frameLayout_camera_view)
    FrameLayout layoutCameraView;

    /**
     * Flash modes the opened camera reports. This is null until onCameraOpened, and the flash icon
     * and toggle logic do nothing while it is null or empty.
     */
    private Set<Flash> flashModes;
    /**
     * Persists the last chosen flash mode as the string on, off or auto, so the next camera open
     * restores it.
     */
    private SettingPageDataProvider settingProvider;
    private ScaleAnimation focusAnimation;
    // 遮罩渐隐动画进行中
    boolean blurAnimating = false;
    private RxPermissions permissions;
    private String joinTopicName;
    private String schemaFrom;
    /**
     * Name of the last saved capture, set by saveCroppedPicture. buildSendFeedInfo reads it, so
     * the save must come first; it is empty until the first capture.
     */
    private String captureFileName = "";
    // 来源页面，决定拍照后的后续动作
    private CameraToolFromPageType fromPageType = CameraToolFromPageType.NONE;
    // 来自于H5的数据携带，用于后续的操作
    private OpenCameraJsResult jsResult;

    /**
     * Packs every argument into the bundle: the statistics data as a Gson JSON string, and the
     * page type and JS result as Serializable values. initViews reads back all but the statistics
     * JSON.
     */
    public static TakePictureFragment newInstance(String joinTopicName, SendFeedStatisticsData statisticsData, CameraToolFromPageType cameraToolFromPageType, OpenCameraJsResult jsResult, String schemaFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("key_from_statistics_data", Serializers.JsonUtils.getPlainGson().toJson(statisticsData));
        bundle.putString("key_join_topic_name",  joinTopicName);
        bundle.putString("key_schema_sf", schemaFrom);
        bundle.putSerializable("key_from_page", cameraToolFromPageType);
        bundle.putSerializable("key_subject_js_result", jsResult);
        TakePictureFragment fragment = new TakePictureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_take_picture;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // Views must be bound first, because the later steps here, such as initFocusAnimation and
        // bindClickListeners, use the bound fields.
        ButterKnife.bind(this, contentView);
        if (getArguments() != null) {
            joinTopicName = getArguments().getString("key_join_topic_name");
            schemaFrom = getArguments().getString("key_schema_sf");
            // Null if the bundle lacks this key; in that case PictureCameraListener and
            // returnResult fall to their default branches.
            fromPageType = (CameraToolFromPageType) getArguments().getSerializable("key_from_page");
            jsResult = (OpenCameraJsResult) getArguments().getSerializable("key_subject_js_result");
        }
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);
        settingProvider = FlowApplication.getSettingPageDataProvider();
        permissions = new RxPermissions(getActivity());
        // Asks for permission and opens the camera on success. The 270 is carried through
        // openCamera into the listener and the mask-fade runnable.
        requestCameraPermission(270);
        initFocusAnimation();
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a page the user sees starts the camera, and only when permission is already
        // granted. Otherwise the start comes from the permission callback or setUserVisibleHint.
        if (getUserVisibleHint()) {
            if (permissions.isGranted(Manifest.permission.CAMERA)) {
                cameraView.start();
            }
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume: a hidden page's camera was already stopped in setUserVisibleHint.
        if (getUserVisibleHint()) {
            cameraView.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Null when the view was never created. onDestroyView destroys the same view as well, so
        // both paths call destroy.
        if (cameraView != null) {
            cameraView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 设置相机视图的可见性，并显示遮罩
     */
    public void setCameraVisibility(int visibility) {
        if (cameraView != null) {
            cameraView.setVisibility(visibility);
        }
        // The mask is shown even when the camera view is null.
        showCaptureBlur();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initViews, so every field is null-checked. Hiding covers the
        // preview with the opaque mask and stops the camera, destroying it if it still reports
        // started.
        if (!isVisibleToUser) {
            showCaptureBlur();
            if (cameraView != null) {
                cameraView.stop();
                if (cameraView.isStarted()) {
                    cameraView.destroy();
                }
            }
        } else {
            if (cameraView != null) {
                cameraView.setVisibility(View.VISIBLE);
            }
            // Reached only once initViews has created permissions. Before that, the else branch
            // asks for permission, and that request returns early while there is no activity.
            if (permissions != null && permissions.isGranted(Manifest.permission.CAMERA) && cameraView != null) {
                ThreadUtils2.postDelayed(TakePictureReopenCameraRunnable.create(this), 200L);
            }else {
                requestCameraPermission(270);
            }
            if (getActivity() == null) {
                return;
            }
        }
    }

    /**
     * Static entry that takes the fragment explicitly. openCamera either starts a fresh camera
     * with a new listener or, if the camera is already started, only schedules the mask fade.
     */
    static void reopenCamera(TakePictureFragment fragment) {
        fragment.openCamera(270);
        fragment.cameraView.refreshDrawableState();
    }

    private void showCaptureBlur() {
        if (imageCaptureBlur != null) {
            // Alpha is reset because a finished fade leaves it at 0; without this, the view would
            // be visible but fully transparent.
            imageCaptureBlur.setAlpha(1.0f);
            imageCaptureBlur.setVisibility(View.VISIBLE);
        }
    }

    private void initFocusAnimation() {
        // Zooms the focus box from 2.5 times down to its own size around its centre over 800 ms,
        // the same delay showFocusBox waits before hiding it.
        focusAnimation = new ScaleAnimation(2.5f, 1f, 2.5f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        focusAnimation.setDuration(800);
        // Sizes the preview, its mask and its container through ResourceUtils.setScreenSizeLayout
        // before the camera starts.
        ResourceUtils.setScreenSizeLayout(cameraView);
        ResourceUtils.setScreenSizeLayout(imageCaptureBlur);
        ResourceUtils.setScreenSizeLayout(layoutCameraView);
    }


    private SizeSelector buildSizeSelector() {
        // Keeps only picture sizes no wider than the app screen width and no taller than its
        // height, then picks the biggest. For example, on a 1080 by 1920 screen, 1080x1440 passes
        // while 1440x1920 fails the width limit.
        return SizeSelectors.and(
                SizeSelectors.maxWidth(ViewUtils.getAppScreenWidth()),
                SizeSelectors.maxHeight(ViewUtils.getAppScreenHeight()),
                SizeSelectors.biggest());
    }

    /**
     * 构建发送页面需要的数据对象
     */
    @NonNull
    private SendFeedInfoData buildSendFeedInfo(String filePath, String joinTopicName) {
        // Only a positive rotation rewrites the file: the decoded image is rotated and saved back
        // over the same path as PNG, so every path stored below points at the rotated image.
        int rotationDegree = BitmapSaveUtils.getImageOrientation(getActivity(), filePath);
        if (rotationDegree > 0) {
            Bitmap bitmap = BitmapSaveUtils.rotateBitmap(rotationDegree, BitmapFactory.decodeFile(filePath));
            BitmapSaveUtils.overwritePngFile(bitmap, filePath);
        }

        // captureFileName comes from the most recent saveCroppedPicture, so this must run after
        // the save that produced filePath.
        SendFeedInfoData data = new SendFeedInfoData(ItemMedia.MediaType.PICTURE, captureFileName);
        ItemPrepareSendFeedData.FeedExifInfo feedExifInfo = buildExifInfo(filePath);
        ItemPictureInfo itemPictureInfo = new ItemPictureInfo();
        itemPictureInfo.setFeedExifInfo(feedExifInfo);
        itemPictureInfo.setOriginFilePath(filePath);
        itemPictureInfo.setFilePath(filePath);
        itemPictureInfo.setSelectedPosition(1);
        itemPictureInfo.setFromTakePicture(true);

        data.setId(System.currentTimeMillis());
        data.setOriginFilePath(filePath);
        data.setCropPicturePath(filePath);
        // A mutable list holding exactly this one picture. The same path fills the origin, crop
        // and filter slots.
        data.setCropPicturePaths(new ArrayList<>(Collections.nCopies(1, itemPictureInfo)));
        data.setFilterPicturePath(filePath);

        // 设置话题 # + 话题名
        if (!TextUtils.isEmpty(joinTopicName)) {
            // For example, the topic travel becomes "#travel " with a trailing space; a null or
            // empty name leaves the field unset.
            data.setJoinTopicName("#" + joinTopicName + " ");
        }
        data.setSchemaFrom(schemaFrom);
        return data;
    }

    private ItemPrepareSendFeedData.FeedExifInfo buildExifInfo(String filePath) {
        // When this returns null, latitude and longitude stay unset while the device and timestamp
        // are still filled.
        float[] randomLatitudeLongitude = ExifUtils.getExifLatLong(filePath);
        long dateTime = ExifUtils.getExifDateTime(filePath);
        ItemPrepareSendFeedData.FeedExifInfo feedExifInfo = new ItemPrepareSendFeedData.FeedExifInfo();
        feedExifInfo.setShootDeviceNo(Build.MANUFACTURER.toLowerCase());
        feedExifInfo.setShootTimestamp(dateTime);
        if (randomLatitudeLongitude != null) {
            feedExifInfo.setShootLatitude(TimeUtils.toCoordinate(randomLatitudeLongitude[0]));
            feedExifInfo.setShootLongitude(TimeUtils.toCoordinate(randomLatitudeLongitude[1]));
        }
        return feedExifInfo;
    }

    static void takePhoto(TakePictureFragment fragment, View view) {
        // The photo arrives later in PictureCameraListener.onPictureTaken; the clicked view is not
        // used.
        fragment.cameraView.capturePicture();
    }

    private void bindClickListeners() {
        // 拍摄照片
        imageTakePhoto.setOnClickListener(TakePictureClickListener.create(this));
        // 切换摄像头
        FeedViewUtils.setThrottledClickListener(imageChangeCamera, TakePictureToggleFacingCallback.create(this));
        // 闪光灯
        FeedViewUtils.setIntervalClickListener(imageFlashLight, 300L, TakePictureFlashLightCallback.create(this));
    }

    static void toggleCameraFacing(TakePictureFragment fragment, Void unused) {
        fragment.cameraView.toggleFacing();
    }

    static void onFlashLightClick(TakePictureFragment fragment, Void unused) {
        fragment.toggleFlash();
    }

    /**
     * 点击聚焦效果
     */
    private void showFocusBox(PointF point) {
        // Cancels a running zoom so that repeated taps restart it.
        viewFocusBox.clearAnimation();
        // offset is half the box width, computed with integer division before widening to float.
        // The margins put the box centre on the touch point: a 120 px box tapped at (500, 800)
        // gets left and top margins of 440 and 740.
        float offset = viewFocusBox.getWidth() / 2, left = point.x, top = point.y;
        viewFocusBox.setVisibility(View.VISIBLE);
        // The cast requires the box's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewFocusBox.getLayoutParams();
        layoutParams.setMargins((int) (left - offset), (int) (top - offset), 0, 0);
        viewFocusBox.setLayoutParams(layoutParams);
        viewFocusBox.startAnimation(focusAnimation);
        // Hidden after 800 ms, when the zoom animation has finished.
        ThreadUtils2.postDelayed(TakePictureHideFocusBoxRunnable.create(this), 800L);
    }

    static void hideFocusBox(TakePictureFragment fragment) {
        fragment.viewFocusBox.setVisibility(View.INVISIBLE);
    }

    /**
     * 逐渐隐藏遮罩图片
     */
    private void fadeCaptureBlur(int delay) {
        // Skipped when the mask is already gone or a fade is running, so repeated requests cannot
        // stack fades. delay is used as the fade duration in milliseconds.
        if (imageCaptureBlur.getVisibility() == View.GONE || blurAnimating)
            return;
        blurAnimating = true;
        imageCaptureBlur.animate()
                .alpha(0.0f)
                .setDuration(delay)
                .withEndAction(TakePictureBlurFadeEndRunnable.create(this))
                .start();
    }

    /**
     * Undoes the state fadeCaptureBlur set: the mask leaves the layout and new fades are allowed
     * again.
     */
    static void onBlurFadeEnd(TakePictureFragment fragment) {
        fragment.imageCaptureBlur.setVisibility(View.GONE);
        fragment.blurAnimating = false;
    }

    private void updateFlashIcon() {
        // Restores the saved mode. on and auto both require ON support; anything else falls back
        // to OFF when that is supported. For example, a saved on with modes {OFF, AUTO} shows the
        // off icon, and with no matching mode the camera's flash is left unchanged.
        if (!ObjectUtils.isEmpty2(flashModes)) {
            String flashLightStatus = settingProvider.getFlashLightStatus();
            if (supportsOnFlash() && "on".equals(flashLightStatus)) {
                imageFlashLight.setImageResource(R.drawable.ic_flash_white_30);
                cameraView.setFlash(Flash.ON);
            } else if (supportsOnFlash() && "auto".equals(flashLightStatus)) {
                imageFlashLight.setImageResource(R.drawable.ic_flasha_white_30);
                cameraView.setFlash(Flash.AUTO);
            } else if (supportsOffFlash()) {
                imageFlashLight.setImageResource(R.drawable.ic_flashx_white_30);
                cameraView.setFlash(Flash.OFF);
            }
        }
    }

    /**
     * 返回拍照结果给来源页面
     */
    public void returnResult(String filePath) {
        // An empty path, which saveCroppedPicture returns on failure, leaves the activity open
        // with no result.
        if (!TextUtils.isEmpty(filePath)) {
            Intent intent = new Intent();
            // The extra key depends on the source page; every page type other than the two listed,
            // including profile edit, gets the avatar key.
            if (fromPageType == CameraToolFromPageType.LONG_VIDEO_SEND_PAGE) {
                intent.putExtra("key_video_cover_result", filePath);
            } else if (fromPageType == CameraToolFromPageType.SCHOOL_BIBI_PUBLISH) {
                intent.putExtra("key_take_picture_result", filePath);
            } else {
                intent.putExtra("key_avatar_file_path", filePath);
            }
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @NonNull
    private String saveCroppedPicture(byte[] data) {
        String filePath;
        try {
            // Integer.MAX_VALUE bounds decode the image at full resolution without downscaling.
            Bitmap source = CameraUtils.decodeBitmap(data, Integer.MAX_VALUE, Integer.MAX_VALUE);
            // Square crop of the largest size that fits; for example, a 3000 by 4000 image gives a
            // 3000 by 3000 rect.
            Rect cropRect = CropHelper.computeCrop(source.getWidth(), source.getHeight(),
                    AspectRatio.of(1, 1));
            Matrix matrix = new Matrix();
            // Front-camera shots are flipped left to right while cropping.
            if (cameraView.getFacing() == Facing.FRONT) {
                matrix.postScale(-1, 1);
            }
            Bitmap bitmap = Bitmap.createBitmap(source, cropRect.left, cropRect.top,
                    cropRect.width(), cropRect.height(), matrix, true);
            // The millisecond timestamp names the file and is kept in captureFileName for
            // buildSendFeedInfo.
            captureFileName = "flow-" + System.currentTimeMillis();
            filePath = BitmapSaveUtils.saveBitmapToDir(captureFileName, bitmap, Bitmap.CompressFormat.PNG);
        } catch (Exception e) {
            e.printStackTrace();
            filePath = "";
        }
        return filePath;
    }

    private void navigateToFilter(String filePath, String joinTopicName) {
        // 获取缓存的经纬度信息
        GeoLocation cacheLocation = FlowApplication.getHomePageDataProvider().getCacheLocation();

        // Built first because it may rotate the file and it reads captureFileName.
        SendFeedInfoData data = buildSendFeedInfo(filePath, joinTopicName);
        // A second EXIF record, from the cached location and the current time, goes in the
        // feed-level list; the one read from the file stays on the ItemPictureInfo.
        ItemPrepareSendFeedData.FeedExifInfo feedExifInfo = new ItemPrepareSendFeedData.FeedExifInfo();
        feedExifInfo.setShootDeviceNo(Build.MANUFACTURER.toLowerCase());
        if (cacheLocation != null) {
            feedExifInfo.setShootLatitude(cacheLocation.getLatitude());
            feedExifInfo.setShootLongitude(cacheLocation.getLongitude());
        }
        feedExifInfo.setShootTimestamp(System.currentTimeMillis());
        data.setFeedExifInfoList(Collections.singletonList(feedExifInfo));
        ItemFeedDataEntity.FeedWidthAndHeightInfo feedWidthAndHeightInfo = new ItemFeedDataEntity.FeedWidthAndHeightInfo();
        // 拍摄的是正方形，宽高一样
        feedWidthAndHeightInfo.setWidth(ViewUtils.getAppScreenWidth());
        feedWidthAndHeightInfo.setHeight(ViewUtils.getAppScreenWidth());
        data.setFeedWidthAndHeightInfoList(Collections.singletonList(feedWidthAndHeightInfo));
        if (getActivity() != null) {
            // Statistics come from the hosting activity's intent under the same key that
            // newInstance uses for its arguments.
            data.setSendFeedStatisticsData(Serializers.JsonUtils.getPlainGson().fromJson(getActivity().getIntent().getStringExtra("key_from_statistics_data"), SendFeedStatisticsData.class));
        }
        // The event is posted before the filter screen launches.
        EventBus.getDefault().post(new FeedTakePicEditEvent());
        FeedMorePictureFilterActivity.launch(getActivity(), data, fromPageType, jsResult);
    }

    private void requestCameraPermission(final int angle) {
        // Nothing happens without a live activity or while the page is hidden; setUserVisibleHint
        // asks again when the page becomes visible.
        if (getActivity() == null || getActivity().isFinishing() || !getUserVisibleHint())
            return;
        // The flag set here is cleared in both callbacks.
        setRequestingPermission(true);
        PermissionHelper.requestCamera(new PermissionHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                setRequestingPermission(false);
                // Success opens the camera with the angle passed in here.
                openCamera(angle);
            }

            @Override
            public void onRequestPermissionFailure() {
                setRequestingPermission(false);
                ToastUtils.show(R.string.text_camera_permission_tip);
            }
        }, permissions);

    }

    final void openCamera(final int angle) {
        if (cameraView == null)
            return;

        // A listener is added only on a fresh start; if already started, only the mask fade runs,
        // after 200 ms.
        if (!cameraView.isStarted()) {
            // Clearing first keeps exactly one PictureCameraListener attached, so each capture is
            // handled once; the picture size is set before start.
            cameraView.clearCameraListeners();
            cameraView.addCameraListener(new PictureCameraListener(angle));
            cameraView.setPictureSize(buildSizeSelector());
            cameraView.start();
        } else {
            imageCaptureBlur.postDelayed(TakePictureBlurFadeRunnable.create(this, angle), 200L);
        }
    }

    /**
     * The int is passed on as the fade duration in milliseconds.
     */
    static void startBlurFade(TakePictureFragment fragment, int duration) {
        fragment.fadeCaptureBlur(duration);
    }

    @Override
    public void onDestroyView() {
        if (cameraView != null) {
            cameraView.destroy();
        }
        super.onDestroyView();
    }

    final void toggleFlash() {
        // With no modes known, as before the camera has opened, nothing changes.
        if (ObjectUtils.isEmpty2(flashModes)) {
            return;
        }
        // Cycles OFF to ON, ON to AUTO and AUTO to OFF, showing each step on the icon and saving
        // it. When AUTO is unsupported, ON goes straight to OFF. Any other current mode, or a step
        // whose target is unsupported, leaves everything unchanged.
        Flash flash = cameraView.getFlash();
        if (supportsOnFlash() && flash == Flash.OFF) {
            cameraView.setFlash(Flash.ON);
            imageFlashLight.setImageResource(R.drawable.ic_flash_white_30);
            settingProvider.setFlashLightStatus("on");
            settingProvider.saveData();
        } else if (supportsOffFlash() && flash == Flash.AUTO) {
            cameraView.setFlash(Flash.OFF);
            imageFlashLight.setImageResource(R.drawable.ic_flashx_white_30);
            settingProvider.setFlashLightStatus("off");
            settingProvider.saveData();
        } else if (supportsAutoFlash() && flash == Flash.ON) {
            cameraView.setFlash(Flash.AUTO);
            imageFlashLight.setImageResource(R.drawable.ic_flasha_white_30);
            settingProvider.setFlashLightStatus("auto");
            settingProvider.saveData();
        } else if (supportsOffFlash() && flash == Flash.ON) {
            cameraView.setFlash(Flash.OFF);
            imageFlashLight.setImageResource(R.drawable.ic_flashx_white_30);
            settingProvider.setFlashLightStatus("off");
            settingProvider.saveData();
        }
    }

    private boolean supportsAutoFlash() {
        // Null-safe: returns false before the camera reports its modes.
        return flashModes != null && flashModes.contains(Flash.AUTO);
    }

    private boolean supportsOffFlash() {
        return flashModes != null && flashModes.contains(Flash.OFF);
    }

    private boolean supportsOnFlash() {
        return flashModes != null && flashModes.contains(Flash.ON);
    }

    /**
     * Handles one camera session's events; degrees is forwarded to the mask-fade runnable when the
     * camera opens.
     */
    class PictureCameraListener extends CameraListener {

        final int degrees;

        PictureCameraListener(int degrees) {
            this.degrees = degrees;
        }

        @Override
        public void onPictureTaken(byte[] data) {
            String filePath = saveCroppedPicture(data);
            // Profile edit and long-video pages get the path back directly, and the school publish
            // page opens a preview with it. Every other page, including NONE or a missing type,
            // goes to the filter flow.
            if (fromPageType == CameraToolFromPageType.FROM_PROFILE_EDIT || fromPageType == CameraToolFromPageType.LONG_VIDEO_SEND_PAGE) {
                returnResult(filePath);
            } else if (fromPageType == CameraToolFromPageType.SCHOOL_BIBI_PUBLISH) {
                SchoolBibiTakePicturePreviewActivity.launch(getActivity(), filePath);
            } else {
                navigateToFilter(filePath, joinTopicName);
            }
        }

        @Override
        public void onCameraOpened(CameraOptions options) {
            // A null options object keeps the previous flash modes and icon.
            if (options != null) {
                flashModes = options.getSupportedFlash();
               //打开时采用上一次的闪光灯设置
                updateFlashIcon();
            }

            // The fade is scheduled on every open, 200 ms later, on the mask view's queue.
            imageCaptureBlur.postDelayed(TakePictureBlurFadeRunnable.create(TakePictureFragment.this, degrees), 200L);
        }

        @Override
        public void onFocusStart(PointF point) {
            showFocusBox(point);
        }

        @Override
        public void onCameraError(@NonNull CameraException exception) {
            // Retries with the same 270 used elsewhere; if the camera still reports started,
            // openCamera only schedules the mask fade.
            super.onCameraError(exception);
            openCamera(270);
        }


    }

}
