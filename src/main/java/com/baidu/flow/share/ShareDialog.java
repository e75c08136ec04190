/*
 * Shows a bottom-sheet share panel, decides which share channels appear in it, and passes a chosen
 * share to the runtime share handler. A showShareDialog overload inflates the layout and shows it
 * through PopupDialog. init then binds the views, fills mChannelArray with the allowed channel
 * ids, and sets click handlers and visibility from the installed apps and the allowed channels. A
 * channel click copies per-channel schema data into the ShareInfo and calls doShare, which may
 * close the panel and set mShareStarted. Results come back through the Weibo and Tencent callbacks
 * or through BaseMonitorActivity lifecycle events, and each is forwarded to ShareCallback.
 */
package com.baidu.flow.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.flow.ioc.FlowRuntime;
import com.baidu.flow.share.model.BaseSchemaShareInfoData;
import com.baidu.flow.share.model.SchemaShareInfoData;
import com.baidu.flow.share.model.ShareInfo;
import com.baidu.flow.share.utils.ShareConfig;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;
import com.lorrofen.flow.data.event.MonitorStateEvent;
import com.lorrofen.flow.data.persistence.SharedPreferenceProvider;
import com.lorrofen.flow.data.persistence.provider.ProfileShareProvider;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

/**
 * One instance serves one shown panel. A showShareDialog overload must run before any other
 * instance method, because it sets the activity reference, the dialog and every view field those
 * methods read; getDialog returns null until then.
 */
public class ShareDialog extends BaseMonitorActivity.LifeCycleAdapter implements DialogInterface.OnShowListener, WbShareCallback, IUiListener {
    private View mShareWbView;
    private View mShareWxView;
    private StateTextView mShareRowOne;//复制链接
    private StateTextView mShareRowTwo;//生成图片
    private View mShareWbCircleView;
    private View mShareQqView;
    private View mShareQzoneView;
    private Activity mActivity;
    private ShareCallback mShareCallback;
    private View mShareView;
    private String mShareImagePath;

    private PopupDialog dialog;
    private WeakReference<Activity> mActivityWeakReference;
    private LinearLayout mLayoutShareChannel;
    private View mTextShareTitle;
    private View mTextCancel;
    private boolean mFromSchema;
    private View mShareLine;
    private View mScrollViewInBottom;

    private LinearLayout mLayoutShareRoot;
    private ShareInfo mShareInfo;
    /**
     * Shared by all instances and overwritten by every showShareDialog call, so dismissDialog can
     * only reach the most recently shown panel.
     */
    private static WeakReference<PopupDialog> flowDialog;
    private final ProfileShareProvider mProvider;
    /**
     * Keys are view ids, and entries are only ever added. Reads use get(id, false), so a channel
     * with no entry counts as disabled and its view stays hidden.
     */
    private SparseBooleanArray mChannelArray = new SparseBooleanArray();
    /**
     * Set only by doShare when it closes the panel after handing off a share. It decides whether
     * the dismiss handler leaves the lifecycle listener registered so the share result can still
     * arrive.
     */
    private boolean mShareStarted;

    /**
     * Builds the provider from the app-wide context, so an instance can be created through of()
     * before any Activity is known.
     */
    public ShareDialog() {
        mProvider = new SharedPreferenceProvider(ContextHolder.getContext(), ShareConfig.ISRELEASE).getProfileShareProvider();
    }

