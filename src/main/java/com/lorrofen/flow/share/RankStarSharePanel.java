/*
 * Runs a full-screen share sheet for a celebrity ranking image and sends the image at imagePath to
 * QQ, Qzone, WeChat, WeChat Moments or Weibo. show stores the celebrity data and starts a server
 * request that may replace shareTitle. It then builds the dialog and picks the preview mode by
 * whether celebrityUrl is empty. In web mode a JS bridge serves the page's requests, and
 * dismissing the dialog tears the web view down. After the page finishes loading, the bridge
 * either reports failure or schedules a delayed callback. Every share method first checks storage
 * permission, and reportShare stores the channel that the success callbacks later record.
 */
package com.lorrofen.flow.share;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.Serializers;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.RankStarShareResponse;
import com.lorrofen.flow.data.model.frontend.entity.FrontEndArguments;
import com.lorrofen.flow.data.model.frontend.request.RankStarShareRequest;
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

public class RankStarSharePanel extends BaseShareActivity {

    /**
     * Path of the image that every share method sends; show sets it from photoPath, and
     * saveWebPreview overwrites that file with a capture of the web view.
     */
    private String imagePath;
    /**
     * Channel stored by reportShareStart and reused by the success callbacks, so a success is
     * recorded under the channel last tapped.
     */
    private String sourceType;
    /**
     * Weibo text when non-empty; it comes from show's argument or from the server config for
     * channel "5", and is cleared on activity destroy.
     */
    private String shareTitle;
    private String celebrityName;
    /**
     * Activity passed to the QQ and Weibo helpers; cleared in onActivityDestroy.
     */
    private Activity hostActivity;

    private View previewPanel;
    private ImageView photoView;
    private FlowWebView webView;
    /**
     * Created in show after the finishing check and read by checkStoragePermission.
     */
    private RxPermissions permissions;

    private RankStarSharePanel() {}

    public static RankStarSharePanel create() {
        RankStarSharePanel panel = new RankStarSharePanel();
        return panel;
    }

