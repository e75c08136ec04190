/*
 * Runs a square video-capture screen. It sizes the preview, operation and blur views from the
 * screen size, requests camera, audio and storage permission while the page is visible, and builds
 * a RecordManager on a GL preview once permission is granted and the AR assets are in place. The
 * touch layout drives recording: stop() starts it, and seekTo() stops it and keeps its length. The
 * manager's onStopSuccess then passes that length to navigateToEdit, which fills the shared
 * feedInfo and opens the editor. Lifecycle and visibility changes pause, resume or end recording
 * through the same recordManager and cameraReady state.
 */
package com.lorrofen.flow.tool.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.baidu.ar.capture.ICaptureResult;
import com.baidu.minivideo.arface.ARControllerProxy;
import com.baidu.minivideo.arface.DuMixCallbackAdapter;
import com.baidu.minivideo.arface.bean.BeautyEnableStatus;
import com.core.glcore.util.FileUtil;
import com.baidu.ugc.record.RecordManager;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.capture.arface.AssetsCopier;
import com.lorrofen.flow.capture.camera.CameraController;
import com.lorrofen.flow.capture.camera.CameraControllerProvider;
import com.lorrofen.flow.capture.file.CaptureFileManager;
import com.lorrofen.flow.capture.view.AspectGLSurfaceView;
import com.lorrofen.flow.capture.view.RecordPreviewContainer;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.NavigationBarUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.CaptureCircleProgressBar;
import com.lorrofen.flow.commonui.widget.TipTextView;
import com.lorrofen.flow.commonui.widget.capture.CaptureCallback;
import com.lorrofen.flow.commonui.widget.capture.CaptureStateListener;
import com.lorrofen.flow.commonui.widget.capture.CaptureTouchLayout;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.FeedVideoEditActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.utils.PermissionHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 录制视频Fragment
 */

@SuppressWarnings("SuspiciousNameCombination")
public class CaptureVideoFragment extends BaseFragment implements PermissionHelper.PermissionResultListener {

    @Bind(R.id.fl_capture_preview)
    FrameLayout recordPreviewLayout;
    @Bind(R.id.fl_capture_window)
    FrameLayout layoutCaptureWindow;
    @Bind(R.id.capture_circle_progressbar)
    CaptureCircleProgressBar circleProgressbar;
    @Bind(R.id.image_change_live_window)
    ImageView imageChangeLiveWindow;
    @Bind(R.id.capture_touch_layout)
    CaptureTouchLayout captureTouchLayout;
    @Bind(R.id.text_network_tip)
    TipTextView textNetworkTip;
    @Bind(R.id.view_focus_box)
    View viewFocusBox;
    @Bind(R.id.image_capture_blur)
    View imageCaptureBlur;
    @Bind(R.id.frame_video_operation)
    FrameLayout frameVideoOperation;

    /**
     * Set in onAttach, so code that runs before attach sees null; requestCapturePermission and
     * navigateToEdit both check it for that reason.
     */
    private FragmentActivity activity;
    // 记录管理
    RecordManager recordManager;
    // 录制预览GLSurfaceView
    private AspectGLSurfaceView glSurfaceView;
    // 录制预览视图容器
    private RecordPreviewContainer previewContainer;
    // 相机初始化完成
    private boolean cameraReady;
    // 最短录制时长
    public static final long minRecordDuration = TimeUnit.SECONDS.toMillis(1);
    // 保存录制时间
    private long lastRecordDuration;
    // 录制状态回调
    private Action1<Boolean> recordStateCallback;
    // Feed数据
    private SendFeedInfoData feedInfo;
    // 缩放动画
    private ScaleAnimation scaleAnimation;
    // 入口类型
    private CameraToolFromPageType fromPageType = CameraToolFromPageType.NONE;