    /**
     * This overload passes this instance as the show listener (onShow does nothing) and uses
     * WRAP_CONTENT height. It runs init only for a non-null shareInfo, with no title and only the
     * channels that shareInfo lists. With a null shareInfo the panel shows but its views are never
     * bound.
     */
    public ShareDialog showShareDialog(final Activity activity, final ShareInfo shareInfo, ShareCallback shareCallback, boolean fromSchema) {
        this.mActivity = activity;
        this.mShareCallback = shareCallback;
        this.mFromSchema = fromSchema;
        this.mShareInfo = shareInfo;
        // getRealActivity reads this weak reference while building the dialog; mActivity still
        // holds a strong reference for the handler calls.
        mActivityWeakReference = new WeakReference<>(activity);

        mShareView = ViewUtils.inflateLayoutFromApp(R.layout.layout_share_action_sheet);
        // The dialog is already showing before init fills and binds its views.
        dialog = PopupDialog.showWithListener(getRealActivity(), mShareView, R.style.ShareBottomDialog, this, FrameLayout.LayoutParams.WRAP_CONTENT);
        flowDialog = new WeakReference<>(dialog);

        if (shareInfo != null) {
            init(mShareView, false, shareInfo, false);
        }
        return this;
    }

    /**
     * This overload takes the caller's show listener and height, enables all five app channels,
     * and runs init even when shareInfo is null. mFromSchema is not set here, so it keeps its
     * current value, which is false on a fresh instance, and the copy-link and image rows stay
     * unbound.
     */
    public ShareDialog showShareDialog(final Activity activity, ShareInfo shareInfo, boolean shareTitle, int height, ShareCallback shareCallback, DialogInterface.OnShowListener listener) {
        this.mActivity = activity;
        this.mShareCallback = shareCallback;
        this.mShareInfo = shareInfo;
        mActivityWeakReference = new WeakReference<>(activity);
        mShareView = ViewUtils.inflateLayoutFromApp(R.layout.layout_share_action_sheet);
        dialog = PopupDialog.showWithListener(getRealActivity(), mShareView, R.style.ShareBottomDialog, listener, height);

        flowDialog = new WeakReference<>(dialog);
        init(mShareView, shareTitle, shareInfo, true);
        return this;
    }

    /**
     * Order matters: initView fills the fields every later step reads, and initArray must fill
     * mChannelArray before initListener and the two process methods read it.
     */
    private void init(View shareView, boolean isShowTitle, ShareInfo shareInfo, boolean showAllChannel) {
        initView(shareView);
        initArray(shareInfo, showAllChannel);
        initListener(shareView, isShowTitle, shareInfo);
        if (shareInfo != null) {
            // Registers this instance as the ShareInfo's IUiListener, so anything using that
            // listener reports to onComplete, onError and onCancel below.
            shareInfo.setIUiListener(this);
            //对分享链接初始化
            processLinkShare(shareView, shareInfo);
            //对分享图片初始化
            processSharedImages(shareView, shareInfo);
        }
    }

    private void initView(View shareView) {
        mShareWbView = shareView.findViewById(R.id.share_wb_view);
        mShareWxView = shareView.findViewById(R.id.share_wx_view);
        mShareRowOne = (StateTextView) shareView.findViewById(R.id.share_row_1);
        mShareRowTwo = (StateTextView) shareView.findViewById(R.id.share_row_2);
        mShareWbCircleView = shareView.findViewById(R.id.share_wx_circle_view);
        mShareQqView = shareView.findViewById(R.id.share_qq_view);
        mShareQzoneView = shareView.findViewById(R.id.share_qzone_view);
        mShareLine = shareView.findViewById(R.id.share_line);
        mScrollViewInBottom = shareView.findViewById(R.id.scrollView_in_bottom);
        mTextCancel = shareView.findViewById(R.id.text_cancel);
        mTextShareTitle = shareView.findViewById(R.id.text_share_title);
        mLayoutShareChannel = (LinearLayout) shareView.findViewById(R.id.layout_share_channel);
        mLayoutShareRoot = (LinearLayout) shareView.findViewById(R.id.layout_share_root);
    }

