/*
 * Runs a bottom share sheet that sends one piece of content to Weibo, WeChat chat, WeChat moments,
 * QQ or QZone, or copies its link. show() stores the page and content values and the per-channel
 * configs, inflates the sheet and wires buttons that are visible only for installed apps. A click
 * sets the channel code, makes this instance the active controller and registers it for the
 * activity's lifecycle events. It then picks the config for that channel, gets a local image
 * (cached or downloaded and saved) and hands everything to the matching SDK helper. Results come
 * back through onActivityResult, onNewIntent or onReceiverEvent. The static active-controller
 * field makes sure only the most recently registered instance acts on them.
 */
package com.lorrofen.flow.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;
import com.lorrofen.flow.data.event.MonitorStateEvent;
import com.lorrofen.flow.data.model.share.ShareConfigInfo;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.tool.data.ShareChanelType;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.sina.weibo.sdk.WbSdk;

import java.util.List;

import rx.functions.Action1;

public final class ShareDialogController extends BaseMonitorActivity.LifeCycleAdapter implements DialogInterface.OnShowListener {

    /**
     * Non-null once show() has run; show() checks it, so each instance builds its sheet only once.
     */
    PopupDialog shareDialog;

    /**
     * These values are set in show() or by a click, and are read later by asynchronous callbacks
     * and by the result handlers.
     */
    String contentId;
    String channelCode;
    List<ShareConfigInfo> shareConfigs;
    int pageType;
    /**
     * Derived from pageType in show(); page types not listed there leave it at 0.
     */
    private int pageId;

    private Activity activity;

    private ShareStatistics statistics = ShareStatistics.getInstance();

    /**
     * The channel of the last click; onNewIntent uses it to route only Weibo results.
     */
    private ShareChanelType shareChannel;

    /**
     * Static, so shared by every instance; set in registerLifecycle and cleared in release. Each
     * lifecycle callback returns early unless it equals this, so an older controller still
     * attached to the activity ignores results.
     */
    private static ShareDialogController activeController;

    private ShareDialogController() {

    }

    /**
     * Each call returns a fresh, unshown instance; nothing happens until show() is called.
     */
    public static ShareDialogController create() {
        return new ShareDialogController();
    }

    @Override
    public void onActivityDestroy(BaseMonitorActivity activity) {
        // Clears the static reference only if it still points at this instance, so a newer
        // controller stays active.
        release();
    }

    @Override
    public void onActivityResult(BaseMonitorActivity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        if (activeController != this) {
            return;
        }
        // QQ results go through the shared callback manager, which is loaded with this
        // controller's codes first so a success is recorded for the right channel and content.
        buildCallback().handleActivityResult(requestCode, resultCode, data);

    }

    @NonNull
    private ShareCallbackManager buildCallback() {
        ShareCallbackManager callback = ShareCallbackManager.getInstance();
        callback.setChannelCode(channelCode);
        callback.setContentId(contentId);
        callback.setPageType(pageType);
        return callback;
    }

    @Override
    public void onNewIntent(BaseMonitorActivity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        if (activeController != this) {
            return;
        }
        // Intents carrying key_is_flow_app=true are skipped; when the extra is absent it defaults
        // to false. The intent is handed to the Weibo handler only when the last chosen channel
        // was Weibo.
        if (!intent.getBooleanExtra("key_is_flow_app", false)
                && shareChannel != null && shareChannel == ShareChanelType.WEIBO) {
            ShareCallbackManager callback = buildCallback();
            WeiboShareHelper.getInstance().getWbShareHandler(activity).doResultIntent(intent, callback);
        }
    }

