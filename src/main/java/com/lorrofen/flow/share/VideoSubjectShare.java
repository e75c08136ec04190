/*
 * Runs a share sheet for a subject that can be shared as a video or as an image. It starts from
 * createShare and bindClickListeners. After storage permission is granted, showSharePanel inflates
 * and binds the sheet, then starts two independent tracks. The preview track uses a cached
 * watermark image, or loads a web page and captures it. The download track fetches the thumbnail
 * png, or downloads two images and renders a poster from them. Each track sets its own flag, and
 * checkBothReady reveals the sheet only once both flags are true. Channel overrides then save the
 * video or share shareImagePath, and every share outcome is reported back to the preview page as
 * JSON.
 */
package com.lorrofen.flow.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.baidu.ugc.editvideo.record.preview.GLMediaPreviewView;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.frontend.entity.FrontEndArguments;
import com.lorrofen.flow.data.model.frontend.entity.SubjectSharePanelDate;
import com.lorrofen.flow.data.model.frontend.response.CommonFrontEndResponse;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.data.persistence.provider.ProfileShareProvider;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.filterutils.util.FilterBitmapUtils;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.nearbyschool.widget.AnimationEndAdapter;
import com.lorrofen.flow.preview.PreviewPhotoActivity;
import com.lorrofen.flow.preview.PreviewPhotoBean;
import com.lorrofen.flow.subject.fragement.ShareVideoResultView;
import com.lorrofen.flow.subject.fragement.ShareVideoTipPopwindow;
import com.lorrofen.flow.tool.download.CacheDownloadListener;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.LoadingDialogUtils;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.webview.JsNativeEmptyImpl;
import com.lorrofen.flow.webview.RankStarWebView;
import com.google.gson.JsonSyntaxException;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Instances come only from createShare. The fields activity, shareDialog, shareView and
 * shareManager are not declared here; they come from BaseShareActivity.
 */
public class VideoSubjectShare extends BaseShareActivity {

    @Bind(R.id.layout_profile_share_root)
    RelativeLayout layoutProfileShareRoot;
    @Bind(R.id.image_selected_video)
    ImageView imgSelectVideo;
    @Bind(R.id.image_selected_photo)
    ImageView imgSelectPhoto;
    @Bind(R.id.image_video)
    ImageView imageVideoContent;
    @Bind(R.id.image_photo_content)
    ImageView imagePhotoContent;
    @Bind(R.id.view_video_preview)
    GLMediaPreviewView glMediaPreviewView;
    @Bind(R.id.layout_video_root)
    LinearLayout layoutVideoRoot;
    @Bind(R.id.layout_photo_root)
    LinearLayout layoutPhotoRoot;
    @Bind(R.id.web_view_preview)
    RankStarWebView sharePreviewWebView;
    @Bind(R.id.ll_preview_video)
    View viewPreviewVideo;
    /**
     * Slice of the panel URL taken in the constructor; it is passed to the tip popup and to both
     * tracking calls.
     */
    private String photoParam;
    /**
     * Code of the last channel chosen: 1 WeChat, 2 WeChat moments, 3 QQ, 4 QZone, 5 Weibo, 9
     * Douyin, 10 Kuaishou. sendShareResult and onShareSuccess report it.
     */
    private int shareChannel = 1;
    /**
     * Watermark image path computed in hasCachedImage. Image-mode shares, saveSharedImage and the
     * gallery all read it.
     */
    private String shareImagePath;
    /**
     * Set to 16 in video mode and 15 in image mode by switchMode, then forwarded to tracking and
     * to the tip popup.
     */
    private int shareRatio = 16;
    private PopupWindow tipPopup;
    /**
     * 0 means video mode and 1 means image mode; every channel override branches on it.
     */
    private int selectedMode = 0;
    /**
     * One flag per track: downloadReady for images, previewReady for the preview. checkBothReady
     * needs both to be true.
     */
    private boolean downloadReady = false;
    private boolean previewReady = false;
    /**
     * Downloaded file paths in request order, so index 0 is the photo and index 1 is the drawn
     * photo. imageIndex is the next URL that downloadImages will start.
     */
    private List<String> shareImages = new ArrayList<>();
    private int imageIndex = 0;
    /**
     * Set by hasVideoFile, then read when saving the video and when building the video preview.
     */
    String videoPath;
    /**
     * Source of the video thumbnail and of the preview size. It is set by hasCachedPng,
     * downloadPhoto or downloadImages.
     */
    private String photoPath;
    /**
     * Read once when the object is built. It keys the cached watermark file name and is passed to
     * the dialog as its id.
     */
    final long currentUserId = FlowApplication.getUserInfoDataProvider().getCurrentUserId();
    private final ProfileShareProvider profileShareProvider;
    private SubjectSharePanelDate panelData;

