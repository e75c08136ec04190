/*
 * Drives the share sheet for a video feed item and every action on it. A caller builds a
 * ShareParams through its builder, then show2 or showExtend opens the sheet, stores the params and
 * configures the action rows. It then asks the server for per-channel share configuration, which
 * is cached in shareUserList. Copy-link and the WeChat, QQ, QZone and Weibo shares look up their
 * channel bean through withChannelBean, which fetches the configuration again when the cache is
 * empty. The viewer's own feeds get private and delete rows, and other users' feeds get report and
 * special-follow rows. Share results funnel into notifyShareSuccess, which records statistics and
 * posts a ShareSuccessEvent.
 */
package com.lorrofen.flow.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;
import com.lorrofen.flow.data.event.OperationCollectionEvent;
import com.lorrofen.flow.data.event.RefreshProfileFeedEvent;
import com.lorrofen.flow.data.event.ShareSuccessEvent;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.request.FeedSetPrivateRequest;
import com.lorrofen.flow.data.model.main.response.FeedPrivateResponse;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.model.userprofile.request.DeleteMySelfFeedRequest;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.tool.data.ShareChanelType;
import com.lorrofen.flow.tool.download.CacheDownloadListener;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.lorrofen.flow.tool.utils.VideoExporter;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.LoadingDialogUtils;
import com.lorrofen.flow.utils.ReportSheetDialog;
import com.lorrofen.flow.utils.SpecialFollowNotice;
import com.lorrofen.flow.utils.UserUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.liulishuo.filedownloader.BaseDownloadTask;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Per-sheet state lives in instance fields shared by every row handler, so one instance serves one
 * shown sheet; instances come only from create().
 */
public class FeedVideoShare extends BaseShareActivity {

    /**
     * Set by show2 or showExtend; most row handlers and reportShare read it without a null check,
     * so they rely on a show call having happened first.
     */
    ShareParams shareParams;
    /**
     * Page type passed to every statistics call; show2 takes it from ShareParams.pageType, while
     * showExtend and realShare take it from their argument.
     */
    int feedPosition;
    /**
     * Computed in setupShareRows as the watermark-removal setting AND'ed with whether the current
     * user owns the feed.
     */
    boolean takeOutWatermark;
    /**
     * Channel configuration list from the last non-empty loadShareConfig response; withChannelBean
     * treats null or empty as "not loaded yet" and refetches.
     */
    List<FeedShareResponse.ShareUserBean> shareUserList;
    /**
     * Fired when the sheet dismisses, through bindDismissListener; this is separate from
     * ShareParams.dismissCallback, which reportShare fires when a share is sent.
     */
    private Action1<Void> dismissCallback;