    @Override
    public void onReceiverEvent(BaseMonitorActivity activity, final MonitorStateEvent event) {
        super.onReceiverEvent(activity, event);
        if (activeController != this) {
            return;
        }
        // Only events of type 607 are handled; the toast and the completed-share record follow
        // after a 130 ms delay, and only when the error code is 0.
        if (607 == event.getType()) {
            ThreadUtils2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (event.getErrorCode() == 0) {
                        ToastUtils.show(R.string.text_share_success);
                        statistics.recordShareDone(channelCode, contentId, pageType);
                    }
                }
            }, 130L);
        }
    }

    private void release() {
        if (activeController == this) {
            activeController = null;
        }
    }

    /**
     * Registered with PopupDialog as the show listener; it does nothing when the dialog appears.
     */
    @Override
    public void onShow(DialogInterface dialog) {

    }

    /**
     * Only the first call on an instance does anything; later calls are ignored even if their
     * arguments differ. actionSheetHeight goes to PopupDialog, and inDetail picks the dialog-style
     * layout in bindViews.
     */
    public void show(Activity activity, int actionSheetHeight, int pageType, String contentId, boolean inDetail, List<ShareConfigInfo> shareConfigs) {
        if (shareDialog == null) {
            // The fields are stored before the views are bound because the click handlers and
            // statistics read them.
            this.activity = activity;
            this.pageType = pageType;
            this.contentId = contentId;
            this.shareConfigs = shareConfigs;
            View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_share_action_sheet);
            shareDialog = PopupDialog.showWithListener(activity, view, R.style.BottomDialog, this, actionSheetHeight);

            bindViews(view, inDetail);
            bindRowViews(view);

            // Opening the sheet is itself recorded as a share event under code "8".
            statistics.recordShareDone("8", contentId, pageType);
            // Example: pageType 21 gives FeedPageType.LOCATION_DETAIL's ordinal, 23 gives 31, 22
            // and 20 both give 32, and 19 gives FAVORITES_DETAIL's ordinal; any other page type
            // leaves pageId at 0 for the show event.
            if (pageType == 21) {
                pageId = FeedPageType.LOCATION_DETAIL.ordinal();
            } else if (pageType == 23) {
                pageId = 31;
            } else if (pageType == 22) {
                pageId = 32;
            } else if (pageType == 20) {
                pageId = 32;
            } else if (pageType == 19) {
                pageId = FeedPageType.FAVORITES_DETAIL.ordinal();
            }
            FlowUBCShare.eventShow("extend", "", "", "", UserUtils.getCurrentUserId2(), pageId);
        }
    }

    /**
     * If the activity is not a BaseMonitorActivity, nothing is registered and activeController is
     * unchanged, so this instance never receives share results.
     */
    private void registerLifecycle(Activity activity) {
        if (activity instanceof BaseMonitorActivity) {
            // Only the latest registered controller handles results; release clears it at destroy.
            activeController = this;
            ((BaseMonitorActivity) activity).addLifeCycleListener(this);
        }
    }

    /**
     * Every channel handler dismisses the sheet after a delay and sets channelCode before
     * shareByChannel runs, because shareByChannel records statistics with it. The codes here are
     * "1" WeChat, "2" moments, "3" QQ, "4" QZone and "5" Weibo; the same digits are parsed in each
     * shareTo method to find the matching config.
     */
    private void bindViews(View view, boolean isInDialog) {
        FeedViewUtils.setThrottledClickListener(view.findViewById(R.id.share_wb_view), new Action1() {
            @Override
            public void call(Object o) {
                dismissDelayed();
                channelCode = "5";
                shareByChannel(ShareChanelType.WEIBO);

            }
        });
        FeedViewUtils.setThrottledClickListener(view.findViewById(R.id.share_wx_circle_view), new Action1() {
            @Override
            public void call(Object o) {
                dismissDelayed();
                channelCode = "2";
                shareByChannel(ShareChanelType.FRIEND);
            }
        });
        FeedViewUtils.setThrottledClickListener(view.findViewById(R.id.share_qq_view), new Action1() {
            @Override
            public void call(Object o) {
                dismissDelayed();
                channelCode = "3";
                shareByChannel(ShareChanelType.QQ);
            }
        });
        FeedViewUtils.setThrottledClickListener(view.findViewById(R.id.share_qzone_view), new Action1() {
            @Override
            public void call(Object o) {
                dismissDelayed();
                channelCode = "4";
                shareByChannel(ShareChanelType.Q_ZONE);
            }
        });
        FeedViewUtils.setThrottledClickListener(view.findViewById(R.id.share_wx_view), new Action1() {
            @Override
            public void call(Object o) {
                dismissDelayed();
                channelCode = "1";
                shareByChannel(ShareChanelType.WECHAT);
            }
        });

        // Each button is shown only when its app is installed; the WeChat pair shares one check
        // and the QQ pair shares another.
        view.findViewById(R.id.share_wb_view).setVisibility(WbSdk.isWbInstall(activity) ? View.VISIBLE : View.GONE);
        boolean wxInstalled = WxShareHelper.create().isWxInstalled();
        view.findViewById(R.id.share_wx_view).setVisibility(wxInstalled ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.share_wx_circle_view).setVisibility(wxInstalled ? View.VISIBLE : View.GONE);

        boolean qqEnable = QQShareUtils.create(activity).isQQInstalled2();
        view.findViewById(R.id.share_qq_view).setVisibility(qqEnable ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.share_qzone_view).setVisibility(qqEnable ? View.VISIBLE : View.GONE);

        //无QQ/微博/微信情况下隐藏分割线
        boolean lineEnable = !(!WbSdk.isWbInstall(activity) && !wxInstalled && !qqEnable);
        view.findViewById(R.id.share_line).setVisibility(lineEnable ? View.VISIBLE : View.GONE);
        // In dialog style (isInDialog true), the bottom scroll row is hidden, the cancel button
        // and title are shown, and the channel row's top margin becomes 16 dp instead of 30 dp.
        view.findViewById(R.id.scrollView_in_bottom).setVisibility(isInDialog ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.text_cancel).setVisibility(isInDialog ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.text_share_title).setVisibility(isInDialog ? View.VISIBLE : View.GONE);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_share_channel);
        // This cast requires layout_share_channel's parent to be a FrameLayout; any other parent
        // throws ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.topMargin = ViewUtils.dpToPxFromApp(isInDialog ? 16.0F : 30.0F);
        linearLayout.setLayoutParams(layoutParams);
    }

    /**
     * Only the first row is used, as the copy-link action; rows two to five are always hidden.
     */
    private void bindRowViews(View view) {
        StateTextView row1 = (StateTextView) view.findViewById(R.id.share_row_1);
        StateTextView row2 = (StateTextView) view.findViewById(R.id.share_row_2);
        StateTextView row3 = (StateTextView) view.findViewById(R.id.share_row_3);
        StateTextView row4 = (StateTextView) view.findViewById(R.id.share_row_4);
        StateTextView row5 = (StateTextView) view.findViewById(R.id.share_row_5);

        row2.setVisibility(View.GONE);
        row3.setVisibility(View.GONE);
        row4.setVisibility(View.GONE);
        row5.setVisibility(View.GONE);

        bindCopyLink(row1);
    }

    private void bindCopyLink(StateTextView stateTextView) {
        stateTextView.setText(R.string.text_copy_link);
        stateTextView.setBackgroundSelect(R.drawable.icon_share_link);
        stateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is copied unless the list has a first entry and a config with channel 6.
                if (CollectionUtils.hasNonEmptyFirst(shareConfigs) && findShareConfig(Integer.parseInt("6")) != null) {
                    UserUtils.copyToClipboard(findShareConfig(Integer.parseInt("6")).getShareTitle());
                    ToastUtils.show(R.string.text_copy_success);

                    // Recorded under code "6", the same channel number used to look up the config
                    // above.
                    statistics.recordShareDone("6", contentId, pageType);
                }
                // The sheet is dismissed whether or not anything was copied.
                dismissDelayed();
            }
        });
    }

    /**
     * registerLifecycle runs first so this instance is active before the SDK can return a result.
     * The sent record and click event fire as soon as dispatch returns, even when no config is
     * found or the image is still loading asynchronously.
     */
    private void shareByChannel(ShareChanelType channelType) {
        registerLifecycle(activity);
        shareChannel = channelType;
        switch (channelType) {
            case WEIBO:
                shareToWeibo();
                break;
            case FRIEND:
                shareToWechatFriend();
                break;
            case WECHAT:
                shareToWechat();
                break;
            case QQ:
                shareToQq();
                break;
            case Q_ZONE:
                shareToQzone();
                break;
        }

        statistics.recordShareSent(channelCode, contentId, pageType);
        FlowUBCShare.eventClick("extend", ShareStatistics.getInstance().platformName(channelCode), "", "", "", "0", UserUtils.getCurrentUserId2(), pageId);
    }


    /**
     * Uses the config whose share channel is 3; without one nothing is shared. A local file saved
     * earlier under the sharePhoto name is reused. Otherwise the image is downloaded from its CDN
     * URL, turned into a thumbnail for video feeds, and saved under that name so the next share
     * can reuse it.
     */
    private void shareToQq() {
        final ShareConfigInfo shareConfigInfo = findShareConfig(Integer.parseInt("3"));
        if (shareConfigInfo != null) {
            String existingShareFile = ShareImageUtils.findExistingShareFile(shareConfigInfo.getSharePhoto());
            if (!TextUtils.isEmpty(existingShareFile)) {
                QQShareUtils.create(activity, ShareCallbackManager.getInstance())
                        .share2(QQShareUtils.Share.QQMusic,
                                shareConfigInfo.getShareTitle(),
                                shareConfigInfo.getDescription(),
                                existingShareFile,
                                shareConfigInfo.getShareUrl());
            } else {
                String shareImgUrl = getShareImageUrl(shareConfigInfo.getSharePhoto(), shareConfigInfo.getType());
                ImageLoadUtils.loadBitmapTo(activity, shareImgUrl, new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        Bitmap downloaded = (Bitmap) resource;
                        String path;
                        if (shareConfigInfo.getFeedType() == FeedListType.FEED_VIDEO_TYPE.getValue()) {
                            Bitmap bitmap = ShareImageUtils.renderThumbnail(downloaded);
                            path = ShareImageUtils.saveBitmapNamed(bitmap, shareConfigInfo.getSharePhoto());
                        } else {
                            path = ShareImageUtils.saveBitmapNamed(downloaded, shareConfigInfo.getSharePhoto());
                        }

                        QQShareUtils.create(activity, ShareCallbackManager.getInstance())
                                .share2(QQShareUtils.Share.QQMusic,
                                        shareConfigInfo.getShareTitle(),
                                        shareConfigInfo.getDescription(),
                                        path,
                                        shareConfigInfo.getShareUrl());
                    }
                });
            }

        }
    }

    /**
     * Same flow as shareToQq, but it looks up channel 4 and sends with the ZONEMusic share type.
     */
    private void shareToQzone() {
        final ShareConfigInfo shareConfigInfo = findShareConfig(Integer.parseInt("4"));
        if (shareConfigInfo != null) {
            String existingShareFile = ShareImageUtils.findExistingShareFile(shareConfigInfo.getSharePhoto());
            if (!TextUtils.isEmpty(existingShareFile)) {
                QQShareUtils.create(activity, ShareCallbackManager.getInstance())
                        .share2(QQShareUtils.Share.ZONEMusic,
                                shareConfigInfo.getShareTitle(),
                                shareConfigInfo.getDescription(),
                                existingShareFile,
                                shareConfigInfo.getShareUrl());
            } else {
                String shareImgUrl = getShareImageUrl(shareConfigInfo.getSharePhoto(), shareConfigInfo.getType());
                ImageLoadUtils.loadBitmapTo(activity, shareImgUrl, new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        Bitmap downloaded = (Bitmap) resource;
                        String path;
                        if (shareConfigInfo.getFeedType() == FeedListType.FEED_VIDEO_TYPE.getValue()) {
                            Bitmap bitmap = ShareImageUtils.renderThumbnail(downloaded);
                            path = ShareImageUtils.saveBitmapNamed(bitmap, shareConfigInfo.getSharePhoto());
                        } else {
                            path = ShareImageUtils.saveBitmapNamed(downloaded, shareConfigInfo.getSharePhoto());
                        }

                        QQShareUtils.create(activity, ShareCallbackManager.getInstance())
                                .share2(QQShareUtils.Share.ZONEMusic,
                                        shareConfigInfo.getShareTitle(),
                                        shareConfigInfo.getDescription(),
                                        path,
                                        shareConfigInfo.getShareUrl());
                    }
                });
            }

        }
    }

    /**
     * Looks up channel 5 and caches under a "wb_" prefix, so sharePhoto "abc.jpg" is stored as
     * "wb_abc.jpg". This keeps Weibo's 100-pixel square video thumbnail apart from the file cached
     * under the plain name for QQ and WeChat.
     */
    private void shareToWeibo() {
        final ShareConfigInfo shareConfigInfo = findShareConfig(Integer.parseInt("5"));
        if (shareConfigInfo != null) {
            String existingShareFile = ShareImageUtils.findExistingShareFile("wb_" + shareConfigInfo.getSharePhoto());
            if (!TextUtils.isEmpty(existingShareFile)) {
                WeiboShareHelper.getInstance().shareWeiboWeb(activity,
                        existingShareFile,
                        shareConfigInfo.getShareTitle(),
                        shareConfigInfo.getDescription());
            } else {
                String shareImgUrl = getShareImageUrl(shareConfigInfo.getSharePhoto(), shareConfigInfo.getType());
                ImageLoadUtils.loadBitmapTo(activity, shareImgUrl, new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        Bitmap downloaded = (Bitmap) resource;
                        String path;
                        if (shareConfigInfo.getFeedType() == FeedListType.FEED_VIDEO_TYPE.getValue()) {
                            Bitmap bitmap = ShareImageUtils.renderSquareThumbnail(downloaded, 100);
                            path = ShareImageUtils.saveBitmapNamed(bitmap, "wb_" + shareConfigInfo.getSharePhoto());
                        } else {
                            path = ShareImageUtils.saveBitmapNamed(downloaded, "wb_" + shareConfigInfo.getSharePhoto());
                        }

                        WeiboShareHelper.getInstance().shareWeiboWeb(activity,
                                path,
                                shareConfigInfo.getShareTitle(),
                                shareConfigInfo.getDescription());
                    }
                });
            }
        }

    }

    /**
     * Looks up channel 2 and uses the same cache-or-download path as QQ. The image is sent through
     * shareWxWebWithThumb with false as the first argument, where sendShare passes true.
     */
    private void shareToWechatFriend() {
        final ShareConfigInfo shareConfigInfo = findShareConfig(Integer.parseInt("2"));
        if (shareConfigInfo != null) {
            String existingShareFile = ShareImageUtils.findExistingShareFile(shareConfigInfo.getSharePhoto());
            if (!TextUtils.isEmpty(existingShareFile)) {
                WxShareHelper.create().shareWxWebWithThumb(false,
                        shareConfigInfo.getShareUrl(),
                        existingShareFile,
                        "",
                        shareConfigInfo.getShareTitle(),
                        shareConfigInfo.getDescription());
            } else {
                String shareImgUrl = getShareImageUrl(shareConfigInfo.getSharePhoto(), shareConfigInfo.getType());
                ImageLoadUtils.loadBitmapTo(activity, shareImgUrl, new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        Bitmap downloaded = (Bitmap) resource;
                        String path;
                        if (shareConfigInfo.getFeedType() == FeedListType.FEED_VIDEO_TYPE.getValue()) {
                            Bitmap bitmap = ShareImageUtils.renderThumbnail(downloaded);
                            path = ShareImageUtils.saveBitmapNamed(bitmap, shareConfigInfo.getSharePhoto());
                        } else {
                            path = ShareImageUtils.saveBitmapNamed(downloaded, shareConfigInfo.getSharePhoto());
                        }

                        WxShareHelper.create().shareWxWebWithThumb(
                                false,
                                shareConfigInfo.getShareUrl(),
                                path,
                                "",
                                shareConfigInfo.getShareTitle(),
                                shareConfigInfo.getDescription());
                    }
                });
            }
        }

    }

    /**
     * Looks up channel 1 and always downloads the image, because this path checks no cache. Share
     * type 10 renders a template from the page icon, the config's name and a count line shown only
     * when contentNum > 0; its size target is 128 * 1024 = 131072 bytes. Other types use a plain
     * thumbnail with a target of 32 * 1024 = 32768 bytes.
     */
    private void shareToWechat() {
        final ShareConfigInfo shareConfigInfo = findShareConfig(Integer.parseInt("1"));
        if (shareConfigInfo != null) {
            String shareImgUrl = getShareImageUrl(shareConfigInfo.getSharePhoto(), shareConfigInfo.getType());
            ImageLoadUtils.loadBitmapTo(activity, shareImgUrl, new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    if (shareConfigInfo.getShareType() == 10) {
                        if (shareConfigInfo.getFeedType() == FeedListType.FEED_VIDEO_TYPE.getValue()) {
                            //视频类型
                            Bitmap thumbPath = ShareImageUtils.renderTemplateWithBitmap(getShareIconRes(), shareConfigInfo.getName(),
                                    shareConfigInfo.getContentNum() > 0 ? ResourceUtils.getFormattedString(R.string.text_content_count, shareConfigInfo.getContentNum()) : "", bitmap, true);
                            byte[] imgData = WxShareHelper.create().compressBitmapToSize(thumbPath, 128 * 1024);
                            sendShare(shareConfigInfo, imgData);
                        } else {//图文类型
                            Bitmap thumbPath = ShareImageUtils.renderTemplateWithBitmap(getShareIconRes(), shareConfigInfo.getName(),
                                    shareConfigInfo.getContentNum() > 0 ? ResourceUtils.getFormattedString(R.string.text_content_count, shareConfigInfo.getContentNum()) : "", bitmap, false);
                            byte[] imgData = WxShareHelper.create().compressBitmapToSize(thumbPath, 128 * 1024);
                            sendShare(shareConfigInfo, imgData);
                        }
                    } else {
                        /*普通微信分享处理逻辑*/
                        if (shareConfigInfo.getFeedType() == FeedListType.FEED_VIDEO_TYPE.getValue()) {
                            //视频类型
                            Bitmap thumbPath = ShareImageUtils.renderThumbnail(bitmap);
                            byte[] imgData = WxShareHelper.create().compressBitmapToSize(thumbPath, 32 * 1024);
                            sendShare(shareConfigInfo, imgData);
                        } else {
                            // Non-video images are scaled to a 150 dp by 150 dp box before
                            // compression.
                            Bitmap thumb = BitmapSaveUtils.scaleBitmap(bitmap, ViewUtils.dpToPxFromApp(150.0F), ViewUtils.dpToPxFromApp(150.0F));
                            byte[] imgData = WxShareHelper.create().compressBitmapToSize(thumb, 32 * 1024);
                            sendShare(shareConfigInfo, imgData);
                        }
                    }
                }
            });
        }
    }

    /**
     * Share type 10 sends a WeChat mini program using shareMiniPath; every other type sends a web
     * page with the compressed image bytes.
     */
    private void sendShare(ShareConfigInfo shareConfigInfo, byte[] imgData) {
        if (shareConfigInfo.getShareType() == 10) {
            WxShareHelper.create().shareWxMiniProgramBytes(shareConfigInfo.getShareUrl(),
                    shareConfigInfo.getShareMiniPath(),
                    imgData,
                    shareConfigInfo.getShareTitle(),
                    shareConfigInfo.getDescription());
        } else {
            WxShareHelper.create().shareWxWebBytes(
                    true,
                    shareConfigInfo.getShareUrl(),
                    imgData,
                    shareConfigInfo.getShareTitle(),
                    shareConfigInfo.getDescription());
        }
    }

    /**
     * Waits 200 ms before dismissing; shareDialog is checked for null when the task is posted, not
     * when it runs.
     */
    final void dismissDelayed() {
        if (shareDialog != null) {
            ThreadUtils2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareDialog.dismiss();
                }
            }, 200L);
        }

    }

    // 按图片类型拼接 CDN 缩略图地址
    private String getShareImageUrl(String shareUrl, int type) {
        // Types 1 and 4 build 1080-style URLs, while types 6 and 7 build 512-style URLs. Any other
        // type returns "", which is still passed to the image loader; toStringSafe guards a null
        // photo name.
        String thumbUrl = "";
        switch (type) {
            case 1:
                thumbUrl = CdnUrlBuilder.build(FlowCDNFileType.convert(OssFileServerType.FEED_IMG_1080), ResourceUtils.toStringSafe(shareUrl), FlowCDNFileStyle.CDN_STYLE_1080, false);
                break;
            case 6:
                thumbUrl = CdnUrlBuilder.build(FlowCDNFileType.YUNYING_IMAGE, ResourceUtils.toStringSafe(shareUrl), FlowCDNFileStyle.CDN_STYLE_512, false);
                break;
            case 7:
                thumbUrl = CdnUrlBuilder.build(FlowCDNFileType.AVATAR, ResourceUtils.toStringSafe(shareUrl), FlowCDNFileStyle.CDN_STYLE_512, false);
                break;
            case 4:
                //视频封面图
                thumbUrl = CdnUrlBuilder.build(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(shareUrl), FlowCDNFileStyle.CDN_STYLE_1080, false);
                break;
        }
        return thumbUrl;
    }

    /**
     * Returns the first config in list order whose share channel matches. It returns null when the
     * list is null or empty, or when nothing matches.
     */
    private ShareConfigInfo findShareConfig(int platform) {
        ShareConfigInfo shareConfigInfo = null;
        if (!CollectionUtils.isEmpty(shareConfigs)) {
            for (int i = 0; i < shareConfigs.size(); i++) {
                if (platform == shareConfigs.get(i).getShareChannel()) {
                    shareConfigInfo = shareConfigs.get(i);
                    break;
                }
            }
        }
        return shareConfigInfo;
    }

    /**
     * Picks the template icon for share type 10: 21 gives the location icon, 22 and 23 the brand
     * icon, and 19 and 20 fall through the break to the album icon. Any other page type returns 0.
     */
    private int getShareIconRes() {
        switch (pageType) {
            case 21:
                return R.drawable.icon_share_from_location;
            case 23:
                return R.drawable.icon_share_from_brand;
            case 19:
            case 20:
                break;
            case 22:
                return R.drawable.icon_share_from_brand;
            default:
                return 0;
        }
        return R.drawable.icon_share_from_album;
    }
}