    /**
     * With showAllChannel, the five app channels are enabled but the two rows are not. Otherwise
     * both name lists are mapped; for example ["weiBo", "cLinkUrl"] enables share_wb_view and
     * share_row_1. A null first list enables nothing.
     */
    private void initArray(ShareInfo shareInfo, boolean showAllChannel) {
        if (showAllChannel) {
            mChannelArray.put(R.id.share_wb_view, true);
            mChannelArray.put(R.id.share_wx_view, true);
            mChannelArray.put(R.id.share_wx_circle_view, true);
            mChannelArray.put(R.id.share_qq_view, true);
            mChannelArray.put(R.id.share_qzone_view, true);
        } else if (shareInfo != null && shareInfo.getShowFirstShareControl() != null) {
            for (String channel : shareInfo.getShowFirstShareControl()) {
                realInitArray(channel);
            }

            for (String channel : shareInfo.getShowSecondShareControl()) {
                realInitArray(channel);
            }
        }
    }

    /**
     * Unknown names are ignored and repeated names just store true again. As with any switch on a
     * String, a null channel throws NullPointerException.
     */
    private void realInitArray(String channel) {
        switch (channel) {
            case "weiBo":
                mChannelArray.put(R.id.share_wb_view, true);
                break;
            case "weixinFriend":
                mChannelArray.put(R.id.share_wx_view, true);
                break;
            case "weixinMoments":
                mChannelArray.put(R.id.share_wx_circle_view, true);
                break;
            case "qqFriend":
                mChannelArray.put(R.id.share_qq_view, true);
                break;
            case "qqZone":
                mChannelArray.put(R.id.share_qzone_view, true);
                break;
            case "cLinkUrl":
                mChannelArray.put(R.id.share_row_1, true);
                break;
            case "generateSharedImages":
                mChannelArray.put(R.id.share_row_2, true);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null once the Activity has been garbage-collected.
     */
    private Activity getRealActivity() {
        return mActivityWeakReference.get();
    }

    private void initListener(View shareView, boolean isShowTitle, ShareInfo shareInfo) {
        // The instance registers as a lifecycle listener only on a BaseMonitorActivity and only
        // with a non-null ShareInfo. onNewIntent and onReceiverEvent reach it only in that case,
        // until the dialog closes without a share, or else until the share's result comes back.
        if (mActivity instanceof BaseMonitorActivity && mShareInfo != null) {
            ((BaseMonitorActivity) mActivity).addLifeCycleListener(this);
            dialog.setOnDismissListener(d -> {
                if (!mShareStarted) {
                    ((BaseMonitorActivity) mActivity).removeLifeCycleListener(this);
                }
            });
        }
        if (shareInfo != null) {
            // Only the five app views get this shared click handler; the two rows are bound
            // separately by the process methods.
            setListener(shareInfo, mShareWbView, mShareWxView, mShareWbCircleView, mShareQqView, mShareQzoneView);
        }
        // Each app channel is shown only when its app is installed and its id is enabled. The
        // WeChat pair shares one install check and the QQ pair shares another.
        boolean isInstallWb = WbSdk.isWbInstall(getRealActivity()) && mChannelArray.get(R.id.share_wb_view, false);
        mShareWbView.setVisibility(isInstallWb ? View.VISIBLE : View.GONE);

        boolean isInstallWX = ShareConfig.getWxApi().isWXAppInstalled();
        mShareWxView.setVisibility(isInstallWX && mChannelArray.get(R.id.share_wx_view, false) ? View.VISIBLE : View.GONE);
        mShareWbCircleView.setVisibility(isInstallWX && mChannelArray.get(R.id.share_wx_circle_view, false) ? View.VISIBLE : View.GONE);

        boolean isQQInstall = ShareConfig.getTencent().isQQInstalled(ContextHolder.getContext());
        mShareQqView.setVisibility(isQQInstall && mChannelArray.get(R.id.share_qq_view, false) ? View.VISIBLE : View.GONE);
        mShareQzoneView.setVisibility(isQQInstall && mChannelArray.get(R.id.share_qzone_view, false) ? View.VISIBLE : View.GONE);

        // True only when none of the three apps is installed.
        boolean isInstallMessage = !WbSdk.isWbInstall(getRealActivity()) && !isInstallWX && !isQQInstall;

        mShareLine.setVisibility(isInstallMessage || isChannelAllHide(isInstallWX, isQQInstall) ? View.GONE : View.VISIBLE);
        // Title mode shows the cancel text and hides the bottom scroll view; without a title it is
        // the reverse.
        mScrollViewInBottom.setVisibility(isShowTitle ? View.GONE : View.VISIBLE);
        mTextCancel.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);

        mTextCancel.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        mTextShareTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLayoutShareChannel.getLayoutParams();
        // The channel row sits 16dp below the title when one is shown, and 30dp from the top
        // otherwise.
        layoutParams.topMargin = ViewUtils.dpToPxFromApp(isShowTitle ? 16f : 30f);
        mLayoutShareChannel.setLayoutParams(layoutParams);
    }

    /**
     * True only when all three apps are installed and all five of their channels are disabled.
     * Example: Weibo installed but disabled, WeChat not installed, QQ installed but disabled gives
     * isShareWxGone false, so this returns false and the divider stays visible.
     */
    private boolean isChannelAllHide(Boolean isInstallWX, Boolean isQQInstall) {
        boolean isShareWbGone = WbSdk.isWbInstall(getRealActivity()) && !mChannelArray.get(R.id.share_wb_view, false);
        boolean isShareWxGone = isInstallWX && !mChannelArray.get(R.id.share_wx_view, false);
        boolean isShareWxCircleGone = isInstallWX && !mChannelArray.get(R.id.share_wx_circle_view, false);
        boolean isShareQQGone = isQQInstall && !mChannelArray.get(R.id.share_qq_view, false);
        boolean isShareQzoneGone = isQQInstall && !mChannelArray.get(R.id.share_qzone_view, false);
        return isShareWbGone && isShareWxGone && isShareWxCircleGone && isShareQQGone && isShareQzoneGone;
    }

    private void setListener(ShareInfo shareInfo, View... views) {
        for (View view : views) {
            // Each click first stores a channel code picked by view id, falling back to "1". If
            // schema data is present, it then picks that channel's sub-object, or the whole
            // ShareInfoBean for any other id.
            view.setOnClickListener(v -> {
                int id = v.getId();
                if (id == R.id.share_wb_view) {
                    shareInfo.setShareChannel("3");
                } else if (id == R.id.share_wx_view) {
                    shareInfo.setShareChannel("1");
                } else if (id == R.id.share_wx_circle_view) {
                    shareInfo.setShareChannel("2");
                } else if (id == R.id.share_qq_view) {
                    shareInfo.setShareChannel("4");
                } else if (id == R.id.share_qzone_view) {
                    shareInfo.setShareChannel("5");
                } else {
                    shareInfo.setShareChannel("1");
                }

                BaseSchemaShareInfoData baseSchemaShareInfoData = null;

                if (shareInfo.getSchemaShareInfoData() != null) {
                    if (id == R.id.share_wb_view) {
                        baseSchemaShareInfoData = shareInfo.getSchemaShareInfoData().getShareInfo().getWeiBo();
                    } else if (id == R.id.share_wx_view) {
                        baseSchemaShareInfoData = shareInfo.getSchemaShareInfoData().getShareInfo().getWeixinFriend();
                    } else if (id == R.id.share_wx_circle_view) {
                        baseSchemaShareInfoData = shareInfo.getSchemaShareInfoData().getShareInfo().getWeixinMoments();
                    } else if (id == R.id.share_qq_view) {
                        baseSchemaShareInfoData = shareInfo.getSchemaShareInfoData().getShareInfo().getQqFriend();
                    } else if (id == R.id.share_qzone_view) {
                        baseSchemaShareInfoData = shareInfo.getSchemaShareInfoData().getShareInfo().getQqZone();
                    } else {
                        baseSchemaShareInfoData = shareInfo.getSchemaShareInfoData().getShareInfo();
                    }
                    // Links a per-channel object to the common bean before its getters are read
                    // below; the bean itself is skipped.
                    if (baseSchemaShareInfoData != null && !(baseSchemaShareInfoData instanceof SchemaShareInfoData.ShareInfoBean)) {
                        baseSchemaShareInfoData.setBaseSchemaShareInfoData(shareInfo.getSchemaShareInfoData().getShareInfo());
                    }
                }

                // Overwrites the ShareInfo in place, using the same link for both link and
                // targetUrl. Without schema data, the fields stay as the caller passed them.
                if (baseSchemaShareInfoData != null) {
                    shareInfo.setTitle(baseSchemaShareInfoData.getTitle())
                            .setmFromSchema(true)
                            .setContent(baseSchemaShareInfoData.getContent())
                            .setLink(baseSchemaShareInfoData.getLink())
                            .setTargetUrl(baseSchemaShareInfoData.getLink())
                            .setShareType(baseSchemaShareInfoData.getType())
                            .setNetIconUrl(baseSchemaShareInfoData.getIcon())
                            .setUserName(baseSchemaShareInfoData.getUserName())
                            .setPath(baseSchemaShareInfoData.getPath());
                }
                doShare(shareInfo);
            });
        }
    }

    private void processLinkShare(View shareView, ShareInfo shareInfo) {
        // The copy-link row is bound only for schema shares with cLinkUrl enabled; otherwise it
        // keeps its layout defaults.
        if (mFromSchema && mChannelArray.get(R.id.share_row_1, false)) {
            mShareRowOne.setText(R.string.text_copy_link);
            mShareRowOne.setBackgroundSelect(R.drawable.icon_share_link);
            mShareRowOne.setOnClickListener(v -> toRealCopyLink(shareInfo));
        }
    }

    private void processSharedImages(View shareView, ShareInfo shareInfo) {
        if (mFromSchema && mChannelArray.get(R.id.share_row_2, false)) {
            mShareRowTwo.setText(R.string.text_rank_share_loading);
            mShareRowTwo.setBackgroundSelect(R.drawable.icon_share_pic);
            mShareRowTwo.setOnClickListener(v -> generateSharedImages(shareInfo));
        }
    }

    //复制链接
    private void toRealCopyLink(ShareInfo mShareInfo) {
        // The toast appears only if the copy succeeded, but the panel closes in every case.
        if (copyTextToBoard(mShareInfo.getCopyLink())) {
            ToastUtils.show(R.string.text_copy_success);
        }
        dialog.dismiss();
    }

    private boolean copyTextToBoard(String text) {
        boolean success = false;
        // Null or empty text returns false without touching the clipboard. Success is judged by
        // hasPrimaryClip after the clip is set.
        if (!TextUtils.isEmpty(text)) {
            //获取剪贴板服务
            ClipboardManager cmb = (ClipboardManager) ContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                //创建一个剪贴数据集，包含一个普通文本数据条目
                cmb.setPrimaryClip(ClipData.newPlainText(null, text));
                if (cmb.hasPrimaryClip()) {
                    success = true;
                }
            }
        }
        return success;
    }

