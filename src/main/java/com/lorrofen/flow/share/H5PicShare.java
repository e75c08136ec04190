/*
 * Builds an image-sharing dialog for a web page. It either reuses a cached per-user screenshot or
 * loads the page URL in an embedded web view and saves it as a PNG once the page finishes. It then
 * shows the picture in a panel, or shares it straight to one chosen target. create and then
 * showWithCallback drive the flow through bindClickListeners, isAppInstalled and setupAndShow, and
 * the fields imagePath, directShare and actionType carry state between the steps. Each platform
 * callback ends in notifyResult, which sends the result code and the last chosen channel to the
 * page and to the optional ShareResultCallback.
 */
package com.lorrofen.flow.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.Serializers;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.image.ImageLoadUtils;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.frontend.entity.FrontEndArguments;
import com.lorrofen.flow.data.model.frontend.entity.SharePanelData;
import com.lorrofen.flow.data.model.frontend.response.CommonFrontEndResponse;
import com.lorrofen.flow.data.persistence.provider.ProfileShareProvider;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.preview.PreviewPhotoActivity;
import com.lorrofen.flow.preview.PreviewPhotoBean;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.LoadingDialogUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.webview.JsNativeEmptyImpl;
import com.lorrofen.flow.webview.RankStarWebView;
import com.google.gson.JsonSyntaxException;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built only through create, because the constructor is private; the activity, shareDialog,
 * shareView, shareManager and shareUrl fields it uses come from BaseShareActivity.
 */
public class H5PicShare extends BaseShareActivity {

    /**
     * Always the inner ShareActions, so every shareTo override ends in sharing the file at
     * imagePath.
     */
    private final ShareTargetActions shareActions;
    /**
     * prepareImageFile asks it whether the cached picture is over time, and captureAndSave records
     * each newly saved picture in it.
     */
    private final ProfileShareProvider profileShareProvider;
    /**
     * Read once when the object is built; the screenshot file name is derived from it, so each
     * user gets a separate cached picture.
     */
    private final long currentUserId = FlowApplication.getUserInfoDataProvider().getCurrentUserId();
    /**
     * These four views are filled by ButterKnife.bind in buildActionSheet and stay null until
     * then.
     */
    @Bind(R.id.image_photo_content)
    ImageView imagePhotoContent;

    @Bind(R.id.layout_photo_root)
    LinearLayout layoutPhotoRoot;

    @Bind(R.id.layout_profile_share_root)
    RelativeLayout layoutProfileShareRoot;

    @Bind(R.id.web_view_preview)
    RankStarWebView sharePreviewWebView;//分享预览view

    /**
     * 分享
     * 1.微信好友
     * 2.微信朋友圈
     * 3.QQ
     * 4.QQ空间
     */
    private int shareChannel = 1;

    /**
     * Set by prepareImageFile; captureAndSave writes the PNG here, and showImage, openPreview and
     * every share action read it.
     */
    private String imagePath;//分享图片的路径

    /**
     * When true the panel is skipped: once the picture is ready, runShareAction shares to
     * actionType, and the panel-show report is not sent.
     */
    private boolean directShare = false;

    /**
     * Optional; notifyResult checks it for null before calling it.
     */
    private ShareResultCallback resultCallback;


    /**
     * releaseResources sets this to null, after which isAppInstalled only dismisses the dialog.
     */
    private SharePanelData sharePanelData;

    //打开分享时的source传值
    private int source;

    //直接跳转分享面板的时候分享类型传值
    private int actionType;

    /**
     * sharePanelData must not be null here, because its source is read straight away.
     */
    private H5PicShare(Activity activity, SharePanelData sharePanelData) {
        this.activity = activity;
        this.shareActions = new ShareActions();
        profileShareProvider = FlowApplication.getSharedPreferenceProvider().getProfileShareProvider();
        this.sharePanelData = sharePanelData;
        this.source = sharePanelData.getSource();
    }

    public static H5PicShare create(Activity activity, SharePanelData sharePanelData) {
        return new H5PicShare(activity, sharePanelData);
    }