    public void setDismissCallback(Action1<Void> dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Bundle of everything one sheet needs; its constructor is package-private, so outside callers
     * go through newBuilder().
     */
    public static class ShareParams {

        private final Activity activity;
        // 分享用户ID
        private final long userId;
        // 分享对应内容ID
        final String feedId;

        private final Action1<Void> dismissCallback;

        /**
         * Receives the feed id and the server's new privateShow flag after a visibility change
         * succeeds.
         */
        private Action2<String, Boolean> privateChecker;
        // 是否私密
        private boolean isPrivate;
        //删除回调
        private FeedRemovalListener listener;

        // 是否不显示保存本地选项
        private boolean hideSaveLocal;

        //水印
        private WaterMarkVideoBean waterMark;

        /**
         * Optional feed details; statistics calls are skipped when it is null, and the watermark
         * export in saveToLocal runs only when it is set.
         */
        ItemFeedDataEntity feedData;

        private String sourcePage;

        private Action1<String> operationCallback;

        /**
         * Compared with FeedPageType ordinals to choose the page name for favorite statistics.
         */
        private int pageType;

        /**
         * The "share" initializer is overwritten by the constructor with the builder's
         * eventSource, which may be null; setupCollectRow falls back to "share" when it is empty.
         */
        private String shareSource = "share";

        /**
         * Copies each builder value as-is, with no validation or defaulting.
         */
        ShareParams(Activity activity, long userId, String feedId, Action1<Void> dismissCallback, Action2<String, Boolean> checker,
                    boolean isPrivate, FeedRemovalListener listener, boolean hideSaveLocal, WaterMarkVideoBean waterMark, ItemFeedDataEntity feedData,
                    String sourcePage, Action1<String> operationCallback, int pageType, String shareSource) {
            this.activity = activity;
            this.userId = userId;
            this.feedId = feedId;
            this.dismissCallback = dismissCallback;
            this.privateChecker = checker;

            this.isPrivate = isPrivate;
            this.listener = listener;

            this.hideSaveLocal = hideSaveLocal;

            this.waterMark = waterMark;
            this.feedData = feedData;
            this.sourcePage = sourcePage;

            this.operationCallback = operationCallback;
            this.pageType = pageType;
            this.shareSource = shareSource;
        }

        public static ShareParamsBuilder newBuilder() {
            return new ShareParamsBuilder();
        }

        /**
         * Fluent builder; any field left unset reaches ShareParams as null, 0 or false.
         */
        public static class ShareParamsBuilder {
            private Activity activity;
            private long userId;
            private String feedId;
            private Action1<Void> dismissCallback;
            private Action2<String, Boolean> privateChecker;
            private boolean isPrivate;
            private FeedRemovalListener listener;
            private boolean hideSaveLocal;
            private WaterMarkVideoBean waterMark;

            private ItemFeedDataEntity feedData;
            /**
             * Becomes ShareParams.shareSource, the source string used in collection events and
             * favorite statistics.
             */
            private String eventSource;
            private String sourcePage;
            private Action1<String> operationCallback;
            private int pageType;

            ShareParamsBuilder() {
            }

            public ShareParamsBuilder setActivity(Activity activity) {
                this.activity = activity;
                return this;
            }

            public ShareParamsBuilder setUserId(long userId) {
                this.userId = userId;
                return this;
            }

            public ShareParamsBuilder setFeedId(String feedId) {
                this.feedId = feedId;
                return this;
            }

            public ShareParamsBuilder setDismissCallback(Action1<Void> dismissCallback) {
                this.dismissCallback = dismissCallback;
                return this;
            }

            public ShareParamsBuilder setPrivateChecker(Action2<String, Boolean> privateChecker) {
                this.privateChecker = privateChecker;
                return this;
            }

            /**
             * Decides the private row's label and whether delete goes straight to the confirmation
             * dialog.
             */
            public ShareParamsBuilder setPrivate2(boolean isPrivate) {
                this.isPrivate = isPrivate;
                return this;
            }

            public ShareParamsBuilder setListener(FeedRemovalListener listener) {
                this.listener = listener;
                return this;
            }

            public ShareParamsBuilder setHideSaveLocal(boolean hideSaveLocal) {
                this.hideSaveLocal = hideSaveLocal;
                return this;
            }

            public ShareParamsBuilder setWaterMark(WaterMarkVideoBean waterMark) {
                this.waterMark = waterMark;
                return this;
            }

            public ShareParamsBuilder setFeedData(ItemFeedDataEntity feedData) {
                this.feedData = feedData;
                return this;
            }

            public ShareParamsBuilder setSourcePage(String sourcePage) {
                this.sourcePage = sourcePage;
                return this;
            }

            public ShareParamsBuilder setOperationCallback(Action1<String> operationCallback) {
                this.operationCallback = operationCallback;
                return this;
            }

            public ShareParamsBuilder setPageType(int pageType) {
                this.pageType = pageType;
                return this;
            }


            public ShareParamsBuilder setEventSource(String eventSource) {
                this.eventSource = eventSource;
                return this;
            }

            /**
             * No required-field checks happen here; for example, a null feedId only makes
             * deleteFeed skip its request later.
             */
            public ShareParams build() {
                return new ShareParams(activity, userId, feedId, dismissCallback, privateChecker, isPrivate, listener, hideSaveLocal, waterMark, feedData, sourcePage, operationCallback, pageType, eventSource);
            }
        }
    }

    /**
     * Private so that instances are obtained through create().
     */
    private FeedVideoShare() {
    }

    public static FeedVideoShare create() {
        return new FeedVideoShare();
    }

    public boolean isShowing() {
        // shareDialog is created by the base class's showShareSheet, so this is false before any
        // show call.
        return shareDialog != null && shareDialog.isShowing();
    }

    /**
     * Called after showShareSheet so that shareDialog exists; it replaces any dismiss listener
     * previously set on the dialog.
     */
    private void bindDismissListener() {
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.call(null);
                }
            }
        });
    }

    /**
     * Records the URL, activity and page type, registers lifecycle handling, then dispatches to
     * the channel's share method; a channel type not listed performs no share.
     */
    public void realShare(Activity activity, ShareChanelType shareChanelType, String text_url, int pageType) {
        this.shareUrl = text_url;
        this.activity = activity;
        this.feedPosition = pageType;
        registerLifecycleIfNeeded(activity);
        String shareChannel = "";
        Log.d("FeedVideoShare", "realShare: " + shareChanelType);
        switch (shareChanelType) {
            case WECHAT:
                shareChannel = "";
                shareToWechat();
                break;
            case FRIEND:
                shareChannel = "";
                shareToWechatCircle();
                break;
            case QQ:
                shareChannel = "";
                shareToQQ();
                break;
            case Q_ZONE:
                shareChannel = "";
                shareToQZone();
                break;
            case WEIBO:
                shareChannel = "";
                shareToWeibo();
                break;
            default:
                break;
        }
        // The click event is logged whenever feed data is present, whichever branch the switch
        // took.
        if (shareParams != null && shareParams.feedData != null) {
            FlowUBCShare.eventClick("feed", shareChannel, shareParams.feedData.getFeedId(), String.valueOf(shareParams.feedData.getUserId()), shareParams.feedData.getFeedType() + "", "0", UserUtils.getCurrentUserId2(), pageType);
        }
    }


    /**
     * Order matters: showShareSheet creates shareDialog and shareView, which setupShareRows and
     * bindDismissListener then use, and the params must be stored before the rows read them.
     */
    public void show2(Activity activity, ShareParams shareParams) {
        showShareSheet(activity, shareParams.feedId);
        this.shareParams = shareParams;
        this.feedPosition = this.shareParams.pageType;
        setupShareRows(this.shareParams.sourcePage, false);
        // An empty channel code and a null listener make this a pure refresh of the collect,
        // follow and channel rows from server state.
        loadShareConfig("", null);
        bindDismissListener();
        ShareStatistics.getInstance().recordShareDone("8", this.shareParams.feedId, 8, this.shareParams.sourcePage, this.feedPosition);
        if (shareParams.feedData != null) {
            FlowUBCShare.eventShow("feed", shareParams.feedData.getFeedId(), String.valueOf(shareParams.feedData.getUserId()), shareParams.feedData.getFeedType() + "", UserUtils.getCurrentUserId2(), feedPosition);
        }
    }


    /**
     * Same flow as show2, plus an open transition and a choice between the compact layout and the
     * layout with a channel header.
     */
    public void showExtend(Activity activity, ShareParams shareParams, int transition, int pageType, boolean needShareChannel) {
        showShareSheet(activity, shareParams.feedId, transition);
        this.shareParams = shareParams;
        this.feedPosition = pageType;
        setupShareRows(this.shareParams.sourcePage, needShareChannel);
        loadShareConfig("", null);
        bindDismissListener();
        ShareStatistics.getInstance().recordShareDone("8", this.shareParams.feedId, 8, this.shareParams.sourcePage, this.feedPosition);
        // Page type 8 logs the show event under "feed"; every other page type logs it under
        // "extend".
        if (pageType == 8 && shareParams != null && shareParams.feedData != null) {
            FlowUBCShare.eventShow("feed", shareParams.feedData.getFeedId(), String.valueOf(shareParams.feedData.getUserId()), shareParams.feedData.getFeedType() + "", UserUtils.getCurrentUserId2(), pageType);
        } else {
            if (shareParams != null && shareParams.feedData != null) {
                FlowUBCShare.eventShow("extend", shareParams.feedData.getFeedId(), String.valueOf(shareParams.feedData.getUserId()), shareParams.feedData.getFeedType() + "", UserUtils.getCurrentUserId2(), pageType);
            }
        }
    }


    /**
     * Example for the watermark flag: the setting is on, the feed's owner id is 42 and the current
     * user is 42, which gives true; with the current user 7 it gives false.
     */
    private void setupShareRows(String sourcePage, boolean needShareChannel) {
        takeOutWatermark = FlowApplication.getSettingPageDataProvider().isTakeOutWatermark();
        if (shareParams != null && shareParams.feedData != null) {
            takeOutWatermark = takeOutWatermark && (shareParams.feedData.getUserId() == UserUtils.getCurrentUserId2());
        }
        setupSaveLocalRow();
        setupCopyLinkRow();
        // Starts as not collected; loadShareConfig redraws the row with the server's collected
        // state once the response arrives.
        setupCollectRow(shareDialog, shareParams == null ? "" : shareParams.feedId, false);
        if (shareParams != null) {
            // Ownership is decided from ShareParams.userId, not from feedData.
            if (shareParams.userId == UserUtils.getCurrentUserId2()) {
                setupPrivateRow();
                setupDeleteRow();
            } else {
                // Turns row 4 into the report button for feeds the viewer does not own.
                isAppInstalled(sourcePage);
                // State -1 leaves row 5 unchanged until the server reports the follow relation.
                setupFollowRow(shareDialog, -1);
            }
        }
        // With needShareChannel the bottom scroll row hides while the cancel button and title
        // show, and the channel row's top margin shrinks from 30dp to 16dp.
        shareView.findViewById(R.id.scrollView_in_bottom).setVisibility(needShareChannel ? View.GONE : View.VISIBLE);
        shareView.findViewById(R.id.text_cancel).setVisibility(needShareChannel ? View.VISIBLE : View.GONE);
        shareView.findViewById(R.id.text_cancel).setOnClickListener(v -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
        shareView.findViewById(R.id.text_share_title).setVisibility(needShareChannel ? View.VISIBLE : View.GONE);
        LinearLayout linearLayout = (LinearLayout) shareView.findViewById(R.id.layout_share_channel);
        // The cast assumes the channel row's parent is a FrameLayout; otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.topMargin = needShareChannel ? ViewUtils.dpToPxFromApp(16) : ViewUtils.dpToPxFromApp(30);
        linearLayout.setLayoutParams(layoutParams);
    }


    /**
     * Row 5 is the same view that setupFollowRow configures for other users' feeds.
     */
    private void setupDeleteRow() {
        StateTextView view = (StateTextView) shareView.findViewById(R.id.share_row_5);
        view.setText(R.string.text_delete);
        view.setBackgroundSelect(R.drawable.icon_delete_feed);
        view.setOnClickListener(v -> {
            // Guards against an activity released by releaseResources or already finishing; the
            // share sheet closes after the action sheet is shown.
            if (activity != null && !activity.isFinishing()) {
                showDeleteActionSheet(activity);
                shareDialog.dismiss();
            }
        });

    }

    /**
     * Redraws row 3 and subscribes a click stream throttled to one click per second. When
     * collected, a click calls collectToFavorites and on success posts
     * OperationCollectionEvent(false), redraws as not collected and logs a favorite event. When
     * not collected, the click hands the feed id to operationCallback and then closes the sheet.
     */
    void setupCollectRow(PopupDialog shareDialog, String feedId, boolean isCollected) {
        StateTextView view = (StateTextView) shareView.findViewById(R.id.share_row_3);
        view.setText(isCollected ? ResourceUtils.getString(R.string.text_collect_success) : ResourceUtils.getString(R.string.text_collect));
        view.setBackgroundSelect(isCollected ? R.drawable.icon_has_collected : R.drawable.icon_un_collected);
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            String source;
            // Null and empty shareSource both fall back to "share".
            if (TextUtils.isEmpty(shareParams.shareSource)) {
                source = "share";
            } else {
                source = shareParams.shareSource;
            }
            if (isCollected) {
                UserUtils.collectToFavorites(feedId, shareParams.sourcePage, success -> {
                    if (success) {
                        EventBus.getDefault().post(new OperationCollectionEvent(false));
                        setupCollectRow(shareDialog, feedId, false);
                        if (shareParams != null && shareParams.feedData != null) {
                            // Page name mapping: FOLLOW gives "mark", RECOMMEND gives "reco", CITY
                            // or CITY_SINGLE gives "city", and anything else keeps "detail"; for
                            // example, pageType equal to RECOMMEND.ordinal() gives "reco".
                            String pageName = "detail";
                            if (shareParams != null) {
                                if (shareParams.pageType == FeedPageType.FOLLOW.ordinal()) {
                                    pageName = "mark";
                                } else if (shareParams.pageType == FeedPageType.RECOMMEND.ordinal()) {
                                    pageName = "reco";
                                } else if (shareParams.pageType == FeedPageType.CITY.ordinal()
                                        || shareParams.pageType == FeedPageType.CITY_SINGLE.ordinal()) {
                                    pageName = "city";
                                }
                            }
                            FlowUBCFeedDetail.eventFavorite(pageName, source, shareParams.feedData.getFeedId(), shareParams.feedData.getFeedType(),
                                    shareParams.feedData.getUserId(), "0", shareParams.pageType);
                        }
                    }
                });
            } else {
                if (shareParams != null && shareParams.operationCallback != null) {
                    // Posted only when an operationCallback exists; the sheet is dismissed either
                    // way.
                    EventBus.getDefault().post(new OperationCollectionEvent(false, source));
                    shareParams.operationCallback.call(feedId);
                }
                shareDialog.dismiss();
            }
        });
    }


    /**
     * State 0 offers special follow, state 1 offers cancelling it, and on success each redraws the
     * row with the opposite state; -1 and any other value leave the row untouched.
     */
    void setupFollowRow(PopupDialog shareDialog, int state) {
        StateTextView view = (StateTextView) shareView.findViewById(R.id.share_row_5);
        if (state != -1) {
            if (state == 0) {
                view.setText(ResourceUtils.getString(R.string.text_special_follow));
                view.setBackgroundSelect(R.drawable.icon_share_special_follow_not);
                RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> FollowManager.specialFollow(shareParams.feedData.getUserId(), 50, success -> {
                    if (success) {
                        setupFollowRow(shareDialog, 1);
                        // The notice takes the feed owner's gender and whether this is the user's
                        // first special follow.
                        SpecialFollowNotice.showSpecialFollowNotice(shareView.getContext(), shareParams.feedData.getGender(),
                                FlowApplication.getHomePageDataProvider().isFirstSpecialFollow());
                    }
                }));
            } else if (state == 1) {
                view.setText(ResourceUtils.getString(R.string.text_special_follow_already));
                view.setBackgroundSelect(R.drawable.icon_share_special_follow_has);
                RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> FollowManager.cancelSpecialFollow(shareParams.feedData.getUserId(), 50, success -> {
                    if (success) {
                        setupFollowRow(shareDialog, 0);
                        ToastUtils.show(ResourceUtils.getString(R.string.text_cancel_special_follow));
                    }
                }));
            }
        }
    }

    /**
     * A private feed goes straight to the delete confirmation; a public feed gets a centered sheet
     * offering delete, cancel or make private.
     */
    private void showDeleteActionSheet(Activity activity) {
        if (shareParams.isPrivate) {
            showDeleteConfirm();
        } else {
            final View contentView = ViewUtils.inflateLayout(activity, R.layout.layout_delete_feed_action_sheet);
            PopupDialog deleteDialog = PopupDialog.showWithStyle(activity, contentView, R.style.FlowDeleteAlertDialog);
            deleteDialog.setContentView(contentView);
            Window dialogWindow = deleteDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                // The sheet's window is narrowed to wrap its content.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
            }
            contentView.findViewById(R.id.button_delete).setOnClickListener(v -> {
                deleteFeed();
                deleteDialog.dismiss();
            });
            contentView.findViewById(R.id.button_cancel).setOnClickListener(v -> deleteDialog.dismiss());
            // The current state (public on this branch) is sent; on success the checker is told
            // the new state and both the action sheet and the share sheet close.
            contentView.findViewById(R.id.button_private).setOnClickListener(v -> setFeedPrivate(shareParams.isPrivate, privateShow -> {
                if (shareParams.privateChecker != null) {
                    shareParams.privateChecker.call(shareParams.feedId, privateShow);
                }
                deleteDialog.dismiss();
                dismissDialogNow();
            }));
        }
    }

    private void showDeleteConfirm() {
        // The dialog cannot be cancelled by back or outside taps; a positive tap closes it before
        // the delete request starts.
        new FlowAlertDialog.AlertDialogBuilder(activity).setCancelable2(false).setMessageRes(R.string.text_delete_feed)
                .setNegativeTextRes(R.string.text_cancel).setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener((dialog, action) -> {
                    dialog.dismiss();
                    deleteFeed();
                }).build().show();
    }

    /**
     * Skips silently when feedId is null or empty. On an ok response it shows a toast, posts a
     * profile refresh, removes the feed from the profile cache, closes the sheet and notifies the
     * removal listener; a non-ok response changes nothing.
     */
    final void deleteFeed() {
        if (!TextUtils.isEmpty(shareParams.feedId)) {
            DeleteMySelfFeedRequest deleteMySelfFeedRequest = new DeleteMySelfFeedRequest(shareParams.feedId, UserUtils.getCurrentUserId2());
            CommonPostBody commonPostBody = new CommonPostBody(deleteMySelfFeedRequest);
            FlowApplication.getHttpManager().getFeedService().deleteUserSelfFeed(commonPostBody).enqueue(new RepeatLoginResponseListener() {
                @Override
                public void success(Object data) {
                    CommonResponse response = (CommonResponse) data;
                    handleDeleteResponse(response);
                }

                public void handleDeleteResponse(CommonResponse response) {
                    if (response.isOk()) {
                        ToastUtils.show(R.string.text_delete_success);
                        EventBus.getDefault().post(new RefreshProfileFeedEvent(shareParams.feedId));
                        UserProfileCache.getInstance().deleteFeed(shareParams.feedId);
                        UserProfileCache.getInstance().deleteFeed(shareParams.feedId);
                        shareDialog.dismiss();
                        if (shareParams.listener != null) {
                            shareParams.listener.removeFeed(shareParams.feedId);
                        }
                    }
                }
            });
        }
    }

    /**
     * The label shows the target state, so a private feed reads "set public"; isPrivate is
     * captured when the row is built, so a click sends the value from that moment.
     */
    private void setupPrivateRow() {
        boolean isPrivate = shareParams.isPrivate;
        StateTextView privateView = (StateTextView) shareView.findViewById(R.id.share_row_4);
        privateView.setText(ResourceUtils.getString(isPrivate ? R.string.text_set_public : R.string.text_set_private));
        privateView.setBackgroundSelect(isPrivate ? R.drawable.icon_set_public : R.drawable.icon_set_private);
        FeedViewUtils.setThrottledClickListener(privateView, v -> setFeedPrivate(isPrivate, privateShow -> {
            shareDialog.dismiss();
            if (shareParams.privateChecker != null) {
                shareParams.privateChecker.call(shareParams.feedId, privateShow);
            }
        }));
    }

    /**
     * Sends the feed id with its current private flag, and the server answers with the resulting
     * privateShow value. onComplete and the refresh event happen only on an ok response, so on
     * failure any open dialogs stay open.
     */
    private void setFeedPrivate(boolean currentIsPrivate, @NonNull final Action1<Boolean> onComplete) {
        FlowApplication.getHttpManager().getFeedService().setPrivate(new CommonPostBody(new FeedSetPrivateRequest(shareParams.feedId, currentIsPrivate)))
                .enqueue(new RepeatLoginResponseListener() {

                    @Override
                    public void success(Object data) {
                        FeedPrivateResponse response = (FeedPrivateResponse) data;
                        handleSetPrivateResponse(response);
                    }

                    public void handleSetPrivateResponse(FeedPrivateResponse response) {
                        if (response.isOk()) {
                            ToastUtils.show(ResourceUtils.getString(R.string.text_submit_success));
                            onComplete.call(response.getData().isPrivateShow());
                            EventBus.getDefault().post(new RefreshProfileFeedEvent(shareParams.feedId, true));
                        }
                    }
                });
    }

    /**
     * Row 4 becomes a report button: a click opens the report sheet for shareUrl and the feed
     * owner, with reasons chosen by sourcePage, closes the share sheet and logs a "report" click.
     */
    private void isAppInstalled(String sourcePage) {
        StateTextView view = (StateTextView) shareView.findViewById(R.id.share_row_4);
        view.setText(R.string.text_to_report);
        view.setBackgroundSelect(R.drawable.icon_to_report);
        view.setOnClickListener(v -> {
            ReportSheetDialog.configure(shareUrl, 3, shareParams.userId).showReportSheet(activity, ReportSheetDialog.createReportListForSource(sourcePage));
            shareDialog.dismiss();
            if (shareParams != null && shareParams.feedData != null) {
                FlowUBCShare.eventClick("feed", "report", shareParams.feedData.getFeedId(), String.valueOf(shareParams.feedData.getUserId()), shareParams.feedData.getFeedType() + "", "0", UserUtils.getCurrentUserId2(), feedPosition);
            }
        });
    }

    /**
     * Hidden when hideSaveLocal is set; clicks are throttled to one per five seconds and handled
     * by SaveVideoSubscriber, which receives this instance.
     */
    private void setupSaveLocalRow() {
        StateTextView view = (StateTextView) shareView.findViewById(R.id.share_row_2);
        view.setVisibility(shareParams.hideSaveLocal ? View.GONE : View.VISIBLE);
        view.setText(R.string.text_save_local);
        view.setBackgroundSelect(R.drawable.icon_save_local);
        RxView.clicks(view).throttleFirst(5, TimeUnit.SECONDS).subscribe(new SaveVideoSubscriber(this));

    }

    /**
     * Shows 0% progress, downloads videoUrl to originVideoPath, and on completion releases the
     * task before checking that the file exists. A missing file or a download error shows the
     * failure toast and closes only the loading dialog, leaving the share sheet open.
     */
    void downloadAndSave(String videoUrl, final String originVideoPath,
                                 final String compileVideoPath, final boolean isOrigin) {
        showSaveProgress(0);
        final DownloadTask SaveDownloadTask = FlowApplication.getDownloadManager().createTask(videoUrl, originVideoPath);
        SaveDownloadTask.setListener2(new CacheDownloadListener() {

            @Override
            public void completed(BaseDownloadTask task) {
                SaveDownloadTask.release();
                String cachePath = task.getPath();
                if (!FileUtils2.fileExists(cachePath)) {
                    ToastUtils.show(R.string.text_save_fail);
                    dismissDialog(false);
                } else {
                    saveToLocal(cachePath, compileVideoPath, isOrigin);
                }
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Example: 2,500,000 of 10,000,000 bytes gives 0.25 * 100, so 25%; float math
                // means totalBytes of 0 does not throw, and 0/0 yields NaN, which casts to 0.
                showSaveProgress((int) (soFarBytes * 1.0f / totalBytes * 100));
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                ToastUtils.show(R.string.text_save_fail);
                dismissDialog(false);
            }
        });
        SaveDownloadTask.pause();
        SaveDownloadTask.start();
    }

    /**
     * Records both paths on the watermark bean, which must therefore be non-null, then raises the
     * progress before saving. The original branch saves the downloaded file directly; the other
     * branch exports a copy using the owner's nick id and saves that.
     */
    private void saveToLocal(String originVideoPath, String compileVideoPath, boolean isOrigin) {
        shareParams.waterMark.setOriginVideoPath(originVideoPath);
        shareParams.waterMark.setCompileVideoPath(compileVideoPath);
        // Progress only moves up to 30 here: a dialog at 12 jumps to 30, while one at 45 is left
        // alone.
        if (LoadingDialogUtils.getProgress() < 30) {
            showSaveProgress(30);
        }
        if (isOrigin) {
            FileUtils2.saveVideoToGallery(originVideoPath);
            showSaveProgress(100);
            ToastUtils.show(R.string.text_save_success);
            // dismissDialog(false) closes only the loading dialog, 200 ms after the 100% state is
            // shown.
            ThreadUtils2.postDelayed(() -> dismissDialog(false), 200L);
        } else {
            VideoExporter videoExporter = new VideoExporter(originVideoPath);
            if (shareParams.feedData != null) {
                videoExporter.exportVideo(shareParams.feedData.getNickId(), exportedPath -> {
                    // An empty exported path counts as failure: nothing is saved and the failure
                    // toast is shown.
                    if (!TextUtils.isEmpty(exportedPath)) {
                        FileUtils2.saveVideoToGallery(exportedPath);
                        showSaveProgress(100);
                    }
                    ToastUtils.show(!TextUtils.isEmpty(exportedPath) ? R.string.text_save_success : R.string.text_save_fail);
                    ThreadUtils2.postDelayed(() -> dismissDialog(false), 200L);
                });
            }
        }
    }

    /**
     * Every progress update goes through the shared loading dialog with the save-to-local text.
     */
    private void showSaveProgress(int progress) {
        LoadingDialogUtils.showProgressDialog(activity, progress, ResourceUtils.getString(R.string.text_save_to_local_loading));
    }

    /**
     * Copy link records a channel "6" share, then copies the title of the channel 6 config bean,
     * not shareUrl; if no bean has channel 6 the handler never runs and the sheet stays open.
     */
    private void setupCopyLinkRow() {
        StateTextView view = (StateTextView) shareView.findViewById(R.id.share_row_1);
        view.setText(R.string.text_copy_link);
        view.setBackgroundSelect(R.drawable.icon_share_link);
        view.setOnClickListener(v -> {
            reportShare("6", shareUrl);
            withChannelBean("6", bean -> {
                boolean copied = UserUtils.copyToClipboard(bean.getShareTitle());
                shareDialog.dismiss();
                if (copied) {
                    ToastUtils.show(R.string.text_copy_success);
                }
            });
        });
    }


    /**
     * Requests config for shareUrl. A non-empty list is cached, redraws the collect and follow
     * rows from server state, runs the pending channel listener and greys out disabled channels.
     * Otherwise the rows reset to not collected and no follow state, and the listener is not
     * called on that path.
     */
    private void loadShareConfig(String channelCode, Action1<FeedShareResponse.ShareUserBean> listener) {
        UserUtils.requestFeedShare(shareUrl, result -> {
            if (result != null && ObjectUtils.isNotEmpty(result.getFeedShareConfigList())) {
                shareUserList = result.getFeedShareConfigList();
                if (shareParams != null) {
                    setupCollectRow(shareDialog, shareParams.feedId, result.isFeedCollected());
                    setupFollowRow(shareDialog, result.getSpecialFollowRelation());
                }
                if (listener != null) {
                    // The list was just cached as non-empty, so withChannelBean scans it rather
                    // than requesting again.
                    withChannelBean(channelCode, listener);
                }
                applyChannelStates(shareUserList);
            } else if (shareParams != null) {
                setupCollectRow(shareDialog, shareParams.feedId, false);
                setupFollowRow(shareDialog, -1);
            }
        });
    }

    /**
     * Codes 2 to 5 map to moments, QQ, QZone and Weibo; a disabled channel gets its grey icon and
     * stops taking clicks. Codes 1, 6 and any others are ignored, and nothing happens before
     * shareView exists.
     */
    void applyChannelStates(List<FeedShareResponse.ShareUserBean> shareUserList) {
        if (shareView != null) {
            for (FeedShareResponse.ShareUserBean userBean : shareUserList) {
                switch (String.valueOf(userBean.getShareChannel())) {
                    case "2":
                        ((StateTextView) shareView.findViewById(R.id.share_wx_circle_view)).setBackgroundSelect(userBean.isEnable() ? R.drawable.icon_share_wx_circle : R.drawable.icon_moment_unclickable);
                        shareView.findViewById(R.id.share_wx_circle_view).setClickable(userBean.isEnable());
                        break;
                    case "3":
                        ((StateTextView) shareView.findViewById(R.id.share_qq_view)).setBackgroundSelect(userBean.isEnable() ? R.drawable.icon_share_qq : R.drawable.icon_share_qq_un_clickable);
                        shareView.findViewById(R.id.share_qq_view).setClickable(userBean.isEnable());
                        break;
                    case "4":
                        ((StateTextView) shareView.findViewById(R.id.share_qzone_view)).setBackgroundSelect(userBean.isEnable() ? R.drawable.icon_share_qqzone : R.drawable.icon_qzon_un_clickable);
                        shareView.findViewById(R.id.share_qzone_view).setClickable(userBean.isEnable());
                        break;
                    case "5":
                        ((StateTextView) shareView.findViewById(R.id.share_wb_view)).setBackgroundSelect(userBean.isEnable() ? R.drawable.icon_share_sina : R.drawable.icon_wb_un_clickable);
                        shareView.findViewById(R.id.share_wb_view).setClickable(userBean.isEnable());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Compares the code with String.valueOf of each bean's channel and hands the first match to
     * the handler, then stops; with no match nothing is called. Example: code "3" against channels
     * 1, 3, 5 passes the second bean. An empty cache triggers loadShareConfig, which retries this
     * lookup once data arrives.
     */
    void withChannelBean(String shareChannel, final Action1<FeedShareResponse.ShareUserBean> handleBean) {
        if (ObjectUtils.isNotEmpty(shareUserList)) {
            for (FeedShareResponse.ShareUserBean bean : shareUserList) {
                if (shareChannel.equals(String.valueOf(bean.getShareChannel()))) {
                    if (handleBean != null) {
                        handleBean.call(bean);
                    }
                    break;
                }
            }
        } else {
            loadShareConfig(shareChannel, handleBean);
        }
    }


    /**
     * Fires the params' dismiss callback, records the sent share with the channel and title, and
     * logs a click under the channel's platform name.
     */
    @Override
    public void reportShare(String shareChannel, String shareTitle) {
        Log.d("FeedVideoShare", "doShare: " + shareChannel);
        if (shareParams.dismissCallback != null) {
            shareParams.dismissCallback.call(null);
        }
        ShareStatistics.getInstance().recordShareSent(shareChannel, shareTitle, 8, shareParams.sourcePage, feedPosition);
        if (shareParams != null && shareParams.feedData != null) {
            FlowUBCShare.eventClick("feed", ShareStatistics.getInstance().platformName(shareChannel), shareParams.feedData.getFeedId(), String.valueOf(shareParams.feedData.getUserId()), shareParams.feedData.getFeedType() + "", "0", UserUtils.getCurrentUserId2(), feedPosition);
        }
    }

    @Override
    protected void shareToQZone() {
        // QZone uses channel code "4" and QQ uses "3", matching the codes in applyChannelStates.
        chooseQQShare("4", QQShareUtils.Share.ZONEMusic);
    }

    private void chooseQQShare(String channelCode, final QQShareUtils.Share share) {
        // The loading dialog appears before the asynchronous lookup; the share's own callbacks
        // later close it through dismissDialogNow.
        LoadingDialogUtils.showLoading(activity);
        withChannelBean(channelCode, bean -> shareImageToQQ(share, bean));
    }

    void shareImageToQQ(final QQShareUtils.Share share, FeedShareResponse.ShareUserBean bean) {
        // Loads the cover bitmap for the bean's feed photo, and QqShareTarget carries on with the
        // share and bean.
        ImageLoadUtils.ImageLoader2.loadBitmapTo(ContextHolder.getContext(), ShareImageUtils.getVideoCoverUrl(bean.getFeedPhoto()),
                new QqShareTarget(this, share, bean));
    }

    void shareLinkToQQ(QQShareUtils.Share share, FeedShareResponse.ShareUserBean userBean) {
        // Sends title, description, a cover file path built from an empty name and the bean's URL;
        // the completion callback closes the sheet and the loading dialog.
        String imagePath = ShareImageUtils.buildWxCoverFile("");
        QQShareUtils.create(activity, this).setCallback(v -> dismissDialogNow())
                .share2(share, userBean.getShareTitle(), userBean.getDescription(), imagePath, userBean.getShareUrl());
    }

    @Override
    protected void shareToQQ() {
        chooseQQShare("3", QQShareUtils.Share.QQMusic);

    }

    @Override
    protected void shareToWechatCircle() {
        shareToWechatChannel(false);
    }

    @Override
    protected void shareToWechat() {
        shareToWechatChannel(true);
    }

    private void shareToWechatChannel(boolean isFriend) {
        LoadingDialogUtils.showLoading(activity);
        // Friend chat looks up channel "1" and moments looks up "2".
        withChannelBean(isFriend ? "1" : "2", bean -> shareImageToWechat(isFriend, bean));
    }

    void shareImageToWechat(final boolean wechatFriend, FeedShareResponse.ShareUserBean bean) {
        // Downloads the cover file, and ShareFileTarget carries on with the friend flag and bean.
        ImageLoadUtils.ImageLoader2.downloadFile(ShareImageUtils.getVideoCoverUrl(bean.getFeedPhoto()),
                new ShareFileTarget(this, wechatFriend, bean));
    }

    void shareLinkToWechat(boolean wechatFriend, FeedShareResponse.ShareUserBean bean) {
        WxShareHelper shareHelper = WxShareHelper.create();
        // The thumbnail is limited to 32 * 1024 = 32768 bytes, and the share title fills both the
        // title and description slots.
        shareHelper.setCallback(v -> dismissDialogNow()).shareWxWebBytes(wechatFriend, bean.getShareUrl(),
                shareHelper.compressBitmapToSize(null, 32 * 1024), bean.getShareTitle(), bean.getShareTitle());
    }

    @Override
    protected void shareToWeibo() {
        // Unlike QQ and WeChat, no loading dialog is shown before the Weibo lookup.
        withChannelBean("5", bean -> shareVideo(bean));
    }

    void shareVideo(FeedShareResponse.ShareUserBean bean) {
        // The cover URL is built from the bean's feed photo at the 1080 CDN style, and
        // ShareVideoTarget receives the loaded bitmap.
        String url = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                ResourceUtils.toStringSafe(bean.getFeedPhoto()),
                FlowCDNFileStyle.CDN_STYLE_1080, false);
        ImageLoadUtils.ImageLoader2.loadBitmapTo(ContextHolder.getContext(), url, new ShareVideoTarget(this, bean));
    }

    void shareLinkToWeibo(FeedShareResponse.ShareUserBean bean) {
        // Sends an empty second argument with the bean's title and description; the callback
        // closes the sheet and the loading dialog.
        WeiboShareHelper.getInstance().setCallback(v -> dismissDialogNow())
                .shareWeiboWeb(activity, "", bean.getShareTitle(), bean.getDescription());
    }


    final void dismissDialogNow() {
        dismissDialog(true);
    }

    /**
     * The boolean parameter shadows the field name: true also closes the share sheet, while
     * loading dialogs are dismissed in every case.
     */
    void dismissDialog(boolean shareDialog) {
        if (shareDialog && this.shareDialog != null) {
            this.shareDialog.dismiss();
        }
        LoadingDialogUtils.dismissAll();
    }

    @Override
    protected void releaseResources() {
        activity = null;
    }

    @Override
    public void onWbShareSuccess() {
        // Each success hook maps to a channel code for statistics: Weibo reports "5",
        // onShareSuccess reports "1" and onComplete reports an empty code.
        notifyShareSuccess("5");
    }

    @Override
    protected void onShareSuccess() {
        notifyShareSuccess("1");
    }

    @Override
    public void onComplete(Object o) {
        notifyShareSuccess("");
    }

    /**
     * The success toast always shows; statistics, the share-count upload and ShareSuccessEvent
     * happen only when params exist.
     */
    private void notifyShareSuccess(String shareChannel) {
        ToastUtils.show(R.string.text_share_success);
        if (shareParams != null) {
            ShareStatistics.getInstance().recordShareDone(shareChannel, shareParams.feedId, 8, shareParams.sourcePage, feedPosition);
            UserUtils.uploadShareTotal(shareParams.feedId);
            EventBus.getDefault().post(new ShareSuccessEvent(shareParams.feedId, 1));
        }
    }

    /**
     * Holds the feed's brand tags, fixed at construction, plus the downloaded and output video
     * paths set in saveToLocal; Lombok supplies getters, equals, hashCode and toString, and
     * setters for the two paths only.
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    public static class WaterMarkVideoBean {
        private List<ItemFeedDataEntity.BrandTag> brandDetails;
        @Setter
        private String originVideoPath;
        @Setter
        private String compileVideoPath;

        public WaterMarkVideoBean(List<ItemFeedDataEntity.BrandTag> brandDetails) {
            this.brandDetails = brandDetails;
        }
    }

}
