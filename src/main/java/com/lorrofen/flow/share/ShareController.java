/*
 * Runs a feed's share sheet and the share flow that follows a channel tap. showShareDialogFull
 * stores the FeedShareHelper and activity and opens the sheet. It wires the five channel buttons,
 * then picks a set of action rows by share type and by whether the feed belongs to the current
 * user. Server share config arrives later and re-skins the channel, collect and special-follow
 * rows. A channel tap runs through shareWithChannel and dispatchShare, which choose a plain or
 * video share call and record the channel code in the ShareResultListener singleton and in
 * ShareStatistics. Registered on a BaseMonitorActivity, the controller forwards activity results,
 * new intents and monitor events to finish share reporting, and drops its references when the
 * activity is destroyed.
 */
package com.lorrofen.flow.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.baidu.flow.share.ShareDialog;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.commonui.widget.LoadingDialog2;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;
import com.lorrofen.flow.data.event.BibiFeedShareEvent;
import com.lorrofen.flow.data.event.MonitorStateEvent;
import com.lorrofen.flow.data.event.OperationCollectionEvent;
import com.lorrofen.flow.data.event.RefreshProfileFeedEvent;
import com.lorrofen.flow.data.event.ShareSuccessEvent;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.request.BibiShareRequest;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.FeedSetPrivateRequest;
import com.lorrofen.flow.data.model.main.request.FeedStatisticsRequest;
import com.lorrofen.flow.data.model.main.response.FeedPrivateResponse;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.userprofile.request.DeleteMySelfFeedRequest;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.download2.LoadCallback.DefaultLoadCallback;
import com.lorrofen.flow.filterutils.FlowFilters;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.tool.data.ShareChanelType;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.ReportSheetDialog;
import com.lorrofen.flow.utils.SpecialFollowNotice;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.UserUtils;
import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * The constructor is private, so callers get instances from newInstance. The controller passes
 * itself to ShareDialog as the OnShowListener, which makes onShow run when the sheet appears.
 */
public final class ShareController extends BaseMonitorActivity.LifeCycleAdapter implements DialogInterface.OnShowListener {

    /**
     * Set once by showShareDialogFull and never set back to null in this class. Because of that,
     * the null guard there lets each instance open at most one sheet.
     */
    PopupDialog shareDialog;
    /**
     * Holds the channel code chosen by selectChannel or selectAltChannel: "1" for WECHAT, "2" for
     * FRIEND, "3" for QQ, "4" for Q_ZONE, "5" for WEIBO. postFeedShare2 matches server entries
     * against it, and the delayed success toast reports it.
     */
    String channelCode;
    private ShareChanelType channelType;
    /**
     * dispatchShare assigns the same FeedShareHelper object here, and the select methods call
     * their per-channel share methods through this field. It is null until dispatchShare runs and
     * after resetState.
     */
    private ReportClickCallbackFactory channelSharer;
    FeedShareHelper shareHelper;
    private WeakReference<Activity> activityRef;

    private FeedRemovalListener deleteListener;
    /**
     * Holds the channel config list from the most recent feed-share request. onShow hands it back
     * to the helper only when the list belongs to the current feed.
     */
    List<FeedShareResponse.ShareUserBean> shareUsers;
    private final ShareStatistics shareTracker;
    private Action1<Void> dismissCallback;
    /**
     * Holds the result computed in bindActionRows: true only when the watermark setting is on and
     * the feed's nick id equals the current user id.
     */
    boolean takeOutWatermark;

    private ShareController() {
        this.shareTracker = ShareStatistics.getInstance();
    }

    public static ShareController newInstance() {
        return new ShareController();
    }

    /**
     * resetState clears the references when the host activity is destroyed. After that,
     * getActivity returns null.
     */
    @Override
    public void onActivityDestroy(BaseMonitorActivity baseMonitorActivity) {
        resetState();
    }

