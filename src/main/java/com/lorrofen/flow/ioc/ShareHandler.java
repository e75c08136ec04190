/*
 * Builds and shows a shareable image of a web page inside a share dialog, and prepares share data
 * before handing it to ShareApi. loadWebViewPreview binds the dialog's views and derives a cache
 * file path from the share id. After a storage permission request, it either shows a cached image
 * that is still fresh or loads the page into the preview web view. PreviewCallback waits for a
 * page result whose errCode is 200, captures the web view one second later, saves it as a JPEG at
 * the cache path, and swaps the preview rows for the image. The activity, dialog and path are
 * fields of this single instance, so each call overwrites the previous share's state.
 */
package com.lorrofen.flow.ioc;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.flow.ioc.interfaces.IShareHander;
import com.baidu.flow.share.ShareApi;
import com.baidu.flow.share.ShareDialog;
import com.baidu.flow.share.model.ShareInfo;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.LoadingDialogUtils;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.webview.JsNativeEmptyImpl;
import com.lorrofen.flow.webview.RankStarWebView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
@Service
public class ShareHandler implements IShareHander {
    /**
     * The view fields below are filled by the view binder when loadWebViewPreview calls
     * ButterKnife.bind, and are null until then.
     */
    @Bind(R.id.web_view_preview)
    RankStarWebView mSharePreviewWebView;

    @Bind(R.id.image_share_pic)
    ImageView mImageSharePic;

    @Bind(R.id.layout_save_local)
    LinearLayout mLayoutSaveLocal;

    @Bind(R.id.view_profile_share_out_side)
    FrameLayout viewProfileShareOutSide;
    @Bind(R.id.layout_share_root)
    View layoutProfileShareRoot;

    @Bind(R.id.share_row_2)
    View mGenerateSharedImages;

    @Bind(R.id.share_row_1)
    View mCopyLink;

    @Bind(R.id.share_line)
    View mShareLine;

    /**
     * Taken from the bound view's tag; if the new tag is not a ShareDialog, the value from an
     * earlier call remains.
     */
    private ShareDialog shareDialog;
    private Activity activity;
    /**
     * Cache file path for the current share id, namely the profile path of the hash of
     * "profile_share_" plus the id. It is set in loadWebViewPreview and set again in
     * prepareShareImage.
     */
    private String shareImagePath;
    /**
     * Package-private so that DismissOnClickListener can close it.
     */
    Dialog dialog;