    /**
     * Serialises the statistics to JSON under "key_from_statistics_data" in the fragment
     * arguments; fillVideoClipInfo later reads statistics from the host activity's intent under
     * the same key, not from these arguments.
     */
    public static CaptureVideoFragment newInstance(SendFeedStatisticsData feedStatisticsData) {
        Bundle bundle = new Bundle();
        bundle.putString("key_from_statistics_data", JsonUtils.getPlainGson().toJson(feedStatisticsData));
        CaptureVideoFragment fragment = new CaptureVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This activity is also the Context given to RecordManager and RxPermissions, so both are
        // only created after attach.
        this.activity = getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_capture_video;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Binding must come first because adjustLayoutSize and initTouchListeners both use the
        // bound views.
        ButterKnife.bind(this, rootView);

        // fromPageType stays NONE unless the launching intent carries "key_from_page"; the value
        // is passed unchanged to the edit screen.
        if (getActivity().getIntent().hasExtra("key_from_page")) {
            fromPageType = (CameraToolFromPageType) getActivity().getIntent().getSerializableExtra("key_from_page");
        }

        // Only shows a toast; setup continues even when the AR native library is not loaded.
        if (!ARControllerProxy.isSoLoaded()) {
            ToastUtils.show("ar加载失败!");
        }

        adjustLayoutSize();
        initTouchListeners();

        // 延迟220ms后根据页面可见状态请求权限
        ThreadUtils2.postDelayed(() -> requestCapturePermission(getUserVisibleHint()), 220);
    }

    /**
     * Creates the feedInfo that later carries the recorded clip and prepares scaleAnimation (2.5x
     * down to 1x around the centre over 800 ms; it is not started here). It then lays out three
     * views from the app screen size: the blur cover fills the screen, the capture window is
     * screen-sized and shifted up, and the operation area gets the larger of two candidate
     * heights, or the smaller formula on notched screens.
     */
    private void adjustLayoutSize() {
        this.feedInfo = new SendFeedInfoData(ItemMedia.MediaType.VIDEO);
        // 定义动画及时长
        scaleAnimation = new ScaleAnimation(2.5f, 1.0f, 2.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        // 屏幕宽高
        int realWidth = ViewUtils.getAppScreenWidth();
        int realHeight = ViewUtils.getAppScreenHeight();

        // 去掉顶部54dp后的高度
        int realHeightWithoutTitle = ViewUtils.getAppScreenHeight() - ViewUtils.dpToPxFromApp(54);

        // 背景模糊View宽高
        FrameLayout.LayoutParams blurLayoutParams = (FrameLayout.LayoutParams) imageCaptureBlur.getLayoutParams();
        blurLayoutParams.width = realWidth;
        blurLayoutParams.height = realHeight;
        imageCaptureBlur.setLayoutParams(blurLayoutParams);

        // 录制窗口
        final double heightPortRatio = 0.033999999999999975;
        final int alignWindowDp = 40;
        int recordWidth = realWidth;
        int recordHeight = realHeight;
        // 录制窗口FrameLayout
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutCaptureWindow.getLayoutParams();
        layoutParams.width = recordWidth;
        layoutParams.height = recordHeight;
        // Worked example, a 1080x1920 screen at 3 px per dp: the height without the 54dp title is
        // 1758, so topSpacePadding = (1758 - 1080) / 2 = 339, spacePadding = 339 - 120 = 219, and
        // topMargin = -219 pulls the window 219 px up.
        int topSpacePadding = (realHeightWithoutTitle - recordWidth) / 2;
        int bottomSpacePadding = (int) (heightPortRatio * recordHeight);
        int spacePadding = topSpacePadding - ViewUtils.dpToPxFromApp(alignWindowDp);
        layoutParams.topMargin = -spacePadding;
        layoutCaptureWindow.setLayoutParams(layoutParams);

        // 底部操作区域高度
        int bottomFrameHeight = realHeight - recordWidth - ViewUtils.dpToPxFromApp(54) - ViewUtils.dpToPxFromApp(55);
        int frameOperationHeight = bottomFrameHeight;
        // 底部的y值
        int frameOperationBottom = (realHeight - recordWidth) / 2 + spacePadding;
        frameOperationHeight = frameOperationBottom > frameOperationHeight ? frameOperationBottom : frameOperationHeight;
        if (NavigationBarUtils.shouldApplyNotchPadding(activity)) { // 带刘海屏幕
            frameOperationHeight = bottomFrameHeight;
        }
        ViewGroup.LayoutParams lps = frameVideoOperation.getLayoutParams();
        lps.height = frameOperationHeight;
        frameVideoOperation.setLayoutParams(lps);

    }

    // 录制状态监听
    public void setRecordStateCallback(Action1<Boolean> recordStateCallback) {
        // Called with true from onStartSuccess and with false from onStopSuccess; if it is null,
        // no one is notified.
        this.recordStateCallback = recordStateCallback;
    }

    // 获取权限成功回调
    @Override
    public void onRequestPermissionSuccess() {
        // This is the only route into prepareCapture.
        prepareCapture();
    }

    // 获取权限失败回调
    @Override
    public void onRequestPermissionFailure() {
        ToastUtils.show(R.string.text_capture_permission_tip);
    }

    // 根据页面状态决定是否要请求权限
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden after the manager exists, the manager is paused and any running
        // recording is stopped. When the page is hidden before any manager exists, the else branch
        // calls requestCapturePermission(false), which does nothing.
        if (!isVisibleToUser && recordManager != null) {
            recordManager.pause();
            if (recordManager.isRecording()) {
                recordManager.stopRecording();
            }
        } else {
            requestCapturePermission(isVisibleToUser);
        }
    }