    //生成图片
    private void generateSharedImages(ShareInfo shareInfo) {
        loadWebViewPreview(shareInfo.getGenerateSharedImagesUrl());
    }

    private void loadWebViewPreview(String url) {
        // The handler receives mShareView and can reach this instance through its tag.
        mShareView.setTag(this);
        FlowRuntime.getShareHandler().loadWebViewPreview(mActivity, dialog, mShareView, url);
    }

    private void doShare(ShareInfo shareInfo) {
        FlowRuntime.getShareHandler().loadDataAndShare(mActivity, shareInfo);

        // The panel stays open only for share type "1" on a channel other than "1". Example: type
        // "1" on channel "3" leaves the panel open and mShareStarted false, while type "2" on any
        // channel closes it and marks the share as started.
        if (!"1".equalsIgnoreCase(shareInfo.getShareType()) || "1".equalsIgnoreCase(shareInfo.getShareChannel())) {
            mShareStarted = true;
            dialog.dismiss();
        }
    }

    /**
     * Must exist because the first overload passes this instance as the dialog's show listener.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
    }

    public PopupDialog getDialog() {
        return dialog;
    }

    public View getmShareView() {
        return mShareView;
    }

    public static ShareDialog of() {
        return new ShareDialog();
    }

    /**
     * Closes the latest panel only if its themed context wraps exactly the given activity. A null
     * or collected reference does nothing.
     */
    public static void dismissDialog(Activity activity) {
        PopupDialog dialog = flowDialog == null ? null : flowDialog.get();

        if (flowDialog != null && dialog != null) {
            Context context = dialog.getContext();
            if (context instanceof ContextThemeWrapper) {
                if (((ContextThemeWrapper) context).getBaseContext() == activity) {
                    dialog.dismiss();
                }
            }

        }

    }

