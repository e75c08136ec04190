/*
 * Drives a share panel for a host activity: it shows a dialog of share targets, hides targets
 * whose apps are missing, binds each row to a handler and turns share results back into success,
 * fail or cancel hooks. The object is a lifecycle listener of BaseMonitorActivity, and the five
 * main platform handlers attach it before sharing. QQ results then arrive through
 * onActivityResult, Weibo results through onNewIntent, and a type 607 state event is relayed 130
 * ms later to handleShareResult. showCustomDialog or showShareSheet must run first, because they
 * set the activity, URL, view and dialog that every later step reads.
 */
package com.lorrofen.flow.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.flow.share.utils.ShareConfig;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.event.MonitorStateEvent;
import com.lorrofen.flow.filterutils.AppContext;
import com.lorrofen.flow.utils.LoadingDialogUtils;
import com.lorrofen.flow.utils.PermissionHelper;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseShareActivity extends BaseMonitorActivity.LifeCycleAdapter implements WbShareCallback, IUiListener {
    final ShareStatistics shareManager;
    /**
     * These fields are set together by showCustomDialog or showShareSheet and read by
     * setShareItemVisibility, bindClickListeners, dimWindow, onShareFailure and the static click
     * handlers.
     */
    PopupDialog shareDialog;
    View shareView;
    Activity activity;
    String shareUrl;

    String shareText;

    BaseShareActivity() {
        ShareConfig.shareInit();
        shareManager = ShareStatistics.getInstance();
    }

    @Override
    public void onActivityResult(BaseMonitorActivity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Hands the result to the Tencent SDK with this object as its IUiListener, so QQ share
        // outcomes come back through the IUiListener callbacks.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onNewIntent(BaseMonitorActivity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        // The Weibo SDK handler reads the share outcome from the new intent and reports it through
        // this object's WbShareCallback methods.
        WeiboShareHelper.getInstance().getWbShareHandler(activity).doResultIntent(intent, this);
    }

    @Override
    public void onActivityDestroy(BaseMonitorActivity activity) {
        releaseResources();
    }


    protected abstract void releaseResources();

    @Override
    public void onReceiverEvent(BaseMonitorActivity activity, MonitorStateEvent event) {
        super.onReceiverEvent(activity, event);
        switch (event.getType()) {
            // For type 607 the event is wrapped in a MonitorStateRunnable and posted 130 ms later
            // through ThreadUtils2 instead of being handled at once; every other type only reaches
            // the superclass.
            case 607:
                ThreadUtils2.postDelayed(MonitorStateRunnable.create(this, event), 130L);
                break;
        }
    }

    /**
     * Static entry into the private handleShareResult, so helper classes in the package can
     * deliver an event to an instance.
     */
    static void onShareResultEvent(BaseShareActivity share, MonitorStateEvent event) {
        share.handleShareResult(event);
    }

    /**
     * Error code 0 shows a success toast and then calls onShareSuccess, -2 shows a failure toast
     * and then calls onShareFail, and -3 calls onShareCancel with no toast; any other code is
     * ignored.
     */
    private void handleShareResult(MonitorStateEvent event) {
        if (event.getErrorCode() == 0) {
            //回调成功
            ToastUtils.show(R.string.text_share_success);
            onShareSuccess();
        } else if (event.getErrorCode() == -2) {
            //回调失败
            ToastUtils.show(R.string.text_share_fail);
            onShareFail();
        } else if (event.getErrorCode() == -3) {
            //回调取消
            onShareCancel();
        }
    }

    protected abstract void onShareSuccess();

    protected void onShareFail() {

    }

    protected void onShareCancel() {

    }

    /**
     * 上报分享行为
     */
    public abstract void reportShare(final String type, final String feed);


    /**
     * When activity is null or finishing nothing happens, so the fields keep what an earlier call
     * stored; otherwise the caller's view is shown with the given style and then filtered and
     * wired.
     */
    protected void showCustomDialog(Activity activity, String url, View inflate, @StyleRes int styleId) {
        if (activity != null && !activity.isFinishing()) {
            this.activity = activity;
            this.shareUrl = url;
            this.shareView = inflate;
            shareDialog = PopupDialog.showWithStyle(activity, inflate, styleId);
            //根据不同的应用，设置不同的可见性
            setShareItemVisibility(inflate);
            bindClickListeners();
        }
    }

    protected void showShareSheet(Activity activity, String url) {
        showShareSheet(activity, url, ViewUtils.dpToPxFromApp(253.0F));
    }

    /**
     * Unlike showCustomDialog there is no null or finishing check; the standard action-sheet
     * layout is shown with BottomDialog style at the given pixel height.
     */
    protected void showShareSheet(Activity activity, String url, int height) {
        shareUrl = url;
        this.activity = activity;
        shareView = LayoutInflater.from(activity).inflate(R.layout.layout_share_action_sheet, null);
        shareDialog = PopupDialog.showWithListener(activity, shareView, R.style.BottomDialog, null, height);
        //根据不同的应用，设置不同的可见性
        setShareItemVisibility(shareView);
        bindClickListeners();
    }

    void registerLifecycleIfNeeded(Activity activity) {
        // Registers only when PermissionHelper.hasNoStoragePermission returns false; otherwise the
        // object is not attached to the host.
        if (!PermissionHelper.hasNoStoragePermission(activity)) {
            registerLifecycleListener(activity);
        }
    }

    void registerLifecycleListener(Activity activity) {
        if (activity instanceof BaseMonitorActivity) {
            ((BaseMonitorActivity) activity).addLifeCycleListener(this);
        }
    }

    /**
     * Reads the activity field, so it must run after the show methods assign it. The five main
     * rows are toggled both ways, but the Douyin, Kuaishou and save-video rows are only ever made
     * visible, so when their app is missing they keep the layout's own visibility.
     */
    void setShareItemVisibility(View shareView) {
        //微博
        shareView.findViewById(R.id.share_wb_view).setVisibility(
                WbSdk.isWbInstall(activity) ? View.VISIBLE : View.GONE);
        //微信
        final boolean isWxInstalled = WxShareHelper.create().isWxInstalled();
        shareView.findViewById(R.id.share_wx_view).setVisibility(
                isWxInstalled ? View.VISIBLE : View.GONE);
        shareView.findViewById(R.id.share_wx_circle_view).setVisibility(
                isWxInstalled ? View.VISIBLE : View.GONE);

        //QQ
        final boolean isQQInstalled = QQShareUtils.create(activity).isQQInstalled2();
        shareView.findViewById(R.id.share_qq_view).setVisibility(
                isQQInstalled ? View.VISIBLE : View.GONE);
        shareView.findViewById(R.id.share_qzone_view).setVisibility(
                isQQInstalled ? View.VISIBLE : View.GONE);

        // The divider is hidden only when Weibo, WeChat and QQ are all missing.
        boolean hasNoShareApp = !WbSdk.isWbInstall(activity) && !isWxInstalled && !isQQInstalled;

        if (shareView.findViewById(R.id.share_line) != null) {
            shareView.findViewById(R.id.share_line).setVisibility(hasNoShareApp ? View.GONE : View.VISIBLE);
        }

        // Douyin and Kuaishou are detected by URI scheme through isAppInstalled rather than by an
        // SDK.
        if (shareView.findViewById(R.id.share_douyin_view) != null && isAppInstalled("snssdk1128://"))
            shareView.findViewById(R.id.share_douyin_view).setVisibility(View.VISIBLE);

        if (shareView.findViewById(R.id.share_kuaishou_view) != null && isAppInstalled("kwai://home"))
            shareView.findViewById(R.id.share_kuaishou_view).setVisibility(View.VISIBLE);

        if (shareView.findViewById(R.id.share_save_video) != null)
            shareView.findViewById(R.id.share_save_video).setVisibility(View.VISIBLE);

    }

    private void bindClickListeners() {

        // The five main rows are used without a null check, so any layout passed to
        // showCustomDialog must contain all of them; the optional rows are checked first.
        shareView.findViewById(R.id.share_wb_view).setOnClickListener(ShareClickListener.create(this));
        shareView.findViewById(R.id.share_wx_view).setOnClickListener(ShareRowClickListener.create(this));
        shareView.findViewById(R.id.share_wx_circle_view).setOnClickListener(ClickHandlerWrapper.create(this));
        shareView.findViewById(R.id.share_qq_view).setOnClickListener(ShareItemClickListener2.create(this));
        shareView.findViewById(R.id.share_qzone_view).setOnClickListener(BaseShareClickListener.create(this));

        // The same install test as in setShareItemVisibility decides whether a listener is
        // attached, so a row gets a handler only when it was made visible there.
        if (shareView.findViewById(R.id.share_douyin_view) != null && isAppInstalled("snssdk1128://"))
            shareView.findViewById(R.id.share_douyin_view).setOnClickListener(ShareMenuDouyinClickListener.create(this));

        if (shareView.findViewById(R.id.share_kuaishou_view) != null && isAppInstalled("kwai://home"))
            shareView.findViewById(R.id.share_kuaishou_view).setOnClickListener(ShareMenuKuaishouClickListener.create(this));

        if (shareView.findViewById(R.id.share_save_video) != null)
            shareView.findViewById(R.id.share_save_video).setOnClickListener(ShareMenuSaveVideoClickListener.create(this));

        shareDialog.setOnDismissListener(DismissCancelListener.getInstance());
    }

    // 各分享项的点击处理：注册生命周期监听、上报类型并执行分享
    static void onWeiboClick(BaseShareActivity share, View view) {
        // Registration comes before the report and the share, so the lifecycle callbacks are in
        // place before the SDK returns. Report codes are Weibo 5, WeChat 1, WeChat circle 2, QQ 3
        // and QZone 4.
        share.registerLifecycleIfNeeded(share.activity);
        share.reportShare("5", share.shareUrl);
        share.shareToWeibo();
    }

    static void onWechatClick(BaseShareActivity share, View view) {
        share.registerLifecycleIfNeeded(share.activity);
        share.reportShare("1", share.shareUrl);
        share.shareToWechat();
    }

    static void onWechatCircleClick(BaseShareActivity share, View view) {
        share.registerLifecycleIfNeeded(share.activity);
        share.reportShare("2", share.shareUrl);
        share.shareToWechatCircle();
    }

    static void onQQClick(BaseShareActivity share, View view) {
        share.registerLifecycleIfNeeded(share.activity);
        share.reportShare("3", share.shareUrl);
        share.shareToQQ();
    }

    static void onQZoneClick(BaseShareActivity share, View view) {
        share.registerLifecycleIfNeeded(share.activity);
        share.reportShare("4", share.shareUrl);
        share.shareToQZone();
    }

    static void onDouyinClick(BaseShareActivity share, View view) {
        // Douyin and Kuaishou skip registration and report after the share call, with codes 9 and
        // 10; saving a video reports nothing.
        share.onDouyinShare();
        share.reportShare("9", share.shareUrl);
    }

    static void onKuaishouClick(BaseShareActivity share, View view) {
        share.onKuaishouShare();
        share.reportShare("10", share.shareUrl);
    }

    static void onSaveVideoClick(BaseShareActivity share, View view) {
        share.onSaveVideo();
    }


    private boolean isAppInstalled(String uri) {
        // Uses the application context and returns true when at least one activity resolves an
        // ACTION_VIEW intent for the URI.
        PackageManager pm = AppContext.getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return !pm.queryIntentActivities(intent, 0).isEmpty();
    }

    int getDialogStyle(boolean useBottomDialog) {
        return useBottomDialog ? R.style.BottomDialog : R.style.NoBgDialogStyle;
    }

    void dimWindow() {
        // Needs shareDialog to be set already; the 0.6 dim is applied only when the dialog has a
        // window.
        if (shareDialog.getWindow() != null)
            shareDialog.getWindow().setDimAmount(0.6f);
    }

    protected abstract void shareToQZone();

    protected abstract void shareToQQ();

    protected abstract void shareToWechatCircle();

    protected abstract void shareToWechat();

    protected abstract void shareToWeibo();

    protected void onDouyinShare() {

    }

    protected void onKuaishouShare() {

    }

    protected void onSaveVideo() {

    }

    /**
     * 返回的 JSON 中 errCode 为 200 时视为成功
     */
    protected boolean isSuccessResponse(String result) {
        // Empty input returns false without parsing. Example: {"errCode":200} gives true and
        // {"errCode":500} gives false. Text that is not JSON or lacks errCode makes parseResult
        // return 0, which is also false.
        return !ResourceUtils.isEmpty(result) && 200 == parseResult(result);
    }

    private int parseResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            return object.getInt("errCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    protected void onShareFailure() {
        // Works whether or not a share dialog was shown: it closes that dialog if present, closes
        // all loading dialogs through LoadingDialogUtils, then shows the failure text as a toast.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        LoadingDialogUtils.dismissAll();
        ToastUtils.showText(ResourceUtils.getString(R.string.text_rank_star_share_fail));
    }

    /**
     * The QQ error and cancel callbacks and the Weibo cancel and fail callbacks do nothing here;
     * subclasses may override them.
     */
    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

}
