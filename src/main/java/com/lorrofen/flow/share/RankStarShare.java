/*
 * Shows a full-screen share sheet for a rank-star achievement image and sends that image file to
 * QQ, QZone, WeChat, WeChat Moments or Weibo. show stores the host activity, user name, file path
 * and optional title, refreshes the title from the server, inflates the sheet, and then either
 * shows the image file at once or loads a URL in a WebView. When that page finishes loading, the
 * inner PreviewWebCallback waits one second, saves a capture of the WebView as a PNG at filePath,
 * adds it to the gallery and reveals the preview. Each share method first checks storage
 * permission, and channel callbacks and close taps end in dismissDialog.
 */
package com.lorrofen.flow.share;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.PlainJson;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.common.UserAchievementShareResponse;
import com.lorrofen.flow.data.model.frontend.entity.FrontEndArguments;
import com.lorrofen.flow.data.model.main.response.RankStarResponse;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.LoadingDialogUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.webview.FlowWebView;
import com.lorrofen.flow.webview.JsNativeEmptyImpl;
import com.google.gson.JsonSyntaxException;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class RankStarShare extends BaseShareActivity {

    /**
     * Activity passed to show; handed to the QQ and Weibo helpers, and cleared when the activity
     * is destroyed.
     */
    private Activity hostActivity;
    private String userName;
    /**
     * Path of the image that every channel shares; in URL mode saveAndShowPreview writes the
     * captured page here, and in image mode it is loaded straight into photoView.
     */
    private String filePath;
    /**
     * Title from show or from the server's channel "5" entry; celebrityUserId records the user
     * that the server entry named.
     */
    private String shareTitle;
    private long celebrityUserId;

    private View previewPanel;
    private ImageView photoView;
    private FlowWebView webView;
    private RxPermissions permissions;

    private RankStarShare() {
    }

    public static RankStarShare create() {
        return new RankStarShare();
    }

    private void loadShareConfig() {
        // The server is asked when no title is held or the held one belongs to another user; a
        // title passed to show leaves celebrityUserId at its old value (0 at first), so the fetch
        // still runs and can replace that title.
        if (!ResourceUtils.isNotEmpty(shareTitle) || UserUtils.getCurrentUserId2() != celebrityUserId) {
            FlowApplication.getHttpManager().getFeedService().achievementShare(UserUtils.getCurrentUserId2())
                    .enqueue(new RepeatLoginResponseListener<RankStarResponse>() {
                @Override
                public void success(RankStarResponse response) {
                    // Only the first config whose share channel is "5" is taken; when the list is
                    // empty or nothing matches, both fields keep their values.
                    if (response.isOk() && response.getData() != null && ObjectUtils.isNotEmpty(response.getData().getCelebrityShareConfigList())) {
                        for (RankStarResponse.CelebrityShareConfig config : response.getData().getCelebrityShareConfigList()) {
                            if ("5".equals(config.getShareChannel())) {
                                shareTitle = config.getShareTitle();
                                celebrityUserId = config.getCelebrityUserId();
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityDestroy(BaseMonitorActivity baseMonitorActivity) {
        // Clears per-show state so a later show call starts without the previous activity, title
        // or file.
        hostActivity = null;
        shareTitle = "";
        filePath = "";
    }

    @Override
    protected void shareToQZone() {
        // Each share method runs only when showPermissionDialogIfDenied returns false; when the
        // storage dialog is shown instead, nothing is shared and the sheet stays open.
        if (!showPermissionDialogIfDenied()) {
            QQShareUtils.create(hostActivity, this)
                    .setCallback(DismissAction.create(this))
                    .share2(QQShareUtils.Share.ZONEImage, "", "", filePath, "");
        }
    }

    @Override
    protected void shareToQQ() {
        if (!showPermissionDialogIfDenied()) {
            QQShareUtils.create(hostActivity, this)
                    .setCallback(QqImageDoneAction.create(this))
                    .share2(QQShareUtils.Share.QQImage, "", "", filePath, "");
        }
    }

    @Override
    protected void shareToWechatCircle() {
        if (!showPermissionDialogIfDenied()) {
            // The first argument is false here and true in shareToWechat, which is all that tells
            // the two WeChat targets apart; both send the same file.
            WxShareHelper.create()
                    .setCallback(MomentsShareDoneAction.create(this))
                    .shareWxImage(false, filePath);
        }
    }

    @Override
    protected void shareToWechat() {
        if (!showPermissionDialogIfDenied()) {
            WxShareHelper.create()
                    .setCallback(WechatShareDoneAction.create(this))
                    .shareWxImage(true, filePath);
        }
    }

    @Override
    protected void shareToWeibo() {
        if (!showPermissionDialogIfDenied()) {
            // Weibo is the only channel that also gets text, taken from getShareText, which falls
            // back to the formatted user-name string.
            WeiboShareHelper.getInstance()
                    .setCallback(WeiboShareDoneAction.create(this))
                    .shareWeiboWeb(this.hostActivity, filePath, getShareText(), "");
        }
    }

    /**
     * Returns true only when the permission is denied and the explanatory dialog was shown; any
     * exception, including permissions not yet set by show, is logged and treated as not denied,
     * so the share goes ahead.
     */
    private boolean showPermissionDialogIfDenied() {
        try {
            boolean isDenied = !permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isDenied) {
                // The dialog is built on the inherited activity field and has only a negative
                // button, whose shared listener just dismisses it.
                new FlowAlertDialog.AlertDialogBuilder(activity)
                        .setCancelable2(true)
                        .setMessageRes(R.string.text_rank_star_share_sd_permission)
                        .setNegativeTextRes(R.string.text_cancel).setPositiveText("")
                        .setNegativeListener(AlertActionListener2.getInstance())
                        .build()
                        .show();
            }
            return isDenied;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Example: with an empty title and userName "Ann", the formatted resource string with "Ann" is
     * returned; any non-empty title is returned as it is.
     */
    private String getShareText() {
        return ResourceUtils.isEmpty(shareTitle)
                ? ResourceUtils.getFormattedString(R.string.text_user_achievement_weibo_share, userName) : shareTitle;
    }

    /**
     * Common close path for channel callbacks and close taps; the null check covers calls made
     * before showCustomDialog has set shareDialog.
     */
    final void dismissDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void onShareSuccess() {
        ToastUtils.showTextRes(R.string.text_share_success);
        // shareText is the inherited field last set by reportShare, so the done record repeats the
        // text of the latest sent record.
        notifyShareChannel(shareText);
    }

    @Override
    public void reportShare(String shareText, String preCode) {
        // preCode is ignored; the text is stored and a sent event is recorded with code 9.
        shareToChannel(shareText);
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtils.showTextRes(R.string.text_share_success);
        notifyShareChannel(shareText);
    }

    @Override
    public void onComplete(Object o) {
        ToastUtils.showTextRes(R.string.text_share_success);
        notifyShareChannel(shareText);
    }

    /**
     * Order matters: permissions, shareView and the dialog must exist before configureDialogWindow
     * and initViews, which use shareDialog and shareView. A null or empty shareTitle keeps the
     * title from an earlier call instead of clearing it.
     */
    public void show(Activity activity, String userName, String url, String filePath, String shareTitle) {
        this.hostActivity = activity;
        this.userName = userName;
        this.filePath = filePath;
        if (ResourceUtils.isNotEmpty(shareTitle)) {
            this.shareTitle = shareTitle;
        }

        // The fields above are set even when the activity is finishing, but nothing is inflated or
        // shown then.
        if (activity == null || activity.isFinishing()) return;
        loadShareConfig();
        permissions = new RxPermissions(activity);
        shareView = ViewUtils.inflateLayoutFromApp(R.layout.layout_rank_star_share_action_sheet);
        // The dialog style depends on whether a URL was given, and a new file name is built for
        // each call.
        showCustomDialog(activity, buildFileName(), shareView, getDialogStyle(ResourceUtils.isEmpty(url)));
        configureDialogWindow();
        initViews();

        // URL mode: the WebView and panel start INVISIBLE, which keeps their layout space, and
        // only saveAndShowPreview reveals them after the page loads.
        if (ResourceUtils.isNotEmpty(url)) {
            webView.setVisibility(View.INVISIBLE);
            previewPanel.setVisibility(View.INVISIBLE);
            webView.setOnClickListener(CancelClickListener.create(this));
            loadPreviewUrl(url);
        } else {
            // Image mode: GONE drops the WebView from layout, and the panel shows the file at once
            // through the rounded image loader with the value 16.
            webView.setVisibility(View.GONE);
            previewPanel.setVisibility(View.VISIBLE);
            photoView.setOnClickListener(ImageCloseClickListener.create(this));
            ImageLoadUtils.loadRoundedDrawable(16, photoView, filePath);
        }
    }

    private void initViews() {
        FrameLayout topPanel = shareView.findViewById(R.id.layout_rank_star_photo);
        // Taps on the photo area or the root close the sheet; the panel's no-op listener consumes
        // its own taps so they do not reach the root and close it.
        topPanel.setOnClickListener(PhotoDismissClickListener.create(this));
        shareView.findViewById(R.id.layout_rank_star_root).setOnClickListener(DismissClickListener.create(this));
        previewPanel = shareView.findViewById(R.id.layout_rank_star_panel);
        previewPanel.setOnClickListener(NoOpClickListener2.getInstance());
        webView = shareView.findViewById(R.id.web_view_preview);
        photoView = shareView.findViewById(R.id.image_rank_star_photo);
        // Views are looked up from the freshly inflated sheet, so this must run after shareView is
        // set in show.
        WebViewLayoutFitter.fitWebView(topPanel, webView);
    }

    @NonNull
    private String buildFileName() {
        // For user 42 this gives "celebrity_42_" followed by the current timestamp.
        return "celebrity_" + UserUtils.getCurrentUserId2() + "_" + TimeUtils.getTimestamp();
    }

    private void configureDialogWindow() {
        // getWindow can return null, so the full-screen layout is applied only when a window
        // exists; the dialog can then be closed with back or by touching outside.
        Window window = this.shareDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        this.shareDialog.setCancelable(true);
        this.shareDialog.setCanceledOnTouchOutside(true);
    }

    private void loadPreviewUrl(String url) {
        webView.setJsNativeCallBack(new PreviewWebCallback());
        webView.onResume();
        webView.smartLoadUrl(url);
        // The dismiss listener is attached only in URL mode, so only then does closing the sheet
        // destroy the WebView.
        shareDialog.setOnDismissListener(DialogDismissListener.create(this));
    }

    /**
     * Tears the WebView down in order: drops the tag and cache, stops loading, blanks the page,
     * turns off JavaScript, clears history, detaches it from its parent and destroys it. An
     * exception skips the remaining steps and is only logged.
     */
    final void releaseWebView() {
        if (webView != null) {
            try {
                webView.setTag(null);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.getSettings().setAppCacheEnabled(false);
                webView.clearCache(true);
                webView.stopLoading();
                webView.removeAllViews();
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                // The WebView is removed from its parent before destroy, as Android requires for a
                // WebView that is being destroyed.
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives calls from the preview page's JavaScript bridge; it reads the outer instance's
     * views, permissions and filePath, so it depends on the views that show set.
     */
    class PreviewWebCallback extends JsNativeEmptyImpl {

        @Override
        public void submitRequestFromJs(String data) {
            // The message's "data" field is parsed as FrontEndArguments, and its api is posted
            // with an empty SimpleRequest body. A parse failure, an empty api, a failed call or a
            // response that is not OK each end in onShareFailed.
            FrontEndArguments params = null;
            try {
                String paramStr = extractDataField(data);
                params = PlainJson.getPlainGson().fromJson(paramStr, FrontEndArguments.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (params != null && !ResourceUtils.isEmpty(params.getApi())) {
                FlowApplication.getHttpManager().getFrontEndService().userAchievementShare(
                        params.getApi(),
                        new CommonPostBody(new SimpleRequest())
                ).enqueue(new RepeatLoginResponseListener<UserAchievementShareResponse>() {
                    @Override
                    public void success(UserAchievementShareResponse response) {
                        if (response != null && response.isOk()) {
                            // On success the whole response is serialized with the plain Gson
                            // instance and passed back to the page.
                            webView.callResponseToJs(PlainJson.getPlainGson().toJson(response));
                        } else {
                            onShareFailed();
                        }
                    }

                    @Override
                    public void failure(int errorCode) {
                        onShareFailed();
                    }
                });
            } else {
                onShareFailed();
            }
        }

        @Override
        public void pageLoadFinish(String message) {
            // An error message closes the sheet; a successful load defers the capture by one
            // second (1_000 ms).
            if (hasError(message)) {
                onShareFailed();
            } else {
                ThreadUtils2.postDelayed(PageLoadRetryRunnable.create(this), 1_000L);
            }
        }

        /**
         * Capture, save and gallery insert share one try, so a failure at any step skips the later
         * ones, and whether the file now exists decides what is shown. With permission and a file,
         * the image goes into photoView; with neither, the live WebView is shown; in the two mixed
         * cases only the panel appears.
         */
        final void saveAndShowPreview() {
            Bitmap pagePic;
            try {
                pagePic = FeedViewUtils.captureViewBitmap(webView);
                FilePathChecker.saveBitmapAsPng(pagePic, filePath);
                FileUtils2.insertImageToGallery(new File(filePath));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (FileUtils2.fileExists(filePath)) {
                ToastUtils.showText(ResourceUtils.getString(R.string.text_rank_share_local));
            }
            if (previewPanel != null) {
                previewPanel.setVisibility(View.VISIBLE);
            }

            // permissions was created in show, which runs before any page can load.
            boolean hasPermission = permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (photoView != null && hasPermission && FileUtils2.fileExists(filePath)) {
                ImageLoadUtils.loadRoundedDrawable(16, photoView, filePath);
            }
            if (webView != null && !hasPermission && !FileUtils2.fileExists(filePath)) {
                webView.setVisibility(View.VISIBLE);
            }
            dimWindow();
            LoadingDialogUtils.dismissAll();
        }
    }

    /**
     * Closes the sheet and any loading dialogs, then shows the failure toast; in URL mode the
     * dismiss also triggers releaseWebView.
     */
    private void onShareFailed() {
        dismissDialog();
        LoadingDialogUtils.dismissAll();
        ToastUtils.showText(ResourceUtils.getString(R.string.text_rank_star_share_fail));
    }

    /**
     * Returns "" when the message is not a JSON object or has no "data" field; a "data" value that
     * is not a string is returned as its JSON text.
     */
    private String extractDataField(String message) {
        String result = "";
        try {
            JSONObject json = new JSONObject(message);
            result = json.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Empty messages and codes other than 200 count as errors; unparsable messages do not.
    private boolean hasError(String message) {
        boolean isError = true;
        if (!ResourceUtils.isEmpty(message)) {
            try {
                JSONObject json = new JSONObject(message);
                // Example: {"errCode":200} gives false and {"errCode":500} gives true, while {}
                // throws on getInt and so gives false, like unparsable text.
                int errCode = json.getInt("errCode");
                isError = 200 != errCode;
            } catch (JSONException e) {
                e.printStackTrace();
                isError = false;
            }
        }
        return isError;
    }

    /**
     * Stores the text so later done records reuse it, then records the sent event with shareUrl
     * and code 9; notifyShareChannel records the matching done event with the same code.
     */
    private void shareToChannel(String shareText) {
        this.shareText = shareText;
        this.shareManager.recordShareSent(shareText, this.shareUrl, 9);
    }

    private void notifyShareChannel(String shareText) {
        this.shareManager.recordShareDone(shareText, this.shareUrl, 9);
    }
}