    // 准备录制
    private void prepareCapture() {
        // Builds the recorder on the first grant; once cameraReady is set and a manager exists, a
        // later grant only re-enables touch and resumes. When the home-page data tag is false, the
        // AR assets are copied first behind a loading dialog, and initCamera runs only if the copy
        // returned true. A failed copy leaves the camera unset and touch still disabled.
        if (!cameraReady || recordManager == null) {
            if (!FlowApplication.getHomePageDataProvider().getDuarDataTag()) {
                showLoading(ResourceUtils.getString(R.string.loading));
                ThreadUtils.runCallable(
                        () -> loadArSource(CaptureFileManager.getArResourceDir().getAbsolutePath() + File.separator + "duar"),
                        result -> {
                            dismissLoading();
                            if (result) {
                                initCamera();
                            }
                        });
            } else {
                initCamera();
            }
        } else {
            // 页面激活、恢复录制
            captureTouchLayout.setShouldTouch(true);
            recordManager.resume();
        }
    }

    // 初始化录制信息
    final void initCamera() {
        // 设置视频录制相关视图
        previewContainer = (RecordPreviewContainer) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_capture_preview, null);
        // Each call replaces the preview: earlier children are removed so only one container is
        // shown.
        if (previewContainer != null) {
            recordPreviewLayout.removeAllViews();
            recordPreviewLayout.addView(previewContainer);
            glSurfaceView = previewContainer.getSurfaceView();
            initPreviewListeners();
            // 设置视频录制管理
            if (recordManager != null) {
                // The previous manager is destroyed before its reference is replaced, so it is not
                // dropped without cleanup.
                recordManager.destroy();
            }
            recordManager = new RecordManager(activity);
            // The surface view and both listener sets are attached before init is called.
            recordManager.setGLSurfaceView(glSurfaceView);
            initRecordListeners();
            // A 720x1280 camera with a video ratio of 1 matches the square clip that
            // fillVideoClipInfo records as screen width by screen width.
            recordManager.setCameraSize(720, 1280);
            recordManager.setVideoRatio(1f);
            // 配置视频录制相关参数
            String output = CaptureFileManager.getVideoDir().getAbsolutePath();
            // The cast requires the host to be a CameraToolTabActivity; any other host throws
            // ClassCastException here.
            recordManager.init(CameraControllerProvider.getController((CameraToolTabActivity) getActivity()), 30,
                    5000000, false, output);
            // 延迟1s后重新设置视频比例
            ThreadUtils2.postDelayed(() -> recordManager.setVideoRatio(1f), 1000);
            // 页面激活、恢复录制
            recordManager.resume();
            // Touch was disabled by requestCapturePermission and is turned back on only now, once
            // the preview is running; the blur cover is hidden at the same point.
            captureTouchLayout.setShouldTouch(true);
            imageCaptureBlur.setVisibility(View.GONE);
            // Set last and never cleared, so later prepareCapture calls take the resume branch
            // while a manager exists.
            cameraReady = true;
        }
    }

    private void requestCapturePermission(boolean isVisibleToUser) {
        // Does nothing while hidden, before attach, or while the activity is finishing. Touch
        // stays disabled until a grant reaches initCamera or the resume branch; a refusal only
        // shows a toast.
        if (activity != null && !activity.isFinishing() && isVisibleToUser) {
            captureTouchLayout.setShouldTouch(false);
            PermissionHelper.requestAudioCameraAndStorage(this, new RxPermissions(activity));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only with a ready camera and a user-visible page, so a fragment resumed while
        // not visible stays paused.
        if (recordManager != null && cameraReady && getUserVisibleHint()) {
            recordManager.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whenever the camera is ready, whether or not the page is visible.
        if (recordManager != null && cameraReady) {
            recordManager.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any loading dialog left by navigateToEdit or the capture callbacks and resets
        // the touch progress; the null check covers views that were never bound.
        dismissLoading();
        if (captureTouchLayout != null) {
            captureTouchLayout.resetProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recordManager != null) {
            // This is the only place in the lifecycle where the manager is destroyed; cameraReady
            // keeps its value.
            recordManager.destroy();
        }
    }

    private void initTouchListeners() {
        // Camera switching is ignored until initCamera has created the manager.
        imageChangeLiveWindow.setOnClickListener(view -> {
            if (recordManager != null) {
                recordManager.switchCamera();
            }
        });
        captureTouchLayout.setCaptureListener(new CaptureEventListener());
        captureTouchLayout.setProgressListener(new CaptureStateListener() {
            @Override
            public void setProgress(int progress) {
                // Restores full opacity whenever progress arrives, in case the bar had been faded.
                if (circleProgressbar.getAlpha() < 1.0f) {
                    circleProgressbar.setAlpha(1.0f);
                }
                circleProgressbar.setProgress(progress);
            }

            @Override
            public void setZoomRatio(float scaleRatio) {
                // Scales the progress bar on both axes to scaleRatio over 100 ms.
                circleProgressbar.animate().scaleX(scaleRatio).scaleY(scaleRatio).setDuration(100).start();
            }
        });
    }

    private void navigateToEdit(long duration) {
        // Returns without opening the editor for clips shorter than minRecordDuration (1000 ms), a
        // missing or finishing activity, or a video file that is absent or empty. A too-short clip
        // arrives here as 0, because seekTo reset lastRecordDuration, so it fails the first test.
        if (duration < minRecordDuration || activity == null || activity.isFinishing() ||
                !FileUtils2.fileExists(recordManager.getVideoAbsoluteFile()) ||
                FileUtils2.isEmptyFile(recordManager.getVideoAbsoluteFile())) {
            return;
        }

        // Avoids stacking a second loading dialog on one left open by the capture callbacks;
        // onStop dismisses it.
        if (!isLoadingShown()) {
            showLoading(ResourceUtils.getString(R.string.text_loading));
        }

        fillVideoClipInfo(duration);
        // feedInfo is the single instance created in adjustLayoutSize, so each later recording
        // refills the same object and launches with it again.
        FeedVideoEditActivity.launch(activity, feedInfo, fromPageType);

    }

    //填充视频裁剪信息
    private void fillVideoClipInfo(long duration) {
        // The id is the current time in milliseconds.
        feedInfo.setId(System.currentTimeMillis());
        VideoClipInfoData videoClipInfoData = feedInfo.getVideoClipInfoData();
        // Width and height are both the screen width, which describes the square clip recorded
        // with a video ratio of 1.
        videoClipInfoData.setWidth(ViewUtils.getAppScreenWidth());
        videoClipInfoData.setHeight(ViewUtils.getAppScreenWidth());
        videoClipInfoData.setVideoLocalPath(recordManager.getVideoAbsoluteFile());
        videoClipInfoData.setVideoType(2);
        // End time and total duration are both the recorded length in ms, so the trim range covers
        // the whole clip.
        videoClipInfoData.setEndTime(duration);
        videoClipInfoData.setVideoDuration(duration);
        ItemPrepareSendFeedData.FeedExifInfo exifInfo = new ItemPrepareSendFeedData.FeedExifInfo();
        exifInfo.setShootDeviceNo(Build.MANUFACTURER.toLowerCase());
        exifInfo.setShootTimestamp(System.currentTimeMillis());
        // Location is optional; without a cached location, the exif entry carries only the device
        // and the timestamp.
        GeoLocation geoLocation = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider().getCacheLocation();
        if (geoLocation != null) {
            exifInfo.setShootLatitude(geoLocation.getLatitude());
            exifInfo.setShootLongitude(geoLocation.getLongitude());
        }
        // 统计数据
        if (getActivity() != null) {
            // Statistics come from the host intent's "key_from_statistics_data" JSON rather than
            // from the arguments set in newInstance.
            String json = getActivity().getIntent().getStringExtra("key_from_statistics_data");
            SendFeedStatisticsData data = JsonUtils.getPlainGson().fromJson(json, SendFeedStatisticsData.class);
            feedInfo.setSendFeedStatisticsData(data);
        }
        // Each clip gets exactly one exif entry, stored as a single-element list.
        feedInfo.setFeedExifInfoList(Collections.singletonList(exifInfo));
    }

    // 切换到录制页时, 结束仍在进行的录制
    public void pauseCapture() {
        // Does nothing when there is no manager or no recording is in progress.
        if (recordManager != null && recordManager.isRecording()) {
            recordManager.stopRecording();
        }
    }

    // 重新启用屏幕touch
    public void enableTouchIfRecording() {
        // Touch is re-enabled only while a recording is active; otherwise it keeps whatever state
        // it has.
        if (recordManager != null && recordManager.isRecording()) {
            captureTouchLayout.setShouldTouch(true);
        }
    }

    //录制相关
    private class CaptureEventListener implements CaptureCallback {

        @Override
        public void stop() {
            if (recordManager != null) {
                // In this class, the touch layout's stop() callback is what starts recording.
                recordManager.startRecording();
            }
        }

        @Override
        public void resume() {
            // resume() only shows the short-recording loading text; it leaves the manager alone.
            showLoading(ResourceUtils.getString(R.string.text_recording_short));
        }

        @Override
        public void seekTo(long duration) {
            if (recordManager != null) {
                // Recording is ended first, then the length is checked. At 600 ms, loading is
                // dismissed, lastRecordDuration becomes 0 and the progress resets, so
                // onStopSuccess later calls navigateToEdit(0), which returns early. At 2500 ms the
                // value is kept and the editor opens.
                recordManager.stopRecording();
                if (duration < minRecordDuration) {
                    dismissLoading();
                    lastRecordDuration = 0;
                    if (captureTouchLayout != null) {
                        captureTouchLayout.resetProgress();
                    }
                } else {
                    // 录制时长
                    lastRecordDuration = duration;
                }
            }
        }

        @Override
        public void setDisplayMode(int mode) {
        }

        @Override
        public void pause() {
            // pause() shows the capture tip in white on the network tip view.
            textNetworkTip.showWithColor(R.color.white, ResourceUtils.getString(R.string.text_capture_video_tip));
        }

        @Override
        public Rect getTouchRect() {
            // Returns the progress bar's bounds in window coordinates; for example, a 280x280 bar
            // at (400, 1500) gives Rect(400, 1500, 680, 1780).
            int[] loc = new int[2];
            circleProgressbar.getLocationInWindow(loc);
            Rect rect = new Rect();
            rect.set(loc[0], loc[1], loc[0] + circleProgressbar.getWidth(), loc[1] + circleProgressbar.getHeight());
            return rect;
        }
    }

    private void initRecordListeners() {
        //设置造型功能回调接口
        recordManager.setDuMixCallback(new DuMixCallbackAdapter() {
            @Override
            public void onSetup(boolean success, DuMixInput duMixInput, DuMixOutput duMixOutput) {
            }

            @Override
            public void onError(DuMixErrorType errorType, String errorName, String errorMsg) {
            }

            @Override
            public void onCaseCreate(boolean success, String caseName, String context) {
                super.onCaseCreate(success, caseName, context);
            }
        });
        // 设置录制功能回调
        recordManager.setOnStateChangedListener(new RecordManager.OnStateChangedListener() {

            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onCameraSizeChange(int width, int height) {
                // Zero sizes are skipped because they would divide by zero; 720x1280 gives an
                // aspect ratio of 0.5625.
                if (width > 0 && height > 0) {
                    glSurfaceView.setAspectRatio((float) width / height, 1);
                }
            }

            @Override
            public void onCameraOpenResult(boolean success) {
            }

            @Override
            public void onCameraBeforeOpen() {

            }


            @Override
            public void onBeforeAr() {
            }

            @Override
            public void onCheckFaceState(int isFaceExist) {

            }

            @Override
            public void onCapture(ICaptureResult result) {
            }


            @Override
            public void onStartSuccess() {
                if (recordStateCallback != null) {
                    recordStateCallback.call(true);
                }
            }

            @Override
            public void onStopSuccess() {
                if (recordStateCallback != null) {
                    recordStateCallback.call(false);
                }
                // Uses whatever seekTo stored, which is 0 after a too-short clip, so no editor
                // opens.
                navigateToEdit(lastRecordDuration);
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(long duration) {
                // Passes the recorded milliseconds to the touch layout.
                captureTouchLayout.updateProgress(duration);
            }

        });

        // All three of these callbacks are empty.
        recordManager.setOnLuaMasCallback(new RecordManager.OnLuaMsgCallback() {
            @Override
            public void onLuaMessage(HashMap<String, Object> message) {
            }

            @Override
            public void onBeautyEnableChanged(BeautyEnableStatus enables) {
            }

            @Override
            public void onChangeGender(boolean mIsMainFemale) {
            }
        });
    }

    // 初始化预览图
    private void initPreviewListeners() {
        previewContainer.setOnPreviewStateChangedListener(new RecordPreviewContainer.OnPreviewStateChangedListener() {


            @Override
            public void onFocus(MotionEvent event, int containerWidth, int containerHeight, int focusWidth, int focusHeight) {
                // Focus and zoom reach the camera only while the manager is previewing or
                // recording, and both rely on the same CameraToolTabActivity cast.
                if (recordManager != null && (recordManager.isPreviewing() || recordManager.isRecording())) {
                    CameraController.getInstance((CameraToolTabActivity) getActivity()).doFocus(containerWidth, containerHeight, focusWidth, focusHeight);
                }
            }

            @Override
            public void onZoom(MotionEvent event, int zoomProgress) {
                if (recordManager != null && (recordManager.isPreviewing() || recordManager.isRecording())) {
                    CameraController.getInstance((CameraToolTabActivity) getActivity()).zoom(zoomProgress);
                }
            }


            @Override
            public void onPreviewStateChanged() {
            }
        });
        previewContainer.setOnViewClickListener(new RecordPreviewContainer.OnViewClickListener() {
            @Override
            public void onScroll(MotionEvent e, final float distanceX, float distanceY) {

            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returns true for every down event; the other gesture callbacks do nothing, and
                // onFling returns false.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public void onSingleTap(MotionEvent e) {

            }


            @Override
            public boolean onFling(MotionEvent event) {
                return false;
            }

            @Override
            public void onDoubleTap(MotionEvent event) {

            }

        });
    }

    /**
     * Deletes the target directory before copying the "arsource" assets into it, so files from an
     * earlier copy do not remain. It returns the copier's result, which prepareCapture uses to
     * decide whether to call initCamera.
     */
    private static boolean loadArSource(String targetPath) {

        // 先清空目标目录
        FileUtil.deleteFile(new File(targetPath));
        return new AssetsCopier(ContextHolder.getContext()).copy("arsource", new File(targetPath));

    }

}