    @Override
    public void loadWebViewPreview(@NotNull final Activity activity, @NotNull final Dialog dialog,
                                   @NotNull View view, @NotNull final String shareId) {
        // The path is fixed before the permission result arrives, so the failure branch still has
        // a target file for the capture.
        shareImagePath = PathUtils.getProfilePath(HashUtils.hash("profile_share_" + shareId));
        this.activity = activity;
        this.dialog = dialog;
        ButterKnife.bind(this, view);

        if (view.getTag() instanceof ShareDialog) {
            shareDialog = (ShareDialog) view.getTag();
        }
        // Both permission outcomes show something: success may reuse a cached image, while failure
        // always loads the page fresh.
        PermissionHelper.requestStorage(new PermissionHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                if (mSharePreviewWebView != null) {
                    // The loading indicator is shown only when no fresh cached image exists; the
                    // cached branch closes loading dialogs straight away in showGeneratedImage.
                    if (!prepareShareImage(shareId)) {
                        LoadingDialogUtils.showProgressDialogWithStyle(ContextHolder.getActivity(), 0,
                                ResourceUtils.getString(R.string.text_rank_share_loading), R.style.CustomProgressDialog, true);
                    }
                    boolean hasCache = prepareShareImage(shareId);

                    // An empty id can give neither a cache key nor a page to load, so it ends in
                    // onShareFailed, which closes the dialog and shows a failure toast.
                    if (!TextUtils.isEmpty(shareId)) {
                        showPreview(shareId, hasCache);
                    } else {
                        onShareFailed();
                    }
                }
            }

            @Override
            public void onRequestPermissionFailure() {
                LoadingDialogUtils.showProgressDialogWithStyle(ContextHolder.getActivity(), 0,
                        ResourceUtils.getString(R.string.text_rank_share_loading), R.style.CustomProgressDialog, true);
                // Preview is attempted only when the share id is non-empty, and without a cache.
                if (!TextUtils.isEmpty(shareId)) {
                    showPreview(shareId, false);
                } else {
                    onShareFailed();
                }
            }
        }, new RxPermissions(activity));
    }

    /**
     * 下载分享图标到本地后再分享
     */
    @Override
    public void loadDataAndShare(@NotNull final Activity activity, @NotNull final Object data) {
        // Data of any other type is ignored without feedback.
        if (data instanceof ShareInfo) {
            final ShareInfo shareInfo = (ShareInfo) data;
            // With no icon URL there is nothing to download, so sharing starts at once.
            if (TextUtils.isEmpty(shareInfo.getNetIconUrl())) {
                ShareApi.immediateShare(activity, null, shareInfo);
            } else {
                // Downloads the icon while showing a loading tip. Success attaches the local file
                // path to the ShareInfo before sharing, and failure still shares, just without the
                // local image.
                LoaderFactory.newOfflineLoader(activity, shareInfo.getNetIconUrl(), OfflineType.FOLLOW,
                        activity.getString(R.string.text_loading_btn_tip)).start(new LoadCallback.DefaultLoadCallback() {
                    @Override
                    public void success(String localPath) {
                        shareInfo.setImageLocalUrl(localPath);
                        ShareApi.immediateShare(activity, null, shareInfo);
                    }

                    @Override
                    public void fail() {
                        ShareApi.immediateShare(activity, null, shareInfo);
                    }
                });
            }
        }
    }


    @Override
    public void loadData(@NotNull final Activity activity, @NotNull final Object data) {
        if (data instanceof ShareInfo) {
            final ShareInfo shareInfo = (ShareInfo) data;
            // Prefetch only: on success the local path is stored on the ShareInfo for a later
            // share, a failure is silently ignored, and nothing is shared here.
            if (!TextUtils.isEmpty(shareInfo.getNetIconUrl())) {
                LoaderFactory.newOfflineLoader(activity, shareInfo.getNetIconUrl(), OfflineType.FOLLOW,
                        "").start(new LoadCallback.DefaultLoadCallback() {
                    @Override
                    public void success(String localPath) {
                        shareInfo.setImageLocalUrl(localPath);

                    }

                    @Override
                    public void fail() {

                    }
                });
            }
        }
    }

    private void deleteShareImage() {
        PermissionHelper.requestStorage(new PermissionHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                if (!TextUtils.isEmpty(shareImagePath)) {
                    FileUtils2.insertImageToGallery(new File(shareImagePath));
                }
            }

            @Override
            public void onRequestPermissionFailure() {
            }
        }, new RxPermissions(activity));
    }

    /**
     * If the file is absent, this does nothing, so the image area and save button keep their
     * current visibility.
     */
    private void showShareImage() {
        if (FileUtils2.fileExists(shareImagePath)) {
            mImageSharePic.setImageBitmap(BitmapFactory.decodeFile(shareImagePath));
            mImageSharePic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            viewProfileShareOutSide.setVisibility(View.VISIBLE);
            mImageSharePic.setVisibility(View.VISIBLE);
            mLayoutSaveLocal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: {"errCode":200} gives true, while {"errCode":500}, text that is not JSON, or JSON
     * without errCode gives false; the last two reach false through the caught JSONException.
     */
    private boolean isShareSuccess(String result) {
        if (!ResourceUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int errorCode = jsonObject.getInt("errCode");
                if (200 == errorCode) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Shared failure path: closes the share dialog if there is one, closes all loading dialogs,
     * and shows a failure toast.
     */
    private void onShareFailed() {
        if (dialog != null) {
            dialog.dismiss();
        }
        LoadingDialogUtils.dismissAll();
        ToastUtils.show(ResourceUtils.getString(R.string.text_rank_star_share_fail));
    }

    private void setDimBackground() {
        // Requires dialog to have been set by loadWebViewPreview first.
        Window window = dialog.getWindow();
        if (window != null) {
            //设置周围阴影
            window.setDimAmount(0.6f);
        }
    }

    private void setFullScreenWindow() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Reports whether a usable cached image exists. If the profile share provider reports the path
     * as over time, an existing file is deleted first, so an expired file yields false.
     */
    private boolean prepareShareImage(String rankId) {
        shareImagePath = PathUtils.getProfilePath(HashUtils.hash("profile_share_" + rankId));
        if (FlowApplication.getSharedPreferenceProvider().getProfileShareProvider().checkOverTime(shareImagePath)) {
            if (FileUtils2.fileExists(shareImagePath)) {
                File file = new File(shareImagePath);
                file.delete();
            }
        }
        return FileUtils2.fileExists(shareImagePath);
    }

    /**
     * The web view loads the id passed in as its URL.
     */
    private void showPreview(String shareUrl, boolean hasCache) {
        if (hasCache) {
            showGeneratedImage();
        } else {
            // INVISIBLE hides the share rows but keeps their layout space while the page loads.
            layoutProfileShareRoot.setVisibility(View.INVISIBLE);
            // Tapping the preview closes the dialog.
            mSharePreviewWebView.setOnClickListener(DismissOnClickListener.create(this));
            mSharePreviewWebView.setJsNativeCallBack(new PreviewCallback());
            mSharePreviewWebView.onResume();
            // LOAD_NO_CACHE makes the page load from the network instead of the WebView cache.
            mSharePreviewWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mSharePreviewWebView.smartLoadUrl(shareUrl);

            // The path is handed to the dialog before the file exists; PreviewCallback.run writes
            // the file later.
            setSharePath();
        }
    }

    /**
     * Cached case: shows the saved file in place of the web view and the link and generate rows,
     * then closes the loading dialogs.
     */
    private void showGeneratedImage() {
        layoutProfileShareRoot.setVisibility(View.VISIBLE);
        mSharePreviewWebView.setVisibility(View.GONE);
        mGenerateSharedImages.setVisibility(View.GONE);
        mCopyLink.setVisibility(View.GONE);
        mShareLine.setVisibility(View.GONE);
        setFullScreenWindow();
        showShareImage();
        setSharePath();
        LoadingDialogUtils.dismissAll();
    }

    private void setSharePath() {
        // Without a ShareDialog tag, the path is not passed on.
        if (shareDialog != null) {
            shareDialog.setmShareImagePath(shareImagePath);
        }
    }

    /**
     * After storage permission is granted, copies the cached image into the gallery; if permission
     * is refused, shows an explanatory permission dialog with an empty title.
     */
    private void saveToLocal() {
        PermissionHelper.requestStorage(new PermissionHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                if (!TextUtils.isEmpty(shareImagePath)) {
                    FileUtils2.insertImageToGallery(new File(shareImagePath));
                    ToastUtils.show(ResourceUtils.getString(R.string.text_profile_share_save_photo));
                }
            }

            @Override
            public void onRequestPermissionFailure() {
                PermissionHelper.showPermissionDialog(activity,
                        "",
                        ResourceUtils.getString(R.string.text_profile_share_content_dialog));
            }
        }, new RxPermissions(activity));
    }

    @OnClick({R.id.view_profile_share_out_side, R.id.layout_save_local})
    protected void onViewClicked(View view) {
        // Both ids reach this method through the binder's click listeners.
        switch (view.getId()) {
            case R.id.view_profile_share_out_side:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.layout_save_local:
                saveToLocal();
                break;
        }
    }

    /**
     * Receives the page's JavaScript-to-native callbacks and also serves as the delayed capture
     * task.
     */
    public class PreviewCallback extends JsNativeEmptyImpl implements Runnable {
        @Override
        public void pageLoadFinish(String result) {
            if (isShareSuccess(result)) {
                // The capture is delayed 1000 ms after the success result and is posted on the
                // root view, so run executes on the main thread.
                layoutProfileShareRoot.postDelayed(this, 1000);
            } else {
                onShareFailed();
            }
        }

        /**
         * Any load error ends the share through onShareFailed.
         */
        @Override
        public void onReceivedError(int errorCode, String description, String failingUrl) {
            super.onReceivedError(errorCode, description, failingUrl);
            onShareFailed();

        }

        @Override
        public void run() {
            try {
                // The bitmap is taken from the web view as rendered, then saved as a JPEG at
                // quality 100.
                Bitmap bitmap = FeedViewUtils.captureWebViewBitmap(mSharePreviewWebView);
                FilePathChecker.saveBitmap(bitmap, shareImagePath, Bitmap.CompressFormat.JPEG, 100);

                // Registers the path with the profile share provider, whose checkOverTime later
                // decides when prepareShareImage deletes the file.
                FlowApplication.getSharedPreferenceProvider().getProfileShareProvider().addPhotoData(shareImagePath);
                showShareImage();
                layoutProfileShareRoot.setVisibility(View.VISIBLE);
                mSharePreviewWebView.setVisibility(View.GONE);
                mGenerateSharedImages.setVisibility(View.GONE);
                mCopyLink.setVisibility(View.GONE);
                mShareLine.setVisibility(View.GONE);
                // Unlike the cached branch, a freshly captured image also dims the background to
                // 0.6.
                setDimBackground();
                setFullScreenWindow();
                deleteShareImage();
            } catch (Exception e) {
                onShareFailed();
                e.printStackTrace();
            } finally {
                // Loading dialogs close whether or not the capture succeeded.
                LoadingDialogUtils.dismissAll();
            }
        }
    }
}