    @Override
    public void onNewIntent(BaseMonitorActivity activity, Intent intent) {
        // Passes the intent to the Weibo handler so the onWbShare callbacks can fire, then
        // unregisters once a share has started.
        super.onNewIntent(activity, intent);
        if (mShareInfo != null) {
            ShareConfig.getWbShareHandler().doResultIntent(intent, this);
        }
        if (mShareStarted) {
            activity.removeLifeCycleListener(this);
        }
    }

    public void setmShareImagePath(String path) {
        // Writes into mShareInfo, so it throws NullPointerException unless a non-null ShareInfo
        // was given at show time.
        mShareInfo.setImageLocalUrl(path);
    }

    /**
     * The Weibo, Tencent and lifecycle-event result paths all end in onSuccess, onCancel or
     * onError here.
     */
    public interface ShareCallback {
        void onSuccess();

        void onCancel();

        void onError();

        void onShareClick();
    }

    @Override
    public void onReceiverEvent(BaseMonitorActivity activity, MonitorStateEvent event) {
        super.onReceiverEvent(activity, event);
        // Only events of type 607 are handled. The listener is removed before the result runs, and
        // the result itself runs 130 ms later through ThreadUtils2.
        if (607 == event.getType()) {
            if (mShareStarted) {
                activity.removeLifeCycleListener(this);
            }
            ThreadUtils2.postDelayed(() -> ShareDialog.this.onWechatShareSuccess(event), 130L);
        }
    }