    private void requestCelebrityShare(int celebrityId, final String cid) {
        FlowApplication.getHttpManager().getFeedService().celebrityShare(UserUtils.getCurrentUserId2(), celebrityId, cid)
                .enqueue(new RepeatLoginResponseListener<RankStarResponse>() {
            @Override
            public void success(RankStarResponse response) {
                onCelebrityShareResponse(response);
            }

            // Takes the title of the first config whose channel is "5". If the reply is not ok,
            // has no data or has no such entry, shareTitle keeps its earlier value.
            public void onCelebrityShareResponse(RankStarResponse response) {
                if (response.isOk() && response.getData() != null && ObjectUtils.isNotEmpty(response.getData().getCelebrityShareConfigList())) {
                    for (RankStarResponse.CelebrityShareConfig celebrityShareConfig : response.getData().getCelebrityShareConfigList()) {
                        if ("5".equals(celebrityShareConfig.getShareChannel())) {
                            shareTitle = celebrityShareConfig.getShareTitle();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityDestroy(BaseMonitorActivity activity) {
        // Drops the activity reference and resets title and image path to empty strings.
        hostActivity = null;
        shareTitle = "";
        imagePath = "";
    }

    @Override
    protected void shareToQZone() {
        // checkStoragePermission returns true when permission is missing and a notice was shown,
        // so the share is skipped.
        if (checkStoragePermission()) {
            return;
        }
        // Image-only share: title, summary and target URL are empty and only imagePath is sent.
        QQShareUtils.create(hostActivity, this)
                .setCallback(DismissOnZoneShareCallback.create(this))
                .share2(QQShareUtils.Share.ZONEImage, "", "", imagePath,"");
    }

    @Override
    protected void shareToQQ() {
        if (checkStoragePermission()) {
            return ;
        }
        QQShareUtils.create(hostActivity, this)
                .setCallback(DismissOnQqImageShareCallback.create(this))
                .share2(QQShareUtils.Share.QQImage, "", "", imagePath, "");
    }

    @Override
    protected void shareToWechatCircle() {
        if (checkStoragePermission()) {
            return ;
        }
        // First argument is false here and true in shareToWechat; both send imagePath alone.
        WxShareHelper.create().setCallback(DismissOnWechatCircleShareCallback.create(this)).shareWxImage(false, imagePath);
    }

    @Override
    protected void shareToWechat() {
        if (checkStoragePermission()) {
            return ;
        }
        WxShareHelper.create().setCallback(DismissOnWechatShareCallback.create(this)).shareWxImage(true, imagePath);
    }

    @Override
    protected void shareToWeibo() {
        if (checkStoragePermission()) {
            return ;
        }
        // Weibo gets the image plus getWeiboShareText; the last argument is empty.
        WeiboShareHelper.getInstance().setCallback(DismissOnWeiboWebShareCallback.create(this)).shareWeiboWeb(hostActivity, imagePath, getWeiboShareText(), "");
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is not granted, after showing a notice dialog
     * whose negative action goes to DialogActionListener; granted permission returns false. Any
     * exception is printed and also returns false, so the share goes ahead. That includes
     * permissions never having been created because show returned early.
     */
    private boolean checkStoragePermission() {
        boolean isResult = true;
        try {
            if (!permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new FlowAlertDialog.AlertDialogBuilder(activity)
                        .setCancelable2(true)
                        .setMessageRes(R.string.text_rank_star_share_sd_permission)
                        .setNegativeTextRes(R.string.text_cancel)
                        .setPositiveText("")
                        .setNegativeListener(DialogActionListener.getInstance())
                        .build().show();
            }else {
                isResult = false;
            }
        } catch (Exception e) {
            isResult = false;
            e.printStackTrace();
        }
        return isResult;
    }

    private String getWeiboShareText() {
        // When there is no title, formats the Weibo template with celebrityName.
        return ResourceUtils.isEmpty(shareTitle) ? ResourceUtils.getFormattedString(R.string.text_rank_star_weibo_share, celebrityName) : shareTitle;
    }

    /**
     * Taps on the photo frame, the photo and the web preview are taken here so that they do not
     * reach the root, whose tap closes the sheet.
     */
    final void onDoneClick(View view) {
    }

    /**
     * Empty handler, as is replaySHowHowVideo below; calling either has no effect.
     */
    final void closeStep1(View view) {
    }

    final void replaySHowHowVideo(View view) {
    }

    /**
     * Dismisses whenever a dialog exists, without checking isShowing.
     */
    final void dismissDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void reportShare(String platformCode, String mediaType) {
        // Must run before any success callback: it stores in sourceType the channel that
        // reportShareSuccess later records.
        reportShareStart(platformCode);
        //UBC
        FlowUBCShare.eventClick("extend",ShareStatistics.getInstance().platformName(platformCode),"","","","0",UserUtils.getCurrentUserId2(),32);
    }

    /**
     * Nothing is released here; in web mode the dialog's dismiss listener tears down the web view.
     */
    @Override
    protected void releaseResources() {
    }

    /**
     * onShareSuccess, onWbShareSuccess and onComplete all show the success toast and record
     * success under sourceType.
     */
    @Override
    protected void onShareSuccess() {
        ToastUtils.show(R.string.text_share_success);
        reportShareSuccess(sourceType);
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtils.show(R.string.text_share_success);
        reportShareSuccess(sourceType);
    }

    @Override
    public void onComplete(Object response) {
        ToastUtils.show(R.string.text_share_success);
        reportShareSuccess(sourceType);
    }
    public void show(Activity activity, int celebrityId, String celebrityName, String celebrityUrl, String photoPath, String shareTitle, String cid) {
        // Fields are stored before the finishing check, so an early return still leaves them set.
        // A non-empty shareTitle argument is kept unless the server reply replaces it.
        this.hostActivity = activity;
        this.celebrityName = celebrityName;
        this.imagePath = photoPath;
        if (ResourceUtils.isNotEmpty(shareTitle)) {
            this.shareTitle = shareTitle;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Fired before the dialog is built; the reply updates shareTitle asynchronously.
        requestCelebrityShare(celebrityId, cid);

        permissions = new RxPermissions(activity);

        shareView = ViewUtils.inflateLayoutFromApp(R.layout.layout_rank_star_share_action_sheet);
        // The dialog style depends on whether a web preview URL was given.
        showCustomDialog(activity, buildSharePanelTag(), shareView, getDialogStyle(ResourceUtils.isEmpty(celebrityUrl)));

        // configureDialogWindow needs the shareDialog created just above, and bindViews must run
        // before the preview views below are touched.
        configureDialogWindow();
        bindViews();

        if (ResourceUtils.isNotEmpty(celebrityUrl)) {
            // Web mode: preview and web view stay invisible while the page loads, and
            // isAppInstalled attaches the bridge and starts the load.
            webView.setVisibility(View.INVISIBLE);
            previewPanel.setVisibility(View.INVISIBLE);
            webView.setOnClickListener(ShareButtonClickListener4.create(this));
            this.isAppInstalled(celebrityUrl);
        } else {
            // Photo mode: the local photo shows at once with corner radius 16, and no bridge or
            // dismiss listener is set.
            webView.setVisibility(View.GONE);
            previewPanel.setVisibility(View.VISIBLE);
            photoView.setOnClickListener(ShareCancelClickListener3.create(this));
            ImageLoadUtils.loadRoundedDrawable(16, photoView, photoPath);
        }
        //UBC
        FlowUBCShare.eventShow("extend","","","",UserUtils.getCurrentUserId2(), 32);
    }

    /**
     * The root's tap dismisses the sheet, and the panel gets a no-op listener so taps on it are
     * consumed instead of reaching the root. The web view is then sized against the photo frame.
     */
    private void bindViews() {
        FrameLayout photoViewLayout = (FrameLayout) shareView.findViewById(R.id.layout_rank_star_photo);
        photoViewLayout.setOnClickListener(ShareDoneClickListener.create(this));
        shareView.findViewById(R.id.layout_rank_star_root).setOnClickListener(PreviewRootClickListener.create(this));

        previewPanel = shareView.findViewById(R.id.layout_rank_star_panel);
        previewPanel.setOnClickListener(NoOpClickListener.getInstance());
        webView = (FlowWebView) shareView.findViewById(R.id.web_view_preview);
        photoView = (ImageView) shareView.findViewById(R.id.image_rank_star_photo);

        WebViewLayoutFitter.fitWebView(photoViewLayout, webView);
    }

    @NonNull
    private String buildSharePanelTag() {
        // Example: user id 42 gives "celebrity_42_" followed by the current time string.
        return "celebrity_" + UserUtils.getCurrentUserId2() + "_" + TimeUtils.getCurrentTimeString();
    }

    private void configureDialogWindow() {
        // Stretches the window to full screen when one exists, and lets back or an outside tap
        // cancel the dialog.
        Window window = shareDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
    }

    private void isAppInstalled(String url) {
        // The bridge is attached before the load so pageLoadFinish and JS requests reach it; the
        // dismiss listener then ties web view teardown to the dialog closing.
        webView.setJsNativeCallBack(new RankStarJsBridge());
        webView.onResume();
        webView.smartLoadUrl(url);
        shareDialog.setOnDismissListener(ShareDialogDismissListener.create(this));
    }

    /**
     * Returns the string under "data", or an empty string when the key is missing or the input is
     * not a JSON object.
     */
    private String extractJsonData(String json) {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            data = jsonObject.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns true for empty input or any errCode other than 200, and false when errCode is 200 or
     * parsing fails; {"errCode":500} gives true, {"errCode":200} gives false.
     */
    private boolean isSuccessResponse2(String json) {
        boolean isResult = true;
        if (!ResourceUtils.isEmpty(json)) {
            try {
                isResult = 200 != (new JSONObject(json)).getInt("errCode");
            } catch (JSONException ex) {
                ex.printStackTrace();
                isResult = false;
            }
        }
        return isResult;
    }

    private void reportShareStart(String channel) {
        sourceType = channel;
        // Share-sent record keyed by shareUrl with source 5; reportShareSuccess uses the same
        // pair.
        shareManager.recordShareSent(channel, shareUrl, 5);
    }

    private void reportShareSuccess(String channel) {
        shareManager.recordShareDone(channel, shareUrl, 5);
    }

    /**
     * Bridge set on the web view in web mode; its methods use the panel's fields and views
     * directly.
     */
    class RankStarJsBridge extends JsNativeEmptyImpl {
        private RankStarJsBridge() {}

        @Override
        public void pageLoadFinish(String url) {
            // The loaded URL string goes through isSuccessResponse2. A true result ends the share
            // with a failure message; otherwise a CallbackRunner built from this bridge is posted
            // after 1000 ms.
            if (isSuccessResponse2(url)) {
                showShareFailure();
            } else {
                ThreadUtils2.postDelayed(CallbackRunner.create(this), 1000L);
            }
        }

        /**
         * Captures the web view into imagePath and adds the file to the gallery, printing any
         * error. If the file exists it toasts and shows the file in photoView; otherwise it
         * reveals the web view. The panel is made visible in both cases, the window dims and
         * loading dialogs close.
         */
        final void saveWebPreview() {
            try {
                FilePathChecker.saveBitmapAsPng(FeedViewUtils.captureViewBitmap(webView), imagePath);
                FileUtils2.insertImageToGallery(new File(imagePath));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (FileUtils2.fileExists(imagePath)) {
                ToastUtils.show(ResourceUtils.getString(R.string.text_rank_share_local));
            }
            if (previewPanel != null) {
                previewPanel.setVisibility(View.VISIBLE);
            }
            if (photoView != null && FileUtils2.fileExists(imagePath)) {
                ImageLoadUtils.loadRoundedDrawable(16, photoView, imagePath);
            } else if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
            dimWindow();
            LoadingDialogUtils.dismissAll();
        }

        @Override
        public void submitRequestFromJs(String json) {
            FrontEndArguments arguments = null;
            try {
                json = extractJsonData(json);
                arguments = Serializers.getPlainGson().fromJson(json, FrontEndArguments.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (arguments != null && !ResourceUtils.isEmpty(arguments.getApi())) {
                FlowApplication.getHttpManager().getFrontEndService().rankStarShare(arguments.getApi(), new CommonPostBody(new RankStarShareRequest(arguments.getParameters().getChannelId(), arguments.getParameters().getTab(), arguments.getParameters().getUserId())))
                        .enqueue(new RepeatLoginResponseListener<RankStarShareResponse>() {
                    @Override
                    public void success(RankStarShareResponse response) {
                        onRankStarShareResponse(response);
                    }

                    public void onRankStarShareResponse(RankStarShareResponse response) {
                        if (response != null && response.isOk()) {
                            webView.callResponseToJs(Serializers.getPlainGson().toJson(response));
                        } else {
                            showShareFailure();
                        }
                    }

                    @Override
                    public void failure(int errorCode) {
                        showShareFailure();
                    }
                });
            } else {
                showShareFailure();
            }
        }
    }

    /**
     * Tears down the web view: it turns off caching, stops loading, blanks the page, disables
     * JavaScript and clears history, then detaches the view from its parent before destroy. An
     * exception is printed and skips the remaining steps.
     */
    final void releaseWebView() {
        if (webView != null) {
            try {
                FlowWebView webView = this.webView;
                webView.setTag(null);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.getSettings().setAppCacheEnabled(false);
                webView.clearCache(true);
                webView.stopLoading();
                webView.removeAllViews();
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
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
     * Common failure exit: closes the sheet and every loading dialog, then shows the failure
     * toast.
     */
    private void showShareFailure() {
        dismissDialog();
        LoadingDialogUtils.dismissAll();
        ToastUtils.show(ResourceUtils.getString(R.string.text_rank_star_share_fail));
    }
}