    /**
     * photoParam is cut from after "?photo" plus one more character, up to but excluding the last
     * character. For a URL ending "?photo=42#", the start index skips "?photo=" and the end drops
     * "#", which gives "42". The URL must be non-null and contain "?photo".
     */
    private VideoSubjectShare(Activity activity, SubjectSharePanelDate data) {
        this.activity = activity;
        profileShareProvider = FlowApplication.getSharedPreferenceProvider().getProfileShareProvider();
        this.panelData = data;
        photoParam = data.getUrl().substring(data.getUrl().indexOf("?photo") + "?photo".length() + 1, data.getUrl().length() - 1);

    }

    public static VideoSubjectShare createShare(Activity activity, SubjectSharePanelDate data) {
        return new VideoSubjectShare(activity, data);
    }

    /**
     * Entry point. It returns silently when the activity is gone. Otherwise it shows a cancelable
     * loading dialog, starts the permission-gated panel, and logs click code "8" plus a show
     * event.
     */
    public void bindClickListeners() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoadingDialogUtils.showProgressDialogWithStyle(activity, 0, ResourceUtils.getString(R.string.text_rank_share_loading), R.style.CustomProgressDialog, true);
        isAppInstalled(panelData.getUrl());
        trackClick("8");
        FlowUBCShare.eventShow("extend", "", "", "", UserUtils.getCurrentUserId2(), 32);


    }

    /**
     * After this call activity and panelData are null, so a later isAppInstalled only closes
     * dialogs and returns.
     */
    @Override
    protected void releaseResources() {
        LoadingDialogUtils.dismissLoadingDialog();
        activity = null;
        shareImagePath = "";
        panelData = null;
    }

    /**
     * Gates the whole panel on storage permission. The url argument becomes the page loaded for
     * the preview. A denial only closes dialogs.
     */
    public void isAppInstalled(String url) {

        if (panelData == null) {
            dismissProgress();
            return;
        }

        requestStoragePermission(granted -> {
            if (granted) {
                showSharePanel(activity, url, currentUserId);
            } else {
                dismissProgress();
            }
        });
    }


    /**
     * setupShareDialog must come first because it binds every view used below. The root stays
     * invisible until checkBothReady. Click listeners are attached only after selectDefaultMode
     * has run, so the mode in force at first is the switchMode(0) here, which is video.
     */
    private void showSharePanel(Activity activity, String title, long feedId) {
        // 有缓存时直接显示分享图并标记预览就绪。
        boolean useCachedImage = hasCachedImage();
        setupShareDialog(activity, feedId, useCachedImage);
        layoutProfileShareRoot.setVisibility(View.INVISIBLE);
        showPreview(title, useCachedImage);
        // Starts the download track. Its path depends on whether the video file already exists
        // locally.
        prepareImages(hasVideoFile());
        switchMode(0);
        imgSelectVideo.setOnClickListener(v -> switchMode(0));
        imgSelectPhoto.setOnClickListener(v -> switchMode(1));
        layoutPhotoRoot.setOnClickListener(v -> switchMode(1));
        layoutVideoRoot.setOnClickListener(v -> switchMode(0));
        imagePhotoContent.setOnClickListener(v -> openPreviewGallery());
    }

    /**
     * Safe to call repeatedly. The null check skips the sheet once it has been cleared, and
     * LoadingDialogUtils.dismissAll closes any remaining loading dialog.
     */
    final void dismissProgress() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            this.shareDialog = null;
        }
        LoadingDialogUtils.dismissAll();
    }

    /**
     * 切换选中视频/图片模式并更新样式。
     */
    private void switchMode(int mode) {
        // The value is stored even when it is neither 0 nor 1; in that case the styles and
        // shareRatio stay as they were.
        this.selectedMode = mode;
        switch (selectedMode) {
            case 0:
                shareRatio = 16;
                layoutVideoRoot.setBackgroundResource(R.drawable.shape_share_video_border);
                layoutPhotoRoot.setBackgroundResource(R.drawable.shape_share_video_unselect_border);
                imgSelectVideo.setImageResource(R.drawable.icon_profile_share_select_press);
                imgSelectPhoto.setImageResource(R.drawable.icon_profile_share_select_normal);
                break;
            case 1:
                shareRatio = 15;
                layoutPhotoRoot.setBackgroundResource(R.drawable.shape_share_video_border);
                layoutVideoRoot.setBackgroundResource(R.drawable.shape_share_video_unselect_border);
                imgSelectPhoto.setImageResource(R.drawable.icon_profile_share_select_press);
                imgSelectVideo.setImageResource(R.drawable.icon_profile_share_select_normal);
                break;
            default:
                break;
        }
    }

    // 判断是否存在分享图缓存（带过期检查）。
    private boolean hasCachedImage() {
        // The path comes from a hash of "subject_share_" plus the user id, so each user has
        // exactly one cached image.
        shareImagePath = PathUtils.getWatermarkPath(HashUtils.hash("subject_share_" + currentUserId));
        // An expired file is deleted first, so the existence check below returns false and the
        // preview page is loaded again.
        if (profileShareProvider.checkOverTime(shareImagePath) && FileUtils2.fileExists(shareImagePath)) {
            new File(shareImagePath).delete();
        }
        return FileUtils2.fileExists(shareImagePath);
    }

    // 判断本地是否已有视频文件。
    private boolean hasVideoFile() {
        // Only checks for a video file already compiled under subjectSharePath, keyed by a hash of
        // the photo URL. Nothing is downloaded here.
        videoPath = FileUtils2.getCompileFilePath(PathConfig.subjectSharePath, HashUtils.hash(panelData.getPhoto()));
        return new File(videoPath).exists();
    }

    // 判断是否已缓存话题图片 png。
    private boolean hasCachedPng() {
        // Builds the png name the same way downloadPhoto does (hash of the photo URL plus ".png"),
        // so a file from an earlier download is found.
        photoPath = PathUtils.ensureDirectory(PathConfig.sharePath) + HashUtils.hash(panelData.getPhoto()) + ".png";
        return FileUtils2.fileExists(photoPath);
    }

    private void showPreview(String title, boolean useCachedImage) {
        // A cached image skips the web page entirely.
        if (useCachedImage) {
            showPreviewReady();
            return;
        }
        loadPreviewPage(title);
    }

    // 使用缓存图直接展示预览并标记预览就绪。
    private void showPreviewReady() {
        // The web view is hidden and nothing is captured. Passing null makes showPreviewBitmap
        // load the cached file from shareImagePath.
        sharePreviewWebView.setVisibility(View.GONE);
        keepScreenOn();
        showPreviewBitmap(null);
        previewReady = true;
        checkBothReady();
    }

    // 加载海报页并延迟截图作为预览。
    private void loadPreviewPage(String title) {
        // Tapping the page dismisses the sheet. WebShareCallback.pageLoadFinish later triggers
        // capturePreview, which sets previewReady.
        sharePreviewWebView.setOnClickListener(v -> shareDialog.dismiss());
        sharePreviewWebView.setJsNativeCallBack(new WebShareCallback());
        sharePreviewWebView.onResume();
        sharePreviewWebView.smartLoadUrl(title);
    }

    // 预览与下载都完成后才显示分享面板。
    private void checkBothReady() {
        // Whichever track finishes second passes this check, so the two tracks may complete in
        // either order.
        if (!previewReady || !downloadReady) {
            return;
        }
        LoadingDialogUtils.dismissAll();
        // Reveals the sheet, dims the window and makes the dialog window fullscreen.
        layoutProfileShareRoot.setVisibility(View.VISIBLE);
        dimWindow();
        keepScreenOn();
    }

    // 准备分享用图片：有缓存就复用，没有就下载。
    private void prepareImages(boolean hasVideo) {
        // There are three cases. A video plus a cached png is ready at once. A video without the
        // png downloads one image. No video means downloading two images for the poster.
        if (hasVideo) {
            if (hasCachedPng()) {
                downloadReady = true;
                checkBothReady();
                showVideoThumb();
            } else {
                downloadPhoto(panelData.getPhoto());
            }
        } else {
            List<String> paths = new ArrayList<>();
            paths.add(panelData.getPhoto());
            paths.add(panelData.getDrawnPhoto());
            // The index and list are reset so a repeated call starts with a clean sequence.
            this.imageIndex = 0;
            shareImages.clear();
            downloadImages(paths);
        }
    }

    // 下载单张分享图（适用于有视频封面的场景）。
    private void downloadPhoto(String url) {
        DownloadTask downloadTask = FlowApplication.getDownloadManager().createTask(url, PathConfig.sharePath + HashUtils.hash(url) + ".png");
        downloadTask.setListener2(new CacheDownloadListener() {
            @Override
            public void completed(BaseDownloadTask task) {
                photoPath = task.getPath();
                // Only the drawn photo's expected path is added here; that image is not downloaded
                // on this path.
                shareImages.add(photoPath);
                shareImages.add(drawnPhotoPath());
                downloadReady = true;
                checkBothReady();
                showVideoThumb();
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                // On failure everything closes and downloadReady stays false, so the sheet is
                // never revealed.
                dismissProgress();
            }
        });
        downloadTask.start();
    }

    private String drawnPhotoPath() {
        return PathUtils.ensureDirectory(PathConfig.sharePath) + HashUtils.hash(panelData.getDrawnPhoto()) + ".png";
    }

    // 下载两张分享图并触发压缩与生成分享图。
    private void downloadImages(List<String> paths) {
        // Downloads one URL per call and re-enters from the completion callback. With two paths:
        // the first call starts path 0 and sets imageIndex to 1. Its completion starts path 1 and
        // sets it to 2. The next completion sees 2 equal to the size and goes to compression. This
        // relies on completion firing after start returns and the index has been incremented.
        if (imageIndex == paths.size()) {
            // The first downloaded image, the photo, becomes the thumbnail source.
            this.photoPath = shareImages.get(0);
            startCompression();
        } else {
            DownloadTask downloadTask = FlowApplication.getDownloadManager().createTask(paths.get(imageIndex), PathConfig.sharePath + HashUtils.hash(paths.get(imageIndex)) + ".png");
            downloadTask.setListener2(new CacheDownloadListener() {
                @Override
                public void completed(BaseDownloadTask task) {
                    shareImages.add(task.getPath());
                    downloadImages(paths);
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    dismissProgress();
                }
            });
            downloadTask.start();
            imageIndex++;
        }
    }

    // 已拿到两张图后开始压缩并生成海报。
    private void startCompression() {
        // Shows the first image as the thumbnail, then compresses both images in place and renders
        // the poster.
        showVideoThumb();
        compressImages(activity, shareImages, images -> {
        });
    }

    /**
     * 压缩分享图并生成海报，回传路径列表。
     */
    public void compressImages(Activity activity, List<String> sourcePaths, Callback2<List<String>> consumer) {
        // Fewer than two paths, or null, hands null to the consumer without touching any file.
        if (sourcePaths == null || sourcePaths.size() < 2) {
            consumer.call(null);
            return;
        }

        final List<String> list = new ArrayList<>();
        final int SHARE_WIDTH = 720;

        int width = SHARE_WIDTH;
        // Defaults to 720 by 1080. These values are used as the poster size only when the first
        // bitmap cannot be decoded.
        int height = width * 3 / 2;


        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes bounds only, to fill outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePaths.get(0), options);

        options.inJustDecodeBounds = false;

        final BitmapFactory.Options option2 = new BitmapFactory.Options();
        option2.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePaths.get(1), option2);
        option2.inJustDecodeBounds = false;


        // An image counts as long when either side ratio reaches 1.3 for the first image or 1.5
        // for the second. A 720x1080 first image gives 1.5, which is at least 1.3, so it counts as
        // long. An 800x800 first image with a 1000x1200 second gives 1.0 and 1.2, so neither
        // counts.
        float imageRadio = options.outWidth * 1F / options.outHeight;
        float imageLongRatio = options.outHeight * 1F / options.outWidth;
        float image2Radio = option2.outWidth * 1F / option2.outHeight;
        float image2LongRatio = option2.outHeight * 1F / option2.outWidth;
        boolean isStringImage = false;
        if (imageLongRatio >= 1.3f || imageRadio >= 1.3f) {
            isStringImage = true;
        }
        if (image2LongRatio >= 1.5f || image2Radio >= 1.5f) {
            isStringImage = true;
        }


        Bitmap bitmap;
        if (isStringImage) {

            // Long images get an extra scaleBitmap pass to width 720 on top of the scaled decode.
            bitmap = FilterBitmapUtils.scaleBitmap(FilterBitmapUtils.decodeScaledBitmap(new File(sourcePaths.get(0)), width), width);
        } else {
            bitmap = FilterBitmapUtils.decodeScaledBitmap(new File(sourcePaths.get(0)), width);
        }
        // Overwrites the source file, so the list records the same path that now holds the smaller
        // image.
        BitmapSaveUtils.overwritePngFile(bitmap, sourcePaths.get(0));
        if (bitmap != null) {
            // The decoded size of the first image becomes the poster size passed to
            // renderShareImage.
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        list.add(sourcePaths.get(0));

        Bitmap bitmap2;
        if (isStringImage) {
            bitmap2 = FilterBitmapUtils.scaleBitmap(FilterBitmapUtils.decodeScaledBitmap(new File(sourcePaths.get(1)), SHARE_WIDTH), SHARE_WIDTH);
        } else {
            // When no image is long, the second image is decoded to the first image's original
            // width rather than to 720.
            bitmap2 = FilterBitmapUtils.decodeScaledBitmap(new File(sourcePaths.get(1)), options.outWidth);
        }
        BitmapSaveUtils.overwritePngFile(bitmap2, sourcePaths.get(1));
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            bitmap2.recycle();
        }
        list.add(sourcePaths.get(1));
        // The poster path is appended only if its file was written, so the consumer receives two
        // or three paths.
        renderShareImage(activity, resultPath -> {
            if (FileUtils2.fileExists(resultPath)) {
                list.add(resultPath);
            }
            consumer.call(list);
        }, width, height);

    }

    // 渲染海报并输出最终路径。
    private void renderShareImage(Activity activity, Action1<String> consumer, int width, int height) {

        ShareVideoResultView shareView = new ShareVideoResultView(activity);
        // A random name makes each render write a new file rather than replace an earlier one.
        String path = PathConfig.sharePath + UUID.randomUUID().toString() + ".png";
        View contentView = shareView.findViewById(R.id.image_share_preview);
        // Everything below runs inside the loadUserInfo callback. A null bitmap ends with a
        // failure toast and a null path.
        shareView.loadUserInfo(bitmap -> {
            if (bitmap != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(ShareVideoResultView.profileBgPath, options);
                // outHeight now holds the background height used for the margin. With height 1080,
                // 130dp at 390px and a 500px background: (1080 - 390 - 500) / 2 = 95. An 800px
                // background gives a negative value, so the margin becomes 10% of the height,
                // which is 108.
                options.inJustDecodeBounds = false;
                // 内容区在可用高度内垂直居中，空间不足时取高度的 10%。
                ((RelativeLayout.LayoutParams) contentView.findViewById(R.id.ll_content).getLayoutParams()).topMargin = height
                        - FeedViewUtils.dpToPx(130.0F) - options.outHeight < 0 ? (int) (height * 0.1F)
                        : (int) ((height - FeedViewUtils.dpToPx(130.0F) - options.outHeight) * 1.0F / 2.0F);
                ((ImageView) contentView.findViewById(R.id.img_avatar)).setImageBitmap(bitmap);
                // The avatar is sized to 80dp before the view is measured into a bitmap.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.findViewById(R.id.img_avatar)
                        .getLayoutParams();
                layoutParams.width = FeedViewUtils.dpToPx(80.0F);
                layoutParams.weight = FeedViewUtils.dpToPx(80.0F);
                // The content view is laid out at the poster size and drawn into a bitmap.
                Bitmap shareBitmap = BitmapSaveUtils.measureViewToBitmap(contentView, width, height);
                File file = new File(path);
                try {
                    FileOutputStream stream = new FileOutputStream(file);
                    // Written as JPEG at quality 100. On an exception the consumer receives null
                    // and the method returns early.
                    shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    consumer.call(null);
                    return;
                } finally {
                    // The finally block recycles the bitmap on both the success and the failure
                    // path; on success the consumer receives the path afterwards.
                    if (!shareBitmap.isRecycled()) {
                        shareBitmap.recycle();
                    }
                }
                consumer.call(path);
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.text_save_fail));
                consumer.call(null);
            }
        });

    }

    // 截图 Web 预览并缓存为分享用路径。
    private void capturePreview() {
        // Captures the loaded page as it is currently drawn.
        final Bitmap bitmap = FeedViewUtils.captureViewBitmap((View) sharePreviewWebView);
        try {
            // Saves the capture and registers it with the provider, so a later checkOverTime can
            // expire it. A save failure is only logged, and the preview still shows the in-memory
            // bitmap.
            FilePathChecker.saveBitmapAsPng(bitmap, shareImagePath);
            profileShareProvider.addPhotoData(shareImagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPreviewBitmap(bitmap);
        sharePreviewWebView.setVisibility(View.GONE);
        // Marks the preview track done; the sheet appears if the downloads have already finished.
        previewReady = true;
        checkBothReady();
    }

    /**
     * The session is kept alive while the system permission dialog is up. Both outcomes reset that
     * flag before calling the action.
     */
    private void requestStoragePermission(Action1<Boolean> action) {
        setSessionKeepAlive(activity, true);
        PermissionHelper.requestStorage(new PermissionHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                setSessionKeepAlive(activity, false);
                action.call(true);
            }

            @Override
            public void onRequestPermissionFailure() {
                setSessionKeepAlive(activity, false);
                // The action runs with false before the explanatory dialog is shown.
                action.call(false);
                PermissionHelper.showPermissionDialog(activity, "", ResourceUtils.getString(R.string.text_check_sd_permission));
            }
        }, new RxPermissions(activity));
    }

    private void setSessionKeepAlive(Activity activity, boolean keepAlive) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setAppseeSessionKeepAlive(keepAlive);
        }
    }

    /**
     * Saves to the gallery only when the watermark file exists; otherwise nothing happens and no
     * toast is shown.
     */
    private void saveSharedImage() {
        File file = new File(shareImagePath);
        if (file.exists()) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_profile_share_save_photo));
            FileUtils2.insertImageToGallery(file);
        }
    }

    private void requestSavePermission() {
        // Saves the video only when permission is granted and the file is present. The second
        // request that follows has listeners that only reset the session flag and show the denial
        // dialog.
        requestStoragePermission(granted -> {
            if (granted && new File(videoPath).exists()) {
                ToastUtils.show(ResourceUtils.getString(R.string.text_save_share_video));
                FileUtils2.saveVideoToGallery(videoPath);
            }
        });

        PermissionHelper.requestStorage(new PermissionHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                setSessionKeepAlive(activity, false);
            }

            @Override
            public void onRequestPermissionFailure() {
                setSessionKeepAlive(activity, false);
                PermissionHelper.showPermissionDialog(activity, "", ResourceUtils.getString(R.string.text_check_sd_permission));
            }
        }, new RxPermissions(activity));

    }

    /**
     * Inflates the action sheet, binds this object's views to it, and shows it through the base
     * class. The style depends on whether a cached image is used.
     */
    private void setupShareDialog(Activity activity, long feedId, boolean useCachedImage) {
        shareView = LayoutInflater.from(activity).inflate(R.layout.layout_video_share_action_sheet, null);
        ButterKnife.bind(this, shareView);
        super.showCustomDialog(activity, String.valueOf(feedId), shareView, getDialogStyle(useCachedImage));
        if (shareDialog != null) {
            shareDialog.setCancelable(true);
            shareDialog.setCanceledOnTouchOutside(true);
        }
        selectDefaultMode();
        // Tapping the sheet's root closes the sheet and every loading dialog.
        shareView.findViewById(R.id.layout_profile_share_root).setOnClickListener(v -> dismissProgress());
    }

    private void selectDefaultMode() {
        layoutPhotoRoot.performClick();
    }

    /**
     * 展示分享图预览。
     */
    private void showPreviewBitmap(Bitmap bitmap) {
        // The saved file is preferred. The passed bitmap is used only when no file exists, and
        // with neither present the view is left unchanged.
        if (FileUtils2.fileExists(shareImagePath)) {
            ImageLoader2.loadRoundedDrawable(0, imagePhotoContent, shareImagePath);
        } else if (bitmap != null) {
            imagePhotoContent.setImageBitmap(bitmap);
        }
    }

    private void showVideoThumb() {
        // Decoded before the existence check; the bitmap is used only when the file check fails.
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        if (FileUtils2.fileExists(photoPath)) {
            ImageLoader2.loadRoundedDrawable(0, imageVideoContent, photoPath);
            // Only a thumbnail loaded from a file opens the video preview on tap.
            imageVideoContent.setOnClickListener(v -> showVideoPreview());
        } else if (bitmap != null) {
            imageVideoContent.setImageBitmap(bitmap);
        }
    }

    /**
     * 打开图片预览画廊。
     */
    final void openPreviewGallery() {
        // Opens a one-image gallery of the watermark file. The on-screen rectangle of the
        // thumbnail lets the gallery animate from it.
        PreviewPhotoActivity.start(ContextHolder.getActivityFromView(shareView), PreviewPhotoBean.builder()
                .canDownLoad(true)
                .style(2)
                .imageList(Collections.singletonList(shareImagePath))
                .rectList(PreviewPhotoBean.getGlobalVisibleRects(imagePhotoContent))
                .build());
    }

    /**
     * 设置视频预览尺寸并延迟显示预览层。
     */
    final void showVideoPreview() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the thumbnail's bounds are needed to size the preview surface.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        options.inJustDecodeBounds = false;

        final VideoClipInfoData videoInfo = new VideoClipInfoData();
        videoInfo.setVideoLocalPath(videoPath);
        videoInfo.setWidth(options.outWidth);
        videoInfo.setHeight(options.outHeight);
        videoInfo.setVideoLocalPath(videoPath);
        videoInfo.setBitmap(BitmapFactory.decodeFile(photoPath));

        // Scales the preview to screen width. For example, a 720x1280 image on a 1080-wide screen
        // gives width 1080 and height 1280 / 720 * 1080 = 1920, capped at the screen height.
        int width = computeVideoWidth(options.outWidth);
        int height = computeVideoHeight(options.outWidth, options.outHeight, width);
        FeedViewUtils.setViewSize(glMediaPreviewView, width, height);

        // The preview layer appears 300 ms later rather than in the tap handler.
        ThreadUtils2.postDelayed(() -> {
            viewPreviewVideo.setVisibility(View.VISIBLE);
            glMediaPreviewView.setVisibility(View.VISIBLE);
        }, 300L);
        // A tap on the layer plays the scale-out animation, and both views are hidden only when it
        // ends.
        viewPreviewVideo.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_scale_out);
            animation.setAnimationListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animation endedAnimation) {
                    viewPreviewVideo.setVisibility(View.GONE);
                    glMediaPreviewView.setVisibility(View.GONE);
                }
            });
            viewPreviewVideo.clearAnimation();
            viewPreviewVideo.setAnimation(animation);
            animation.start();
        });


    }

    private int computeVideoWidth(int width) {
        // Below screen width, screen / width * width evaluates back to roughly the screen width;
        // for example 1080 / 720 * 720 = 1080. Wider images are clamped to the screen, so the
        // result is about the screen width either way.
        return (width >= ViewUtils.getAppScreenWidth()) ? ViewUtils.getAppScreenWidth() : (int) (ViewUtils.getAppScreenWidth() / (width * 1F) * width);
    }

    private int computeVideoHeight(int originWidth, int height, int width) {
        // Keeps the image's aspect ratio at the computed width, capped at the screen height.
        int result = (int) (height * 1F / originWidth * width);
        return result >= ViewUtils.getAppScreenHeight() ? ViewUtils.getAppScreenHeight() : result;
    }


    /**
     * 将分享对话框窗口设为全屏。
     */
    private void keepScreenOn() {
        // shareDialog must be non-null here; both callers run while the sheet is showing.
        Window window = shareDialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void shareToQZone() {
        // Video mode saves the video and shows the tip popup. Image mode shares the watermark
        // image through QQ, and the sheet closes when the helper's callback fires.
        shareChannel = 4;
        if (selectedMode == 0) {
            requestSavePermission();
            toggleTipPopup();
        } else {
            QQShareUtils.create(activity, this).setCallback(v -> dismissProgress())
                    .share2(QQShareUtils.Share.QQImage, "", "", shareImagePath, "");

        }

    }

    @Override
    protected void shareToQQ() {
        shareChannel = 3;
        if (selectedMode == 0) {
            requestSavePermission();
            toggleTipPopup();
        } else {

            QQShareUtils.create(activity, this).setCallback(v -> dismissProgress())
                    .share2(QQShareUtils.Share.QQImage, "", "", shareImagePath, "");
        }


    }

    @Override
    protected void shareToWechatCircle() {
        // Same as the QQ channels. The boolean passed to shareWxImage is false here for moments
        // and true in shareToWechat.
        shareChannel = 2;
        if (selectedMode == 0) {
            requestSavePermission();
            toggleTipPopup();
        } else {
            WxShareHelper.create().setCallback(v -> dismissProgress()).shareWxImage(false, shareImagePath);
        }
    }

    @Override
    protected void shareToWechat() {
        shareChannel = 1;
        if (selectedMode == 0) {
            requestSavePermission();
            toggleTipPopup();
        } else {
            WxShareHelper.create().setCallback(v -> dismissProgress()).shareWxImage(true, shareImagePath);
        }
    }

    @Override
    protected void shareToWeibo() {
        shareChannel = 5;
        if (selectedMode == 0) {
            requestSavePermission();
        }
        // Weibo always shares the watermark image with the panel's Weibo text. In video mode it
        // also starts the video save first.
        WeiboShareHelper.getInstance().setCallback(v -> dismissProgress()).shareWeiboWeb(activity, shareImagePath, panelData.getWeiboText(),
                panelData.getWeiboText());
    }

    @Override
    protected void onDouyinShare() {
        shareChannel = 9;
        // The tip popup is toggled before saving, in both modes.
        toggleTipPopup();
        if (selectedMode == 0) {
            requestSavePermission();
        } else {
            saveSharedImage();
        }
    }

    @Override
    protected void onKuaishouShare() {
        shareChannel = 10;
        toggleTipPopup();
        if (selectedMode == 0) {
            requestSavePermission();
        } else {
            saveSharedImage();
        }
    }

    private void toggleTipPopup() {
        // The sheet is hidden in both branches. An open popup has its listener cleared before
        // dismissal, so closing it does not close the sheet. A new popup closes everything when it
        // is dismissed.
        layoutProfileShareRoot.setVisibility(View.INVISIBLE);
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.setOnDismissListener(null);
            tipPopup.dismiss();
        } else {
            tipPopup = new ShareVideoTipPopwindow(activity, shareChannel, selectedMode, photoParam, shareRatio);
            tipPopup.showAtLocation(layoutProfileShareRoot, Gravity.CENTER, 0, 0);
            tipPopup.setOnDismissListener(() -> dismissProgress());
        }
    }

    /**
     * 点击保存：视频模式保存视频，否则保存分享图。
     */
    @Override
    protected void onSaveVideo() {
        // The sheet closes first, then click code "7" is logged before saving.
        dismissProgress();
        trackClick("7");
        if (selectedMode == 0) {
            requestSavePermission();
        } else {
            saveSharedImage();
        }
    }

    @Override
    public void reportShare(String title, String type) {
        // Logs the sent event and a click event named after the platform that title identifies.
        trackShow(title);
        FlowUBCShare.eventClick("extend", ShareStatistics.getInstance().platformName(title), "", "", "", "0", UserUtils.getCurrentUserId2(), 32);
    }

    private void trackShow(String title) {
        // trackShow uses recordShareSent, while trackClick uses recordShareDone. Click codes are
        // "8" for opening, "7" for saving and the channel code on success.
        shareManager.recordShareSent(title, photoParam, shareRatio);
    }

    private void trackClick(String title) {
        shareManager.recordShareDone(title, photoParam, shareRatio);
    }

    @Override
    protected void onShareSuccess() {
        // Logs the channel code, then tells the page the share succeeded.
        trackClick(String.valueOf(shareChannel));
        sendShareResult(H5SharePicResult.ERROR_CODE_SUCCESS);
    }

    @Override
    protected void onShareFail() {
        sendShareResult(H5SharePicResult.ERROR_CODE_FAIL);
    }

    @Override
    protected void onShareCancel() {
        sendShareResult(H5SharePicResult.ERROR_CODE_CANCEL);
    }

    @Override
    public void onWbShareSuccess() {
        // "5" matches the shareChannel value used for Weibo.
        trackClick("5");
        sendShareResult(H5SharePicResult.ERROR_CODE_SUCCESS);
    }

    @Override
    public void onWbShareFail() {
        super.onWbShareFail();
        sendShareResult(H5SharePicResult.ERROR_CODE_FAIL);
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showResource(R.string.text_share_success);
        sendShareResult(H5SharePicResult.ERROR_CODE_CANCEL);
    }

    @Override
    public void onComplete(Object o) {
        trackClick(String.valueOf(shareChannel));
        ToastUtils.showResource(R.string.text_share_success);
        sendShareResult(H5SharePicResult.ERROR_CODE_SUCCESS);
    }

    @Override
    public void onError(UiError uiError) {
        sendShareResult(H5SharePicResult.ERROR_CODE_FAIL);
    }

    @Override
    public void onCancel() {
        sendShareResult(H5SharePicResult.ERROR_CODE_CANCEL);
    }

    private void sendShareResult(int result) {
        // Wraps the result code and the last channel into JSON and hands it to the preview page.
        H5SharePicResult shareResult = new H5SharePicResult();
        H5SharePicResult.ErrorMsg errorMsg = new H5SharePicResult.ErrorMsg();
        errorMsg.setErrorCode(result);
        errorMsg.setShareChannel(shareChannel);
        shareResult.setRes(errorMsg);
        sharePreviewWebView.applyForSharePicFinish(JsonUtils.getPlainGson().toJson(shareResult));

    }

    /**
     * 海报页 JS 回调。
     */
    class WebShareCallback extends JsNativeEmptyImpl {
        /**
         * Created only in loadPreviewPage. It links the preview page to native code: a finished
         * load triggers the capture, and JS requests are proxied to the front-end service.
         */
        private WebShareCallback() {
        }

        @Override
        public void pageLoadFinish(String url) {
            // Posted with zero delay so the capture runs on a later message-loop pass rather than
            // inside this callback.
            ThreadUtils2.postDelayed(() -> capturePreview(), 0L);
        }

        @Override
        public void submitRequestFromJs(String param) {
            // The param JSON carries a "data" string, which is parsed as FrontEndArguments. A
            // parse failure or an empty api shows the error and stops.
            FrontEndArguments envelope = null;
            try {
                String data = extractData(param);
                envelope = JsonUtils.getPlainGson().fromJson(data, FrontEndArguments.class);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
            }
            if (envelope == null || ResourceUtils.isEmpty(envelope.getApi())) {
                this.showRequestError();
                return;
            }
            // The "parameters" field of the same data becomes the request body. An ok response is
            // passed back to the page as JSON; anything else shows the error.
            FlowApplication.getHttpManager().getFrontEndService()
                    .commonFrontEndRequest(envelope.getApi(), new CommonPostBody(this.parseParameters(this.extractData(param))))
                    .enqueue(new RepeatLoginResponseListener() {
                        @Override
                        public void success(Object result) {
                            handleResponse((CommonFrontEndResponse) result);
                        }

                        public void handleResponse(CommonFrontEndResponse responseEntity) {
                            if (responseEntity == null || !responseEntity.isOk()) {
                                showRequestError();
                            } else {
                                sharePreviewWebView.callResponseToJs(JsonUtils.getPlainGson().toJson(responseEntity));
                            }
                        }

                        @Override
                        public void failure(int errorCode) {
                            showRequestError();
                        }
                    });
        }

        /**
         * Closes the sheet and all loading dialogs, then shows the failure toast.
         */
        private void showRequestError() {
            dismissProgress();
            LoadingDialogUtils.dismissAll();
            ToastUtils.show(ResourceUtils.getString(R.string.text_rank_star_share_fail));
        }

        /**
         * Returns the "parameters" value as a generic Gson object, or null when data is not valid
         * JSON. For example, data with "parameters":{"a":1} yields a map holding a=1.
         */
        private Object parseParameters(String data) {
            Object parameters = null;
            try {
                JSONObject jsonObject = new JSONObject(data);
                parameters = JsonUtils.getPlainGson().fromJson(jsonObject.optString("parameters"), Object.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return parameters;
        }

        /**
         * Returns the "data" field as a string. optString gives an empty string when the field is
         * missing, and malformed JSON also leaves the result empty.
         */
        private String extractData(String data) {
            String result = "";
            try {
                JSONObject jsonObject = new JSONObject(data);
                result = jsonObject.optString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

}