    @Override
    public void onWbShareSuccess() {
        // Weibo results map one-to-one onto ShareCallback, and each is skipped when no callback
        // was given.
        if (mShareCallback != null) {
            mShareCallback.onSuccess();
        }
    }

    @Override
    public void onWbShareCancel() {
        if (mShareCallback != null) {
            mShareCallback.onCancel();
        }
    }

    @Override
    public void onWbShareFail() {
        if (mShareCallback != null) {
            mShareCallback.onError();
        }
    }

    @Override
    public void onComplete(Object o) {
        // The Tencent completion ignores its argument and reports plain success.
        if (mShareCallback != null) {
            mShareCallback.onSuccess();
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (mShareCallback != null) {
            mShareCallback.onError();
        }
    }

    @Override
    public void onCancel() {
        if (mShareCallback != null) {
            mShareCallback.onCancel();
        }
    }

    private void onWechatShareSuccess(MonitorStateEvent event) {
        // Code 0 shows a success toast and calls onSuccess, -2 shows a failure toast and calls
        // onError, and -3 calls onCancel with no toast; any other code does nothing. The toasts
        // appear even when no callback is set.
        if (event.getErrorCode() == 0) {
            ToastUtils.show(R.string.text_share_success);
            if (mShareCallback != null) {
                mShareCallback.onSuccess();
            }
        } else if (event.getErrorCode() == -2) {
            ToastUtils.show(R.string.text_share_fail);
            if (mShareCallback != null) {
                mShareCallback.onError();
            }
        } else if (event.getErrorCode() == -3 && mShareCallback != null) {
            mShareCallback.onCancel();
        }
    }
}