    /**
     * Returns early for a missing or finishing activity. When no cached picture exists yet, a
     * loading dialog covers the time the page takes to render; onPreviewReady or captureAndSave
     * later dismisses all such dialogs.
     */
    public void bindClickListeners() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!prepareImageFile(currentUserId)) {
            LoadingDialogUtils.showProgressDialogWithStyle(activity, 0, ResourceUtils.getString(R.string.text_rank_share_loading), R.style.CustomProgressDialog, true);
        }
        isAppInstalled(sharePanelData.getUrl());
        // The show is reported only when the panel will really be displayed.
        if (!directShare) {
            reportPanelShow();
        }
    }

    /**
     * 分享回调接口
     */
    public interface ShareResultCallback {
        /**
         * 回调
         */
        void onResult(H5SharePicResult result);
    }

    /**
     * 入口
     *
     * @param resultCallback 分享结果回调接口
     * @param directShare    直接跳转至分享面板页
     * @param actionType     直接跳转分享面板页后分享到目标面板的类型
     */
    public void showWithCallback(ShareResultCallback resultCallback, boolean directShare, int actionType) {
        // These must be set before bindClickListeners runs, because the build steps read
        // directShare and actionType.
        this.resultCallback = resultCallback;
        this.directShare = directShare;
        this.actionType = actionType;
        bindClickListeners();
    }

    /**
     * Does nothing while no dialog has been built.
     */
    final void dismissDialog() {
        if (shareDialog != null) shareDialog.dismiss();
    }

    /**
     * Only checks that the panel data is still present, then builds and shows the sheet for the
     * given URL; with no data it closes any open dialog.
     */
    private void isAppInstalled(String url) {
        if (sharePanelData == null) {
            dismissDialog();
            return;
        }
        setupAndShow(getActivity(), url, currentUserId);
    }

    /**
     * The order matters: the sheet must be inflated and bound before the dialog is configured and
     * before the preview code touches the bound views. prepareImageFile runs again here, so the
     * cached file is re-checked just before the choice between cache and page is made.
     */
    private void setupAndShow(Activity activity, String url, long currentUserId) {
        boolean exist = prepareImageFile(currentUserId);
        buildActionSheet(activity, currentUserId, exist);
        configureDialogCancel();
        bindActionSheet();
        showPreviewOrLoad(url, exist);
    }

    /**
     * A cached file skips the web page entirely; otherwise the page is loaded and captured when it
     * finishes.
     */
    private void showPreviewOrLoad(String url, boolean exist) {
        if (exist) {
            onPreviewReady();
        } else {
            loadWebPreview(url);
        }
    }

    //生成actionSheet并显示(包含生成分享页面底板、加载对应布局、加载分享面板配置项)
    private void buildActionSheet(Activity activity, long currentUserId, boolean exist) {
        // Inflated with no parent; ButterKnife fills the annotated fields from this view, and the
        // dialog style depends on whether a cached picture exists.
        shareView = LayoutInflater.from(activity).inflate(R.layout.layout_h5_pic_share_action_sheet, null);
        ButterKnife.bind(this, shareView);
        super.showCustomDialog(activity, String.valueOf(currentUserId), shareView, getDialogStyle(exist));
        if(directShare){
            registerLifecycleListener(activity);
        }

    }

    //分享面板准备完毕
    private void onPreviewReady() {
        // The web view is needed only to render a fresh picture, so it is hidden when the cache is
        // used.
        sharePreviewWebView.setVisibility(View.GONE);
        LoadingDialogUtils.dismissAll();
        if (directShare) {//直接分享图片
            runShareAction();
        } else {//显示分享面板
            addFullscreenFlag();
            // null is enough here because the cached file exists, so showImage loads it from
            // imagePath.
            showImage(null);
        }
    }

    //绑定被分享底板上控件点击事件
    private void bindActionSheet() {
        // Runs whatever click listener the photo root has; a tap on the outer root dismisses the
        // dialog.
        triggerPhotoClick();
        shareView.findViewById(R.id.layout_profile_share_root).setOnClickListener(view -> dismissDialog());
    }

    private void triggerPhotoClick() {
        layoutPhotoRoot.performClick();
    }

    /**
     * Lets the back key and outside taps close the dialog; skipped when showCustomDialog left no
     * dialog.
     */
    private void configureDialogCancel() {
        if (shareDialog != null) {
            shareDialog.setCancelable(true);
            shareDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * 不传值分享到qq空间
     */
    @Override
    protected void shareToQZone() {
        // Each shareTo method stores its channel number before sharing so that notifyResult can
        // report it: QZone 4, QQ 3, WeChat moments 2, WeChat friend 1 and Weibo 5, the same
        // numbers as the SHARE_TYPE constants.
        shareChannel = 4;
        this.shareActions.shareToQzone();
    }

    /**
     * 分享qq
     */
    @Override
    protected void shareToQQ() {
        shareChannel = 3;
        this.shareActions.shareToQq();
    }

    /**
     * 分享到微信朋友圈
     */
    @Override
    protected void shareToWechatCircle() {
        shareChannel = 2;
        this.shareActions.shareToWechatCircle();
    }

    /**
     * 分享微信
     */
    @Override
    protected void shareToWechat() {
        shareChannel = 1;
        // Channel 1 here; shareToWechat passes true to shareWxImage.
        this.shareActions.shareToWechat();
    }

    /**
     * 分享微博
     */
    @Override
    protected void shareToWeibo() {
        shareChannel = 5;
        this.shareActions.shareToWeibo();
    }

    /**
     * 重载一个分享上报方法.
     */
    @Override
    public void reportShare(String target, String type) {
        // Records the sent share through shareManager, then logs a direct H5 event with the
        // platform name and the current user id.
        reportShare(target);

        FlowUBCShare.eventH5Direct(ShareStatistics.getInstance().platformName(target), UserUtils.getCurrentUserId2());
    }

    /**
     * 分享统计
     */
    private void reportShare(String target) {
        shareManager.recordShareSent(target, shareUrl, source);
    }

    private void reportPanelShow() {
        // Uses the same shareUrl and source as the sent-share records.
        shareManager.recordShareDone("8", shareUrl, source);
    }

    @Override
    protected void releaseResources() {
        // Clears references to the activity and the panel data; after this, getActivity returns
        // null to the share actions.
        activity = null;
        imagePath = "";
        sharePanelData = null;
    }


    @Override
    protected void onShareSuccess() {
        ToastUtils.show(R.string.text_share_success);
        notifyResult(H5SharePicResult.ERROR_CODE_SUCCESS);
    }

    @Override
    protected void onShareFail() {
        notifyResult(H5SharePicResult.ERROR_CODE_FAIL);
    }

    @Override
    protected void onShareCancel() {
        notifyResult(H5SharePicResult.ERROR_CODE_CANCEL);
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtils.show(R.string.text_share_success);
        notifyResult(H5SharePicResult.ERROR_CODE_SUCCESS);
    }

    @Override
    public void onWbShareFail() {
        super.onWbShareFail();
        notifyResult(H5SharePicResult.ERROR_CODE_FAIL);
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.show(R.string.text_share_success);
        notifyResult(H5SharePicResult.ERROR_CODE_CANCEL);
    }

    @Override
    public void onComplete(Object o) {
        ToastUtils.show(R.string.text_share_success);
        notifyResult(H5SharePicResult.ERROR_CODE_SUCCESS);
    }

    @Override
    public void onError(UiError uiError) {
        notifyResult(H5SharePicResult.ERROR_CODE_FAIL);
    }

    @Override
    public void onCancel() {
        notifyResult(H5SharePicResult.ERROR_CODE_CANCEL);
    }

    /**
     * Builds the result from the code and the channel of the most recent shareTo call, which is 1
     * by default. It sends the result to the page as JSON through the web view, then to the
     * callback if one was given. Example: a cancelled QQ share gives errorCode 2 and shareChannel
     * 3.
     */
    private void notifyResult(int resultCode) {
        H5SharePicResult.ErrorMsg errorMsg = new H5SharePicResult.ErrorMsg();
        errorMsg.setErrorCode(resultCode);
        errorMsg.setShareChannel(shareChannel);
        H5SharePicResult h5SharePicResult = new H5SharePicResult();
        h5SharePicResult.setRes(errorMsg);
        sharePreviewWebView.applyForSharePicFinish(Serializers.JsonUtils.getPlainGson().toJson(h5SharePicResult));
        if (resultCallback != null) {
            resultCallback.onResult(h5SharePicResult);
        }
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * The path is the profile path for a hash of "subject_share_" plus the user id, so user 42
     * hashes "subject_share_42". A file that the provider reports as over time is deleted first,
     * so true means an existing file not reported as over time.
     */
    private boolean prepareImageFile(long currentUserId) {
        imagePath = PathUtils.getProfilePath(HashUtils.hash("subject_share_" + currentUserId));
        if (profileShareProvider.checkOverTime(imagePath) && FileUtils2.fileExists(imagePath)) {
            new File(imagePath).delete();
        }
        return FileUtils2.fileExists(imagePath);
    }

    /**
     * Prefers the saved file: it loads the file with a corner radius of 16 and opens the preview
     * on tap. The bitmap is only a fallback for when no file was saved, and no preview click is
     * set in that case.
     */
    private void showImage(Bitmap bitmap) {
        if (FileUtils2.fileExists(imagePath)) {
            ImageLoadUtils.ImageLoader2.loadRoundedDrawable(16, imagePhotoContent, imagePath);
            imagePhotoContent.setOnClickListener(view -> openPreview());
            return;
        }
        if (bitmap != null) imagePhotoContent.setImageBitmap(bitmap);
    }

    /**
     * Previews the single imagePath, with download allowed, passing the photo's visible rects
     * taken from imagePhotoContent.
     */
    final void openPreview() {
        PreviewPhotoActivity.start(ContextHolder.getActivityFromView(shareView), PreviewPhotoBean.builder()
                .canDownLoad(true).style(2)
                .imageList(Collections.singletonList(imagePath))
                .rectList(PreviewPhotoBean.getGlobalVisibleRects(imagePhotoContent))
                .build());
    }

    //加载分享页面
    private void loadWebPreview(String url) {
        // The panel root stays invisible while the page renders, and captureAndSave makes it
        // visible again; JsBridge receives the page-finish and request calls.
        layoutProfileShareRoot.setVisibility(View.INVISIBLE);
        sharePreviewWebView.setOnClickListener(view -> shareDialog.dismiss());
        sharePreviewWebView.setJsNativeCallBack(new JsBridge());
        sharePreviewWebView.onResume();
        sharePreviewWebView.smartLoadUrl(url);
    }

    //分享面板：截屏保存
    private void captureAndSave() {
        // Captures the web view as it is drawn when the page finishes. If saving throws, the error
        // is printed, the file is not recorded and the flow goes on, so showImage falls back to
        // this bitmap.
        Bitmap bitmap = FeedViewUtils.captureViewBitmap(sharePreviewWebView);
        try {
            FilePathChecker.saveBitmapAsPng(bitmap, imagePath);
            profileShareProvider.addPhotoData(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialogUtils.dismissAll();
        if (directShare) {
            runShareAction();
        } else {
            showImage(bitmap);
            layoutProfileShareRoot.setVisibility(View.VISIBLE);
            sharePreviewWebView.setVisibility(View.GONE);
            dimWindow();
            addFullscreenFlag();
        }
    }

    /**
     * Maps actionType to a share method; any other value, such as 9 or 10, shares nothing and
     * sends no result.
     */
    private void runShareAction() {
        switch (actionType) {
            case H5SharePicResult.SHARE_TYPE_WX:
                shareToWechat();
                break;
            case H5SharePicResult.SHARE_TYPE_WX_CONTENT:
                shareToWechatCircle();
                break;
            case H5SharePicResult.SHARE_TYPE_QQ:
                shareToQQ();
                break;
            case H5SharePicResult.SHARE_TYPE_QZONE:
                shareToQZone();
                break;
            case H5SharePicResult.SHARE_TYPE_WB:
                shareToWeibo();
                break;
            default:
                break;
        }
    }

    /**
     * shareDialog must already be set by showCustomDialog, because its window is read here with no
     * null check on the dialog.
     */
    private void addFullscreenFlag() {
        Window window = shareDialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Bridge between the page and native code, set on the web view by loadWebPreview.
     */
    class JsBridge extends JsNativeEmptyImpl {
        private JsBridge() {}

        @Override
        public void pageLoadFinish(String url) {
            // Posted through ThreadUtils2, so the capture runs later rather than inside the
            // page-finish callback.
            ThreadUtils2.post(H5PicShare.this::captureAndSave);
        }

        @Override
        public void submitRequestFromJs(String data) {
            // The request is JSON with a "data" string whose own JSON holds "api" and
            // "parameters", for example {"data":"{\"api\":\"x\",\"parameters\":{}}"}. Bad JSON or
            // an empty api ends the share with a failure toast.
            FrontEndArguments frontEndArguments = null;
            try {
                String realData = extractData(data);
                frontEndArguments = Serializers.JsonUtils.getPlainGson().fromJson(realData, FrontEndArguments.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (frontEndArguments == null || ResourceUtils.isEmpty(frontEndArguments.getApi())) {
                showShareFailed();
                return;
            }
            String realData = extractData(data);
            Object parameters = parseParameters(realData);
            // The parameters are wrapped in CommonPostBody and posted to the named api; only an ok
            // response goes back to the page, as JSON.
            FlowApplication.getHttpManager().getFrontEndService().commonFrontEndRequest(frontEndArguments.getApi(), new CommonPostBody(parameters)).enqueue(new RepeatLoginResponseListener<CommonFrontEndResponse>() {
                @Override
                public void success(CommonFrontEndResponse response) {
                    if (response != null && response.isOk()) {
                        sharePreviewWebView.callResponseToJs(Serializers.JsonUtils.getPlainGson().toJson(response));
                    } else {
                        showShareFailed();
                    }
                }

                @Override
                public void failure(int statusCode) {
                    showShareFailed();
                }
            });
        }

        /**
         * Closes the sheet and every loading dialog before the toast, so the user is not left
         * waiting.
         */
        private void showShareFailed() {
            dismissDialog();
            LoadingDialogUtils.dismissAll();
            ToastUtils.show(ResourceUtils.getString(R.string.text_rank_star_share_fail));
        }

        /**
         * Returns null when the data is not JSON or has no "parameters"; the request is still sent
         * in that case.
         */
        private Object parseParameters(String data) {
            Object parameters = null;
            try {
                JSONObject jsonObject1 = new JSONObject(data);
                parameters = Serializers.JsonUtils.getPlainGson().fromJson(jsonObject1.optString("parameters"), Object.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return parameters;
        }


        /**
         * Returns an empty string for input that is not a JSON object or has no "data" key.
         */
        private String extractData(String call) {
            String data = "";
            try {
                JSONObject jsonObject = new JSONObject(call);
                data = jsonObject.optString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return data;
        }
    }

    /**
     * 分享面板预览分享
     */
    class ShareActions implements ShareTargetActions {
        /**
         * Each action shares the file at imagePath as an image and dismisses the dialog when the
         * platform helper calls back.
         */
        private ShareActions() {}

        @Override
        public void shareToQzone() {
            QQShareUtils.create(getActivity(), H5PicShare.this).setCallback(aVoid -> dismissDialog()).share2(QQShareUtils.Share.ZONEImage, "", "", imagePath, "");
        }

        @Override
        public void shareToQq() {
            QQShareUtils.create(getActivity(), H5PicShare.this).setCallback(aVoid -> dismissDialog()).share2(QQShareUtils.Share.QQImage, "", "", imagePath, "");
        }

        @Override
        public void shareToWechatCircle() {
            // false here, for the moments target.
            WxShareHelper.create().setCallback(aVoid -> dismissDialog()).shareWxImage(false, imagePath);
        }

        @Override
        public void shareToWechat() {
            WxShareHelper.create().setCallback(aVoid -> dismissDialog()).shareWxImage(true, imagePath);
        }

        @Override
        public void shareToWeibo() {
            // The title and description are null, so only the picture is passed.
            WeiboShareHelper.getInstance().setCallback(aVoid -> dismissDialog()).shareWeiboWeb(getActivity(), imagePath, null, null);
        }


    }


}