    /**
     * Only forwards after dispatchShare has picked a channel, because before that channelType is
     * null. buildShareInfo points the result listener at the current feed before the result is
     * passed on.
     */
    @Override
    public void onActivityResult(BaseMonitorActivity baseMonitorActivity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(baseMonitorActivity, requestCode, resultCode, data);
        if (channelType != null) {
            buildShareInfo().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Intents that carry key_is_flow_app set to true are ignored. Only a WEIBO share hands the
     * intent to WeiboShareHelper's handler so it can report the outcome to the result listener.
     */
    @Override
    public void onNewIntent(BaseMonitorActivity baseMonitorActivity, Intent intent) {
        super.onNewIntent(baseMonitorActivity, intent);
        if (!intent.getBooleanExtra("key_is_flow_app", false)) {
            if (channelType != null && channelType == ShareChanelType.WEIBO) {
                ShareResultListener resultListener = buildShareInfo();
                WeiboShareHelper.getInstance().getWbShareHandler(baseMonitorActivity).doResultIntent(intent, resultListener);
            }
        }
    }

    /**
     * ShareResultListener is a shared singleton, so each call sets it to the current feed id and
     * helper. This keeps it from reporting against a feed from an earlier share. It needs
     * shareHelper to be non-null.
     */
    @NonNull
    private ShareResultListener buildShareInfo() {
        ShareResultListener resultListener = ShareResultListener.getInstance();
        resultListener.setFeedId(shareHelper.getFeedId());
        resultListener.setShareHelper(shareHelper);
        return resultListener;
    }

    /**
     * Acts only on a monitor event of type 607 whose error code is 0. In that case it uploads the
     * share total and posts ShareSuccessEvent with count 1. After 130 ms it checks the error code
     * again before toasting and recording the step under the current channelCode.
     */
    @Override
    public void onReceiverEvent(BaseMonitorActivity baseMonitorActivity, MonitorStateEvent monitorStateEvent) {
        super.onReceiverEvent(baseMonitorActivity, monitorStateEvent);
        // share result reported back through the monitor
        if (607 == monitorStateEvent.getType() && monitorStateEvent.getErrorCode() == 0) {
            UserUtils.uploadShareTotal(shareHelper.getFeedId());
            EventBus.getDefault().post(new ShareSuccessEvent(shareHelper.getFeedId(), 1));
            // The toast and the step record run on a delay, and the error code is read again at
            // that point. If it is no longer 0 by then, nothing is shown or recorded.
            ThreadUtils2.postDelayed(() -> {
                if (monitorStateEvent.getErrorCode() == 0) {
                    ToastUtils.showRes(R.string.text_share_success);
                    trackShareStep(channelCode);
                }
            }, 130L);
        }
    }

    /**
     * Downloads the cover at the 1080 CDN style into a cache file named by a random UUID, so two
     * calls never share a path. On success it renders the share template, compresses it to at most
     * 128 * 1024 = 131072 bytes and shares it as a mini-program card. The liked-count caption
     * appears only at five or more likes: 4 gives an empty caption, 5 gives the formatted count.
     * The temp file is then deleted.
     */
    public void shareCoverToWx(FlowCDNFileType flowCDNFileType, String name, final FeedShareResponse.ShareUserBean bean) {
        String imageUrl = CdnUrlBuilder.build(flowCDNFileType, name, FlowCDNFileStyle.CDN_STYLE_1080, false);

        // 下载图片
        final String localFilePath = UUID.randomUUID().toString();
        UserUtils.downloadFile(imageUrl, PathUtils.getCacheFilePath(localFilePath), new DefaultLoadCallback() {

            @Override
            public void success(String path) {
                // 合成分享图
                Bitmap drawBitmap = ShareImageUtils.renderTemplateWithPath(R.drawable.icon_share_from_subject,
                        bean.getTopic(),
                        bean.getLikeNum() >= 5L ? ResourceUtils.getFormattedString(R.string.text_praised_count, bean.getLikeNum()) : "",
                        path, false);

                // 压缩图片
                byte[] bitmapBytes = WxShareHelper.create().compressBitmapToSize(drawBitmap, 128 * 1024);
                // 分享到微信
                WxShareHelper.create().shareWxMiniProgramBytes(bean.getShareUrl(), bean.getShareMiniPath(), bitmapBytes, bean.getShareTitle(), bean.getDescription());
                // 删除文件
                FileUtils2.deleteFile(PathUtils.getCacheFilePath(localFilePath));
            }
        });
    }

    /**
     * Releases the delete listener, the channel sharer and the activity reference. A later
     * getActivity returns null, and the delete callback no longer reaches the caller.
     */
    private void resetState() {
        deleteListener = null;
        channelSharer = null;
        if (activityRef != null) {
            activityRef.clear();
        }
    }

    /**
     * The cached list is applied only when it is non-empty and its first entry's feed id equals
     * the helper's feed id. That check stops config fetched for another feed from being attached
     * to this one.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (ObjectUtils.isNotEmpty(shareUsers) && CollectionUtils.getFirst(shareUsers).getFeedId().equals(shareHelper.getFeedId())) {
            shareHelper.setShareUsers(shareUsers);
        }
    }

    /**
     * Convenience entry that opens the standard sheet at a fixed height of 253 dp, not extended,
     * using the helper's own share count.
     */
    public void showShareDialog(Action2<String, Boolean> callback, FeedShareHelper feedShareHelper, FeedRemovalListener feedRemovalListener) {
        int dialogHeight = ViewUtils.dpToPxFromApp(253.0f);
        showShareDialogFull(callback, feedShareHelper, dialogHeight, feedRemovalListener, feedShareHelper.getShareCount(), false);
        // showShareDialogFull already attaches the listener; this attaches it again. If the full
        // call returned early, shareDialog may be null here and is then skipped, or may be an older sheet.
        if (shareDialog != null) {
            attachDismissListener();
        }
    }

    /**
     * The order matters. The stored state and activity reference must be in place before
     * ShareDialog and every binder call getActivity or shareHelper. The action rows are bound
     * right away with default states, and the server response re-binds the collect and
     * special-follow rows once it arrives.
     */
    public void showShareDialogFull(
            Action2<String, Boolean> callback,
            FeedShareHelper feedShareHelper,
            int heightPx,
            FeedRemovalListener feedRemovalListener,
            int shareCount,
            boolean isShowExtended
    ) {
        // Returns with no effect on a null helper, an empty feed id, a missing activity, or a
        // sheet that already exists.
        if (feedShareHelper == null || ResourceUtils.isEmpty(feedShareHelper.getFeedId()) || feedShareHelper.getActivity() == null || shareDialog != null) {
            return;
        }
        activityRef = new WeakReference<>(feedShareHelper.getActivity());
        shareHelper = feedShareHelper;
        deleteListener = feedRemovalListener;
        shareHelper.setShareCount(shareCount);

        // The extended flag and the pixel height are passed straight through. Passing this as the
        // show listener triggers onShow.
        ShareDialog dialogResult = new ShareDialog().showShareDialog(getActivity(), null, isShowExtended, heightPx, null, this);
        shareDialog = dialogResult.getDialog();
        View shareView = dialogResult.getmShareView();

        bindShareButtons(shareView, isShowExtended);
        String feedUrl = shareHelper.getShareUrl();

        // The rows are found by the tags that bindCollectButton and bindSpecialFollow set while
        // bindActionRows ran, so whichever row was given those roles gets the server state. If no
        // row carries a tag, the lookup yields null, and both binders skip null views.
        UserUtils.requestFeedShareByType(shareHelper.isShowFlag(), shareHelper.getFeedId(), (FeedShareResponse.ResponseResult result) -> {
            if (result != null) {
                shareUsers = result.getFeedShareConfigList();
                shareHelper.setShareUsers(shareUsers);
                bindCollectButton(shareDialog, (StateTextView) shareView.findViewWithTag("view_collect_tag"), result.isFeedCollected());
                bindSpecialFollow(shareDialog, (StateTextView) shareView.findViewWithTag("view_special_follow_tag"), result.getSpecialFollowRelation());
                bindChannelButtons(shareView, shareUsers);
            } else {
                // With no response, collect falls back to not collected. Special follow gets -1,
                // which keeps the row's visibility and tag but leaves its text and click
                // untouched.
                bindCollectButton(shareDialog, (StateTextView) shareView.findViewWithTag("view_collect_tag"), false);
                bindSpecialFollow(shareDialog, (StateTextView) shareView.findViewWithTag("view_special_follow_tag"), -1);
            }
        });

        // The step "8" is recorded once the sheet is built. attachDismissListener hooks the
        // dismiss callback onto the new sheet.
        bindActionRows(getActivity(), callback, shareView, shareDialog, feedUrl);
        trackShareStep("8");
        attachDismissListener();

        FlowUBCShare.eventShow("feed", feedShareHelper.getFeedId(), String.valueOf(feedShareHelper.getNickId()), "1", UserUtils.getCurrentUserId2(), shareCount);
    }

    /**
     * Re-skins the channel buttons from server config. Channel "2" maps to moments, "3" to QQ, "4"
     * to Qzone and "5" to Weibo. A disabled channel shows its grey icon and stops taking clicks.
     * Codes outside these, including "1", leave the buttons as they are. Duplicate entries are
     * applied in order, so the last one wins.
     */
    private void bindChannelButtons(View shareView, List<FeedShareResponse.ShareUserBean> shareList) {
        for (FeedShareResponse.ShareUserBean shareUserBean : shareList) {
            switch (String.valueOf(shareUserBean.getShareChannel())) {
                case "2":
                    ((StateTextView) shareView.findViewById(R.id.share_wx_circle_view)).setBackgroundSelect(shareUserBean.isEnable() ? R.drawable.icon_share_wx_circle : R.drawable.icon_moment_unclickable);
                    shareView.findViewById(R.id.share_wx_circle_view).setClickable(shareUserBean.isEnable());
                    break;
                case "3":
                    ((StateTextView) shareView.findViewById(R.id.share_qq_view)).setBackgroundSelect(shareUserBean.isEnable() ? R.drawable.icon_share_qq : R.drawable.icon_share_qq_un_clickable);
                    shareView.findViewById(R.id.share_qq_view).setClickable(shareUserBean.isEnable());
                    break;
                case "4":
                    ((StateTextView) shareView.findViewById(R.id.share_qzone_view)).setBackgroundSelect(shareUserBean.isEnable() ? R.drawable.icon_share_qqzone : R.drawable.icon_qzon_un_clickable);
                    shareView.findViewById(R.id.share_qzone_view).setClickable(shareUserBean.isEnable());
                    break;
                case "5":
                    ((StateTextView) shareView.findViewById(R.id.share_wb_view)).setBackgroundSelect(shareUserBean.isEnable() ? R.drawable.icon_share_sina : R.drawable.icon_wb_un_clickable);
                    shareView.findViewById(R.id.share_wb_view).setClickable(shareUserBean.isEnable());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Activities that are not BaseMonitorActivity get no lifecycle callbacks. For them,
     * onActivityResult, onNewIntent and monitor events never reach this controller.
     */
    public void registerLifeCycle(Activity activity) {
        if (activity instanceof BaseMonitorActivity) {
            ((BaseMonitorActivity) activity).addLifeCycleListener(this);
        }
    }

    /**
     * Proceeds only when PermissionHelper.hasNoStoragePermission returns false. After dispatching,
     * a non-empty feed id also fires the helper's share callback and posts a feed statistic with
     * share set to 1.
     */
    private void shareWithChannel(ShareChanelType chanelType, FeedShareHelper feedShareHelper) {
        if (!PermissionHelper.hasNoStoragePermission(getActivity())) {
            dispatchShare(chanelType, feedShareHelper, feedShareHelper.getShareCount());
            if (!TextUtils.isEmpty(feedShareHelper.getFeedId())) {
                if (feedShareHelper.getOnShareCallback() != null)
                    feedShareHelper.getOnShareCallback().call(null);
                FeedStatisticsRequest.Request.Builder builder = new FeedStatisticsRequest.Request.Builder();
                builder.feedId(feedShareHelper.getFeedId()).share(1);
                UserUtils.postFeedStatistics2(builder);
            }
        }
    }

    /**
     * Stores the helper, channel and activity and registers for lifecycle callbacks before
     * sharing, so results coming back through the activity can find this state. The filter type is
     * derived from getShareCount2 through FlowFilters.FilterType.convert.
     */
    public void dispatchShare(ShareChanelType chanelType, FeedShareHelper feedShareHelper, int shareCount) {
        feedShareHelper.setShareCount(shareCount);
        shareHelper = feedShareHelper;
        channelType = chanelType;
        channelSharer = feedShareHelper;

        activityRef = new WeakReference<>(feedShareHelper.getActivity());
        registerLifeCycle(feedShareHelper.getActivity());

        // Example: FT_GLITCH with a non-empty feed extra takes the video variant here. On this
        // path the sheet is not dismissed and no click event is logged; only the else-branch does
        // those.
        if (isGlitchBlocked(FlowFilters.FilterType.convert(feedShareHelper.getShareCount2()))) {
            selectAltChannel(chanelType);
        } else {
            // Example: a non-empty title, a filter other than FT_GLITCH and music not disabled
            // also take the video variant. Otherwise the plain share runs, and when isShowFlag is
            // true the share is also posted to the server.
            if (isMusicShareAllowed(feedShareHelper)) {
                selectAltChannel(chanelType);
            } else {
                selectChannel(chanelType);
                if (feedShareHelper.isShowFlag()) {
                    postFeedShare2(feedShareHelper);
                }
            }
            // The channel code set by the select call just above is turned into the platform name
            // logged with this click.
            dismissDialog();
            FlowUBCShare.eventClick("feed", ShareStatistics.getInstance().platformName(channelCode), feedShareHelper.getFeedId(), String.valueOf(feedShareHelper.getNickId()), "1", "0", UserUtils.getCurrentUserId2(), shareCount);
        }
    }

    /**
     * Looks for the first server entry whose channel, as a string, equals channelCode. That code
     * must already be set by selectChannel. With no match nothing is sent. On success the response
     * body is not read; only BibiFeedShareEvent is posted for the feed.
     */
    private void postFeedShare2(FeedShareHelper feedShareHelper) {
        FeedShareResponse.ShareUserBean shareUserBean = null;

        for (FeedShareResponse.ShareUserBean shareUser : feedShareHelper.getShareUsers()) {
            if (String.valueOf(shareUser.getShareChannel()).equals(channelCode)) {
                shareUserBean = shareUser;
                break;
            }
        }

        if (shareUserBean != null) {
            BibiShareRequest bibiShareRequest = new BibiShareRequest(shareUserBean.getFeedId(), shareUserBean.getShareChannel(), shareUserBean.getShareType());

            FlowApplication.getHttpManager().getSchoolBibiService().postFeedShare(new CommonPostBody(bibiShareRequest)).enqueue(new ResponseCallback(false) {

                @Override
                public void success(Object data) {
                    CommonResponse commonResponse = (CommonResponse) data;
                    handleShareResponse(commonResponse);
                }

                public void handleShareResponse(CommonResponse commonResponse) {
                    EventBus.getDefault().post(new BibiFeedShareEvent(feedShareHelper.getFeedId()));
                }
            });
        }
    }

    /**
     * All three conditions must hold: a non-empty share title, a filter type other than FT_GLITCH,
     * and the app config not disabling music. It needs the app config data to be loaded.
     */
    private boolean isMusicShareAllowed(FeedShareHelper feedShareHelper) {
        AppConfigResponse.AppConfig appConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();

        return ResourceUtils.isNotEmpty(feedShareHelper.getShareTitle()) &&
                FlowFilters.FilterType.convert(feedShareHelper.getShareCount2()) != FlowFilters.FilterType.FT_GLITCH &&
                !appConfig.isMusicDisable();
    }

    /**
     * True only when the filter is FT_GLITCH and the helper carries a non-empty feed extra. It
     * reads the shareHelper field, so dispatchShare has to set that field first.
     */
    private boolean isGlitchBlocked(FlowFilters.FilterType filterType) {
        return filterType == FlowFilters.FilterType.FT_GLITCH && ResourceUtils.isNotEmpty(shareHelper.getFeedExtra());
    }

    /**
     * Maps each channel enum to its code and calls the matching plain share on channelSharer. For
     * any other enum value channelCode keeps its previous value, and setChannelCode records that
     * old value.
     */
    private void selectChannel(ShareChanelType chanelType) {
        switch (chanelType) {
            case QQ:
                channelCode = "3";
                channelSharer.shareToQQ();
                break;
            case WEIBO:
                channelCode = "5";
                channelSharer.shareToWeibo();
                break;
            case WECHAT:
                channelCode = "1";
                channelSharer.shareToWechat();
                break;
            case FRIEND:
                channelCode = "2";
                channelSharer.shareToMoments();
                break;
            case Q_ZONE:
                channelCode = "4";
                channelSharer.shareToQzone();
                break;
            default:
                break;
        }
        setChannelCode(channelCode);
    }

    /**
     * Same code mapping as selectChannel, but it calls the video share variants. Both end in
     * setChannelCode, so reporting is the same on either path.
     */
    private void selectAltChannel(ShareChanelType chanelType) {
        switch (chanelType) {
            case QQ:
                channelCode = "3";
                channelSharer.shareVideoToQQ();
                break;
            case WEIBO:
                channelCode = "5";
                channelSharer.shareVideoToWeibo();
                break;
            case WECHAT:
                channelCode = "1";
                channelSharer.shareVideoToWechat();
                break;
            case FRIEND:
                channelCode = "2";
                channelSharer.shareVideoToMoments();
                break;
            case Q_ZONE:
                channelCode = "4";
                channelSharer.shareVideoToQzone();
                break;
            default:
                break;
        }
        setChannelCode(channelCode);
    }

    /**
     * All five buttons share one flow through shareWithChannel. The lambdas read the shareHelper
     * field when clicked, not when bound.
     */
    private void bindShareButtons(View shareView, boolean isBack) {
        shareView.findViewById(R.id.share_wb_view).setOnClickListener(v -> shareWithChannel(ShareChanelType.WEIBO, shareHelper));
        shareView.findViewById(R.id.share_wx_view).setOnClickListener(v -> shareWithChannel(ShareChanelType.WECHAT, shareHelper));
        shareView.findViewById(R.id.share_wx_circle_view).setOnClickListener(v -> shareWithChannel(ShareChanelType.FRIEND, shareHelper));
        shareView.findViewById(R.id.share_qq_view).setOnClickListener(v -> shareWithChannel(ShareChanelType.QQ, shareHelper));
        shareView.findViewById(R.id.share_qzone_view).setOnClickListener(v -> shareWithChannel(ShareChanelType.Q_ZONE, shareHelper));
    }

    /**
     * Uses cancel rather than dismiss. The dismiss listener set in attachDismissListener still
     * fires either way.
     */
    final void dismissDialog() {
        if (shareDialog != null) {
            shareDialog.cancel();
        }
    }

    /**
     * Reads the watermark setting, then keeps it only for the feed's owner. For example, setting
     * on and nick id equal to the current user gives true; any other nick id gives false.
     */
    private void bindActionRows(Activity activity, Action2<String, Boolean> c, View shareView, PopupDialog popupDialog, String shareUrl) {
        takeOutWatermark = FlowApplication.getSettingPageDataProvider().isTakeOutWatermark();
        takeOutWatermark = takeOutWatermark && shareHelper.getNickId() == UserUtils.getCurrentUserId2();

        StateTextView btnOne = (StateTextView) shareView.findViewById(R.id.share_row);
        StateTextView btnTwo = (StateTextView) shareView.findViewById(R.id.share_row_1);
        StateTextView btnThree = (StateTextView) shareView.findViewById(R.id.share_row_2);
        StateTextView btnFour = (StateTextView) shareView.findViewById(R.id.share_row_3);
        StateTextView btnFive = (StateTextView) shareView.findViewById(R.id.share_row_4);
        StateTextView btnSix = (StateTextView) shareView.findViewById(R.id.share_row_5);

        // The first row, share_row, is bound only for the two hot-video types. For every other
        // branch, rows two to six take the copy, save, collect, private/report, and delete/follow
        // roles.
        if (shareHelper.getShareType() == FeedShareHelper.Builder.FeedShareType.HOT_VIDEO) {
            bindHotVideoRows(activity, popupDialog, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix);
        } else if (shareHelper.getShareType() == FeedShareHelper.Builder.FeedShareType.HOT_VIDEO_PLAY) {
            // The owner branches are checked before the non-owner ones. An owner whose feed passes
            // isMusicShareAllowed gets the standard rows; other owners get the save-local rows
            // with the private and delete buttons.
            bindHotVideoPlayRows(activity, popupDialog, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix);
        } else if (shareHelper.getNickId() == UserUtils.getCurrentUserId2() && isMusicShareAllowed(shareHelper)) {
            bindStandardRows(popupDialog, btnTwo, btnThree, btnFour, btnFive, btnSix, c);
        } else if (shareHelper.getNickId() == UserUtils.getCurrentUserId2()) {
            bindSaveLocalRows(popupDialog, btnTwo, btnThree, btnFour, btnFive, btnSix, c);
        } else if (isMusicShareAllowed(shareHelper)) {
            // Non-owners get report and special follow instead of private and delete. The share
            // URL is what goes to the report list.
            bindNormalRows(activity, popupDialog, btnTwo, btnThree, btnFour, btnFive, btnSix, shareUrl);
        } else {
            bindSaveLocalRowsWithText(activity, popupDialog, btnTwo, btnThree, btnFour, btnFive, btnSix, shareUrl);
        }
    }

    /**
     * Only four rows are used here, and the last two are hidden. The report row gets an empty
     * string for the report list.
     */
    private void bindHotVideoRows(Activity activity, PopupDialog d, StateTextView r1, StateTextView r2, StateTextView r3, StateTextView r4, StateTextView r5, StateTextView r6) {
        bindCopyLink(d, r1);
        r1.setVisibility(View.VISIBLE);
        bindAfterLook(activity, d, r2, "", shareHelper.getOnViewCallback());
        bindCollectButton(d, r3, false);
        bindReportButton(activity, d, r4, "");
        r5.setVisibility(View.GONE);
        r6.setVisibility(View.GONE);
    }

    /**
     * All six rows are used. The resolution and speed rows show the helper's current label and
     * ratio and run its view callbacks.
     */
    private void bindHotVideoPlayRows(Activity activity, PopupDialog d, StateTextView r1, StateTextView r2, StateTextView r3, StateTextView r4, StateTextView r5, StateTextView r6) {
        bindCopyLink(d, r1);
        r1.setVisibility(View.VISIBLE);
        bindVideoPx(r2, shareHelper.getOnViewCallback2(), shareHelper.getShareLabel());
        bindVideoSpeed(r3, shareHelper.getOnViewCallback3(), shareHelper.getShareRatio());
        bindAfterLook(activity, d, r4, "", shareHelper.getOnViewCallback());
        bindCollectButton(d, r5, false);
        bindReportButton(activity, d, r6, "");
    }

    private void bindStandardRows(PopupDialog d, StateTextView r1, StateTextView r2, StateTextView r3, StateTextView r4, StateTextView r5, Action2<String, Boolean> cb) {
        bindCopyLinkOnly(d, r1);
        bindSaveLocal(r2);
        bindCollectButton(d, r3, false);
        bindPrivateButton(d, r4, cb);
        bindDeleteButton(d, r5, cb);
    }

    /**
     * The save row is hidden when isShowPrivate is true. The special-follow row starts at -1 until
     * the server response re-binds it by tag.
     */
    private void bindNormalRows(Activity activity, PopupDialog d, StateTextView r1, StateTextView r2, StateTextView r3, StateTextView r4, StateTextView r5, String url) {
        r2.setVisibility(shareHelper.isShowPrivate() ? View.GONE : View.VISIBLE);
        bindCopyLinkOnly(d, r1);
        bindSaveLocal(r2);
        bindCollectButton(d, r3, false);
        bindReportButton(activity, d, r4, url);
        bindSpecialFollow(d, r5, -1);
    }

    /**
     * The save row is hidden when isShowFlag is true. Clicks on it are throttled to the first tap
     * in any 5-second window and handled by SaveLocalSubscriber.
     */
    private void bindSaveLocalRows(PopupDialog d, StateTextView r1, StateTextView r2, StateTextView r3, StateTextView r4, StateTextView r5, Action2<String, Boolean> cb) {
        bindCopyLink(d, r1);
        r2.setText(R.string.text_save_local);
        r2.setVisibility(shareHelper.isShowFlag() ? View.GONE : View.VISIBLE);
        r2.setBackgroundSelect(R.drawable.icon_save_local);
        bindCollectButton(d, r3, false);
        bindPrivateButton(d, r4, cb);
        bindDeleteButton(d, r5, cb);
        RxView.clicks(r2).throttleFirst(5L, TimeUnit.SECONDS).subscribe(new SaveLocalSubscriber(this, d));
    }

    /**
     * The save row is hidden if either isShowPrivate or isShowFlag is true. It uses the
     * activity-aware save subscriber with the same 5-second throttle.
     */
    private void bindSaveLocalRowsWithText(Activity activity, PopupDialog d, StateTextView r1, StateTextView r2, StateTextView r3, StateTextView r4, StateTextView r5, String s) {
        bindCopyLink(d, r1);
        r2.setVisibility(shareHelper.isShowPrivate() || shareHelper.isShowFlag() ? View.GONE : View.VISIBLE);
        r2.setText(R.string.text_save_local);
        r2.setBackgroundSelect(R.drawable.icon_save_local);
        bindCollectButton(d, r3, false);
        bindSpecialFollow(d, r5, -1);
        RxView.clicks(r2).throttleFirst(5L, TimeUnit.SECONDS).subscribe(new SaveLocalWithActivitySubscriber(this, activity, d));
        bindReportButton(activity, d, r4, s);
    }

    /**
     * isShowGender picks both the label and the icon. The same value is sent in the private
     * request. On success the sheet closes, and the delegate receives the feed id and the server's
     * isPrivateShow value.
     */
    private void bindPrivateButton(PopupDialog popupDialog, StateTextView stateTextView, Action2<String, Boolean> delegateProvider) {
        final boolean isPublic = shareHelper.isShowGender();
        stateTextView.setVisibility(shareHelper.isShowFlag() ? View.GONE : View.VISIBLE);
        stateTextView.setText(ResourceUtils.getString(isPublic ? R.string.text_set_public : R.string.text_set_private));
        stateTextView.setBackgroundSelect(isPublic ? R.drawable.icon_set_public : R.drawable.icon_set_private);
        FeedViewUtils.setThrottledClickListener(stateTextView, v -> setFeedPrivate(isPublic, isPrivate -> {
            popupDialog.dismiss();
            if (delegateProvider != null) {
                delegateProvider.call(shareHelper.getFeedId(), isPrivate);
            }
        }));
    }

    /**
     * Like the other save rows, taps are throttled to one per 5 seconds, and the subscriber gets
     * this controller.
     */
    private void bindSaveLocal(StateTextView stateTextView) {
        stateTextView.setText(R.string.text_save_local);
        stateTextView.setBackgroundSelect(R.drawable.icon_save_local);
        RxView.clicks(stateTextView).throttleFirst(5L, TimeUnit.SECONDS).subscribe(new SaveVideoSubscriber.ShareControllerSubscriber(this));
    }

    /**
     * When isShowGender is false, a centered, wrap-content action sheet appears, using the bibi
     * layout when isShowFlag is true. Otherwise a confirm alert appears. The private button on the
     * sheet is wired only when isShowFlag is false.
     */
    private void showDeleteSheet(Activity activity, PopupDialog popupDialog, Action2<String, Boolean> cb) {
        if (!shareHelper.isShowGender()) {
            View view = ViewUtils.inflateLayout(activity, shareHelper.isShowFlag() ? R.layout.layout_delete_bibi_feed_action_sheet : R.layout.layout_delete_feed_action_sheet);
            PopupDialog popupDialog2 = PopupDialog.showWithStyle(activity, view, R.style.FlowDeleteAlertDialog);
            popupDialog2.setContentView(view);
            Window window = popupDialog2.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wlp);
            }

            // Deletion gets the original share sheet so it can be dismissed after a successful
            // delete. The action sheet closes right away.
            view.findViewById(R.id.button_delete).setOnClickListener(v -> {
                deleteFeed(popupDialog);
                popupDialog2.dismiss();
            });
            view.findViewById(R.id.button_cancel).setOnClickListener(v -> popupDialog2.dismiss());
            if (!shareHelper.isShowFlag()) {
                view.findViewById(R.id.button_private).setOnClickListener(v -> setFeedPrivate(shareHelper.isShowGender(), isPrivate -> {
                    if (cb != null) {
                        cb.call(shareHelper.getFeedId(), isPrivate);
                    }
                    popupDialog2.dismiss();
                    popupDialog.dismiss();
                }));
            }
        } else {
            confirmDelete(popupDialog);
        }
    }

    /**
     * The alert cannot be cancelled, so only the cancel or confirm buttons close it. Confirm
     * closes it first and then starts the delete request.
     */
    private void confirmDelete(PopupDialog popupDialog) {
        new FlowAlertDialog.AlertDialogBuilder(getActivity()).setCancelable2(false).setMessageRes(R.string.text_delete_feed)
                .setNegativeTextRes(R.string.text_cancel).setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener((dialog, action) -> {
                    dialog.dismiss();
                    deleteFeed(popupDialog);
                }).build().show();
    }

    /**
     * The source type is 4 when isShowFlag is true, otherwise 1. The string argument, either the
     * share URL or an empty string depending on the row, decides the report list shown. The sheet
     * closes and a "report" click is logged.
     */
    private void reportFeed(Activity activity, PopupDialog popupDialog, String feedId) {
        ReportSheetDialog.configure(shareHelper.getFeedId(), shareHelper.isShowFlag() ? 4 : 1, shareHelper.getNickId()).showReportSheet(activity, ReportSheetDialog.createReportListForSource(feedId));
        popupDialog.dismiss();
        FlowUBCShare.eventClick("feed", "report", shareHelper.getFeedId(), String.valueOf(shareHelper.getNickId()), "1", "0", UserUtils.getCurrentUserId2(), shareHelper.getShareCount());
    }

    /**
     * The tag set here is what lets the server response in showShareDialogFull find this row
     * again. The row is hidden when isShowFlag is true. Clicks are throttled to one per second.
     */
    private void bindCollectButton(PopupDialog popupDialog, StateTextView stateTextView, boolean collected) {
        if (stateTextView != null) {
            stateTextView.setVisibility(shareHelper.isShowFlag() ? View.GONE : View.VISIBLE);
            stateTextView.setTag("view_collect_tag");
            stateTextView.setText(collected ? ResourceUtils.getString(R.string.text_collect_success) : ResourceUtils.getString(R.string.text_collect));
            stateTextView.setBackgroundSelect(collected ? R.drawable.icon_has_collected : R.drawable.icon_un_collected);
            // collected is captured at bind time; a successful uncollect rebinds the row as not
            // collected.
            RxView.clicks(stateTextView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> {
                String source;
                // An empty share tag falls back to "share" as the source logged with the favorite
                // event.
                if (TextUtils.isEmpty(shareHelper.getShareTag())) {
                    source = "share";
                } else {
                    source = shareHelper.getShareTag();
                }
                if (collected) {
                    // On success this posts OperationCollectionEvent(false) and re-binds the row
                    // as not collected. It then logs a favorite event whose page source comes from
                    // comparing the share count with FeedPageType ordinals: FOLLOW gives "mark",
                    // RECOMMEND gives "reco", CITY or CITY_SINGLE gives "city", and anything else
                    // stays "detail".
                    UserUtils.collectToFavorites(shareHelper.getFeedId(), shareHelper.getShareUrl(), isSuccess -> {
                        if (isSuccess) {
                            EventBus.getDefault().post(new OperationCollectionEvent(false));
                            bindCollectButton(popupDialog, stateTextView, false);
                            if (shareHelper != null) {
                                String pageSource = "detail";
                                if (shareHelper != null) {
                                    if (shareHelper.getShareCount() == FeedPageType.FOLLOW.ordinal()) {
                                        pageSource = "mark";
                                    } else if (shareHelper.getShareCount() == FeedPageType.RECOMMEND.ordinal()) {
                                        pageSource = "reco";
                                    } else if (shareHelper.getShareCount() == FeedPageType.CITY.ordinal() || shareHelper.getShareCount() == FeedPageType.CITY_SINGLE.ordinal()) {
                                        pageSource = "city";
                                    }
                                }
                                FlowUBCFeedDetail.eventFavorite(pageSource, source, shareHelper.getFeedId(), shareHelper.getShareFlags(), shareHelper.getNickId(), "0", shareHelper.getShareCount());
                            }
                        }
                    });
                } else {
                    // In the not-collected state the event and callback fire only when an
                    // onTextCallback is set, but the sheet is dismissed in every case.
                    if (shareHelper.getOnTextCallback() != null) {
                        EventBus.getDefault().post(new OperationCollectionEvent(false, source));
                        shareHelper.getOnTextCallback().call(shareHelper.getFeedId());
                    }
                    popupDialog.dismiss();
                }
            });
        }
    }

    /**
     * The state -1 only sets visibility and the tag. The value 0 binds a follow action and 1 binds
     * a cancel action. Any other value leaves the text and click unchanged. Each success re-binds
     * the row with the opposite state, so the label follows the server.
     */
    private void bindSpecialFollow(PopupDialog popupDialog, StateTextView stateTextView, int isSpecialFollow) {
        if (stateTextView != null) {
            stateTextView.setVisibility(shareHelper.isShowFlag() ? View.GONE : View.VISIBLE);
            stateTextView.setTag("view_special_follow_tag");

            if (isSpecialFollow == -1) {
                return;
            }

            if (isSpecialFollow == 0) {
                stateTextView.setText(ResourceUtils.getString(R.string.text_special_follow));
                stateTextView.setBackgroundSelect(R.drawable.icon_share_special_follow_not);
                RxView.clicks(stateTextView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v ->
                        FollowManager.specialFollow(shareHelper.getNickId(), 50, isSuccess -> {
                            if (isSuccess) {
                                bindSpecialFollow(popupDialog, stateTextView, 1);
                                SpecialFollowNotice.showSpecialFollowNotice(getActivity(), shareHelper.getNickName(), FlowApplication.getHomePageDataProvider().isFirstSpecialFollow());
                            }
                        }));
            } else if (isSpecialFollow == 1) {
                stateTextView.setText(ResourceUtils.getString(R.string.text_special_follow_already));
                stateTextView.setBackgroundSelect(R.drawable.icon_share_special_follow_has);
                RxView.clicks(stateTextView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v ->
                        FollowManager.cancelSpecialFollow(shareHelper.getNickId(), 50, isSuccess -> {
                            if (isSuccess) {
                                bindSpecialFollow(popupDialog, stateTextView, 0);
                                ToastUtils.show(ResourceUtils.getString(R.string.text_cancel_special_follow));
                            }
                        }));
            }
        }
    }

    /**
     * Asks the helper for the entry for channel "6" and copies only when its title is non-empty.
     * The "link" click event is logged on every tap, whether or not anything is copied.
     */
    private void bindCopyLink(PopupDialog popupDialog, StateTextView stateTextView) {
        stateTextView.setText(R.string.text_copy_link);
        stateTextView.setBackgroundSelect(R.drawable.icon_share_link);
        stateTextView.setOnClickListener(v -> {
            shareHelper.shareToChannel("6", shareUserBean -> {
                if (ResourceUtils.isNotEmpty(shareUserBean.getShareTitle())) {
                    copyShareLink(shareUserBean, null, popupDialog);
                }
            });
            FlowUBCShare.eventClick("feed", "link", shareHelper.getFeedId(), String.valueOf(shareHelper.getNickId()), "1", "0",
                    UserUtils.getCurrentUserId2(), shareHelper.getShareCount());
        });
    }

    /**
     * Runs only when PermissionHelper.hasNoStoragePermission returns false. With a non-empty feed
     * extra the link is copied at once. Otherwise a loading dialog appears while the cover path is
     * loaded, and ShareUserCallback.OnLoad receives the entry, the dialog and the sheet.
     */
    private void bindCopyLinkOnly(PopupDialog popupDialog, StateTextView stateTextView) {
        stateTextView.setText(R.string.text_copy_link);
        stateTextView.setBackgroundSelect(R.drawable.icon_share_link);
        stateTextView.setOnClickListener(v -> {
            if (!PermissionHelper.hasNoStoragePermission(shareHelper.getActivity())) {
                shareHelper.shareToChannel("6", shareUserBean -> {
                    if (ResourceUtils.isNotEmpty(shareHelper.getFeedExtra())) {
                        copyShareLink(shareUserBean, null, popupDialog);
                    } else {
                        LoadingDialog loadingDialog = showLoadingDialog();
                        LoaderFactory.newSimpleLoader(getActivity(), shareHelper.getCoverPath(), "")
                                .start(new ShareUserCallback.OnLoad(this, shareUserBean, loadingDialog, popupDialog));
                    }
                });
            }
        });
    }

    /**
     * Copies the entry's share title to the clipboard. The loading dialog may be null, since
     * dismissLoading skips null. The step is recorded as "6", the same code the copy rows request
     * from the helper.
     */
    void copyShareLink(FeedShareResponse.ShareUserBean shareUserBean, LoadingDialog loadingDialog, PopupDialog popupDialog) {
        UserUtils.copyToClipboard(shareUserBean.getShareTitle());
        ToastUtils.showRes(R.string.text_copy_success);

        dismissLoading(loadingDialog);
        popupDialog.dismiss();

        trackShareStep("6");
        if (shareHelper.getOnShareCallback() != null)
            shareHelper.getOnShareCallback().call(null);
    }

    /**
     * The log type is 1 for ordinary feeds and 24 for HOT_VIDEO or HOT_VIDEO_PLAY. The result
     * listener singleton receives the channel code as its source and the helper's share count as
     * its share type before the send is recorded.
     */
    private void setChannelCode(String code) {
        channelCode = code;
        int logType = shareHelper.getShareType() != FeedShareHelper.Builder.FeedShareType.HOT_VIDEO && shareHelper.getShareType() != FeedShareHelper.Builder.FeedShareType.HOT_VIDEO_PLAY ? 1 : 24;

        ShareResultListener.getInstance().setSource(code);
        ShareResultListener.getInstance().setShareType(shareHelper.getShareCount());

        shareTracker.recordShareSent(code, shareHelper.getFeedId(), logType, shareHelper.getShareUrl(), shareHelper.getShareCount());
    }

    /**
     * Does nothing when no helper is stored. It uses the same 1-or-24 log type rule as
     * setChannelCode.
     */
    void trackShareStep(String shareStep) {
        if (shareHelper != null) {
            int logType = shareHelper.getShareType() != FeedShareHelper.Builder.FeedShareType.HOT_VIDEO && shareHelper.getShareType() != FeedShareHelper.Builder.FeedShareType.HOT_VIDEO_PLAY ? 1 : 24;

            shareTracker.recordShareDone(shareStep, shareHelper.getFeedId(), logType, shareHelper.getShareUrl(), shareHelper.getShareCount());
        }
    }

    /**
     * The dialog is built even when the activity is finishing, but shown only when it is not.
     * Callers always get an instance they can dismiss. It needs getActivity to return a non-null
     * activity.
     */
    final LoadingDialog showLoadingDialog() {
        LoadingDialog dialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                .setMessage(ResourceUtils.getString(R.string.text_share_loading)).setCancelable(false)
                .build();

        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    final LoadingDialog2 showProgressDialog() {
        LoadingDialog2 dialog = new LoadingDialog2.CircleProgressDialogBuilder(getActivity()).setCancelable(false).setCanceledOnTouchOutside(false).build();
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Dismisses the sheet held in the shareDialog field, not a dialog passed in.
     */
    private void bindVideoPx(StateTextView stateTextView, Action1<View> bVar, String pxText) {
        stateTextView.setBackgroundSelect(R.drawable.icon_video_px);
        stateTextView.setText(ResourceUtils.getFormattedString(R.string.text_video_px, pxText));
        stateTextView.setOnClickListener(v -> {
            if (bVar != null) {
                bVar.call(v);
            }
            shareDialog.dismiss();
        });
    }

    /**
     * The label joins the speed string, the float and "x". For example, 1.5f gives the label text
     * followed by "1.5x".
     */
    private void bindVideoSpeed(StateTextView stateTextView, Action1<View> bVar, float videoSpeed) {
        stateTextView.setBackgroundSelect(R.drawable.icon_video_speed);
        stateTextView.setText(ResourceUtils.getString(R.string.text_video_speed) + videoSpeed + "x");
        stateTextView.setOnClickListener(v -> {
            if (bVar != null) {
                bVar.call(v);
            }
            shareDialog.dismiss();
        });
    }

    /**
     * The view callback runs before the sheet closes. The activity and type arguments are not read
     * here.
     */
    private void bindAfterLook(Activity activity, PopupDialog popupDialog, StateTextView stateTextView, String type, Action1<View> bVar) {
        stateTextView.setText(R.string.text_after_look);
        stateTextView.setBackgroundSelect(R.drawable.icon_see_later);
        stateTextView.setOnClickListener(v -> {
            if (bVar != null) {
                bVar.call(v);
            }
            popupDialog.dismiss();
        });
    }

    private void bindReportButton(Activity activity, PopupDialog popupDialog, StateTextView stateTextView, String feedId) {
        stateTextView.setText(R.string.text_to_report);
        stateTextView.setBackgroundSelect(R.drawable.icon_to_report);
        stateTextView.setOnClickListener(v -> reportFeed(activity, popupDialog, feedId));
    }

    /**
     * The flag goes to the server unchanged. On an OK response this toasts, passes the server's
     * isPrivateShow to the callback and posts a RefreshProfileFeedEvent marked true. A non-OK
     * response does nothing.
     */
    private void setFeedPrivate(boolean isPrivate, @NonNull final Action1<Boolean> privateCallback) {
        FeedSetPrivateRequest privateRequest = new FeedSetPrivateRequest(shareHelper.getFeedId(), isPrivate);

        FlowApplication.getHttpManager().getFeedService().setPrivate(new CommonPostBody(privateRequest)).enqueue(new RepeatLoginResponseListener() {

            @Override
            public void success(Object data) {
                FeedPrivateResponse commonResponse = (FeedPrivateResponse) data;
                handlePrivateResponse(commonResponse);
            }

            public void handlePrivateResponse(FeedPrivateResponse feedPrivateResponse) {
                if (feedPrivateResponse.isOk()) {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_submit_success));
                    privateCallback.call(feedPrivateResponse.getData().isPrivateShow());
                    EventBus.getDefault().post(new RefreshProfileFeedEvent(shareHelper.getFeedId(), true));
                }
            }
        });
    }

    /**
     * Posts a feed statistic with download set to 1. It skips an empty feed id, and needs
     * shareHelper to be set.
     */
    final void recordDownload() {
        if (!TextUtils.isEmpty(shareHelper.getFeedId())) {
            FeedStatisticsRequest.Request.Builder builder = new FeedStatisticsRequest.Request.Builder();
            builder.feedId(shareHelper.getFeedId()).download(1);
            UserUtils.postFeedStatistics2(builder);
        }
    }

    /**
     * Acts only while the activity exists and is not finishing. The follow-up sheet or alert is
     * opened before the share sheet is dismissed.
     */
    private void bindDeleteButton(PopupDialog popupDialog, StateTextView stateTextView, Action2<String, Boolean> cb) {
        stateTextView.setText(R.string.text_delete);
        stateTextView.setBackgroundSelect(R.drawable.icon_delete_feed);
        stateTextView.setOnClickListener(v -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                showDeleteSheet(getActivity(), popupDialog, cb);
                popupDialog.dismiss();
            }
        });
    }

    /**
     * Sends nothing when the feed id is empty. The request carries the current user id with the
     * feed id.
     */
    private void deleteFeed(PopupDialog popupDialog) {
        if (!TextUtils.isEmpty(shareHelper.getFeedId())) {
            CommonPostBody commonPostBody = new CommonPostBody(new DeleteMySelfFeedRequest(shareHelper.getFeedId(), UserUtils.getCurrentUserId2()));

            FlowApplication.getHttpManager().getFeedService().deleteUserSelfFeed(commonPostBody).enqueue(new RepeatLoginResponseListener() {

                @Override
                public void success(Object data) {
                    CommonResponse commonResponse = (CommonResponse) data;
                    handleDeleteResponse(commonResponse);
                }

                public void handleDeleteResponse(CommonResponse commonResponse) {
                    // Only an OK response updates anything: toast, profile refresh event, cache
                    // removal, sheet dismissal, and the removal listener. The listener may already
                    // be null after resetState.
                    if (commonResponse.isOk()) {
                        ToastUtils.showRes(R.string.text_delete_success);
                        EventBus.getDefault().post(new RefreshProfileFeedEvent(shareHelper.getFeedId()));
                        UserProfileCache.getInstance().deleteFeed(shareHelper.getFeedId());
                        UserProfileCache.getInstance().deleteFeed(shareHelper.getFeedId());
                        popupDialog.dismiss();
                        if (deleteListener != null) {
                            deleteListener.removeFeed(shareHelper.getFeedId());
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns null after resetState or once the activity is collected. It needs
     * showShareDialogFull or dispatchShare to have set activityRef first.
     */
    final Activity getActivity() {
        return activityRef.get();
    }

    void dismissLoading(LoadingDialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The callback field is read at dismiss time, so a callback set through setDismissCallback
     * after the sheet opens still runs. It needs shareDialog to be non-null.
     */
    private void attachDismissListener() {
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.call(null);
                }
            }
        });
    }

    public void setDismissCallback(Action1<Void> callback) {
        dismissCallback = callback;
    }
}
