/*
 * Drives the upload-and-publish flow for one pending feed card in a staggered list and switches
 * its progress and failure views. bindFeedStatus decides between the retry UI and startPublish;
 * video feeds upload the video file and then the cover through OssManager, image feeds go through
 * FeedPhotoUploader, and both end in sendFeed, then onPublishSuccess or showPublishFailed. On
 * success the pending draft is removed from the prepare-send provider, local files are deleted,
 * statistics are reported and a share dialog or activity popup may follow. uploadProgress,
 * sendLocked and activityPopup are shared by these steps, and both listeners should be set before
 * publishing starts.
 */
package com.lorrofen.flow.main.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.widget.CircularProgressBar;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.statistics.SFStatisticsExtra;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.SimpleCallback;
import com.lorrofen.flow.listener.VisibilityListener;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.fragment.NewFollowFeedFragment;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.share.ShareAvailability;
import com.lorrofen.flow.share.FeedVideoShare;
import com.lorrofen.flow.subject.mvp.view.SubjectPopupWindow;
import com.lorrofen.flow.tool.data.ShareChanelType;
import com.lorrofen.flow.tool.utils.FeedPhotoUploader;
import com.lorrofen.flow.tool.utils.FeedToolUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.LogUploadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed 发布进度
 */
public class FeedPublishHelper {

    /**
     * Child views of the upload-fail and uploading layouts, looked up once in the constructor and
     * reused for every progress or failure update.
     */
    private TextView deleteButton;
    private TextView retryButton;
    private CircularProgressBar progressBar;
    private TextView progressText;
    LinearLayout uploadingLayout;
    LinearLayout uploadFailLayout;
    private RelativeLayout publishStatusLayout;

    /**
     * publishListener is called without a null check in onPublishSuccess, so it must be set before
     * a publish can succeed; deleteListener is optional and receives the draft id as a string.
     */
    private VisibilityListener publishListener;
    private Callback2<String> deleteListener;

    /**
     * Running sum of the video progress steps, reset to 0 only when a video publish starts; image
     * progress is not summed here because the uploader reports absolute values.
     */
    float uploadProgress;
    /**
     * Progress updates, image failures and the success UI are posted through this main-looper
     * handler because upload and send callbacks may arrive off the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private FeedPhotoUploader imageUploader = new FeedPhotoUploader();
    /**
     * The last activity popup, kept so showShareActivity can refuse to open a second one while it
     * is still showing.
     */
    SubjectPopupWindow activityPopup;

    public void setPublishListener(VisibilityListener publishListener) {
        this.publishListener = publishListener;
    }

    public void setDeleteListener(Callback2<String> deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * When true, sendFeed returns without sending even after every upload has finished;
     * showPublishFailed does not clear it.
     */
    private boolean sendLocked;

    public void setSendLocked(boolean sendLocked) {
        this.sendLocked = sendLocked;
    }

    /**
     * Takes the status, uploading and fail layouts from the item view and finds the buttons,
     * progress bar and progress text inside them.
     */
    public FeedPublishHelper(ItemRecommendStaggeredView itemRecommendStaggeredView) {
        this.publishStatusLayout = itemRecommendStaggeredView.getLayoutPublishStatus();
        this.uploadFailLayout = itemRecommendStaggeredView.getLayoutFeedUploadFail();
        this.uploadingLayout = itemRecommendStaggeredView.getLayoutFeedUploading();
        this.deleteButton = (TextView) uploadFailLayout.findViewById(R.id.text_delete_button);
        this.retryButton = (TextView) uploadFailLayout.findViewById(R.id.text_retry_button);

        this.progressBar = (CircularProgressBar) uploadingLayout.findViewById(R.id.circularProgressBar);
        this.progressText = (TextView) uploadingLayout.findViewById(R.id.text_publish_progress);
    }

    /**
     * NORMAL feeds need nothing. FAIL feeds only get their delete and retry click handlers bound,
     * while any other status restarts the full upload pipeline every time the card is bound.
     */
    public void bindFeedStatus(ItemFeedStaggeredModel itemModel) {
        ItemFeedStaggeredModel.FeedStatus feedStatus = itemModel.getFeedStatus();
        if (feedStatus == ItemFeedStaggeredModel.FeedStatus.NORMAL) {
            return;
        }
        //如果是发布失败，展示重试UI，否则开始发送
        if (feedStatus == ItemFeedStaggeredModel.FeedStatus.FAIL) {
            bindFailButtons(itemModel);
        } else {
            startPublish(itemModel);
        }
    }

    /**
     * Checks the network and the local files before uploading; a missing local file means the
     * draft is useless, so it is deleted through the listener instead of being shown as failed.
     */
    private void startPublish(ItemFeedStaggeredModel itemModel) {
        ItemPrepareSendFeedData itemFeedData = itemModel.getPrepareSendFeedData();
        ItemFeedDataEntity.FeedVod sendPostFeedVod = itemFeedData.getSendPostFeedVod();
        //如果没有网络，展示失败UI
        if (!NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {
            showPublishFailed(itemFeedData);
            ToastUtils.showToast(R.string.http_error_network);
            return;
        }
        // A feed counts as video whenever its vod has a non-empty path, even if that path is
        // already an uploaded object key rather than a local file.
        boolean isVideoFeed = sendPostFeedVod != null && !TextUtils.isEmpty(sendPostFeedVod.getVideoPath());
        ItemPrepareSendFeedData.DataHandler dataHandler = itemFeedData.getDataHandler();
        String videoPath = sendPostFeedVod == null ? "" : sendPostFeedVod.getVideoPath();
        //如果视频已经被删除了，就清除该条数据
        if (isVideoFeed && videoPath.endsWith(".mp4") && !FileUtils2.fileExists(videoPath)) {
            FlowLogger.toolLogger.log("Tool","视频本地文件被删除了，不显示这条数据");
            notifyDeleted(itemFeedData);
            return;
        }
        //如果图片已经被删除了，就清除该条数据
        if (!isVideoFeed && !FileUtils2.fileExists(dataHandler.getFeedPictureLocalPath())) {
            FlowLogger.toolLogger.log("Tool","图片本地文件被删除了，不显示这条数据");
            notifyDeleted(itemFeedData);
            return;
        }
        if (isVideoFeed) {
            // Cleared here so that a retry does not add onto the sum from the earlier attempt.
            uploadProgress = 0.0f;
            publishVideoFeed(itemModel, itemFeedData);
        } else {
            uploadImages(itemModel, itemFeedData);
        }
    }

    /**
     * Sets up the two callbacks shared by the video and cover upload steps, then starts the chain
     * with uploadVideoFile.
     */
    private void publishVideoFeed(ItemFeedStaggeredModel itemModel, ItemPrepareSendFeedData itemFeedData) {
        ItemFeedDataEntity.FeedVod sendPostFeedVod = itemFeedData.getSendPostFeedVod();
        boolean hasCover = sendPostFeedVod != null && !TextUtils.isEmpty(sendPostFeedVod.getCover());
        boolean hasVideo = sendPostFeedVod != null && !TextUtils.isEmpty(sendPostFeedVod.getVideoPath());
        int width = sendPostFeedVod != null ? sendPostFeedVod.getWidth() : 0;
        int height = sendPostFeedVod != null ? sendPostFeedVod.getHeight() : 0;
        FlowLogger.toolLogger.log("Tool", "开始发布视频 feed, 有封面：%b,有视频文件：%b, 宽：%d, 高：%d", hasCover, hasVideo, width, height);

        // 进度累加，最高显示 100
        Callback2<Float> progressCallback = progress -> mainHandler.post(() -> {
            // Steps are added, not set: a previously uploaded video gives 85, the cover step adds
            // 10 and shows 95, and sendFeed then jumps to 100; a sum such as 105 is clamped to
            // 100.
            uploadProgress += progress;
            updateProgress(uploadProgress > 100.0f ? 100 : (int) uploadProgress);
        });
        // Success alone is not enough: the video path must no longer end in .mp4, meaning it was
        // replaced by an object key, otherwise sending would post a local path and the feed is
        // marked failed instead.
        Callback2<Boolean> resultCallback = success -> {
            if (success != null && success) {
                if (!hasNonMp4Video(itemFeedData)) {
                    FlowLogger.toolLogger.log("Tool", "视频上传失败，命中视频路径还是本地路径 case");
                    showPublishFailed(itemFeedData);
                } else {
                    sendFeed(itemModel, itemFeedData);
                }
            } else {
                showPublishFailed(itemFeedData);
            }
        };
        uploadVideoFile(itemFeedData, progressCallback, resultCallback);
    }

    /**
     * True when the path is non-empty and not an .mp4 file, used as the sign that the video has
     * been uploaded.
     */
    private boolean hasNonMp4Video(ItemPrepareSendFeedData itemFeedData) {
        String videoPath = itemFeedData.getSendPostFeedVod().getVideoPath();
        return !TextUtils.isEmpty(videoPath) && !videoPath.endsWith(".mp4");
    }

    /**
     * A path ending in .mp4 is a local file that still has to be uploaded; any other non-empty
     * path is taken as already uploaded, so a retry skips straight to the cover.
     */
    private void uploadVideoFile(final ItemPrepareSendFeedData itemFeedData, final Callback2<Float> progressCallback, final Callback2<Boolean> resultCallback) {
        ItemFeedDataEntity.FeedVod sendPostFeedVod = itemFeedData.getSendPostFeedVod();
        if (sendPostFeedVod == null || TextUtils.isEmpty(sendPostFeedVod.getVideoPath())) {
            FlowLogger.toolLogger.log("Tool", "待上传视频文件路径：%s", sendPostFeedVod == null ? "" : sendPostFeedVod.getVideoPath());
            showPublishFailed(itemFeedData);
            return;
        }
        String videoPath = sendPostFeedVod.getVideoPath();
        if (TextUtils.isEmpty(videoPath) || videoPath.endsWith(".mp4")) {
            FlowLogger.toolLogger.log("Tool", "开始上传视频文件到 OSS");
            String fileName = new File(videoPath).getName();
            // The object key is the file name before the extension, so a path ending in clip.mp4
            // uses the key clip.
            final String key = PathUtils.substringBefore(fileName, ".mp4");
            OssManager.download(OssFileServerType.VIDEO_ON_DEMAND, videoPath, key, new SimpleCallback() {
                @Override
                public void onResult(String result) {
                    if (TextUtils.isEmpty(result)) {
                        FlowLogger.toolLogger.log("Tool", "视频文件上传 OSS 失败, 原因是返回的 key 为空");
                        showPublishFailed(itemFeedData);
                    } else {
                        FlowLogger.toolLogger.log("Tool", "视频文件上传 OSS 成功, objectKey:%s", result);
                        // The returned key replaces the local path and the draft is saved again,
                        // so a later retry sees a non-mp4 path and does not upload the video
                        // twice.
                        itemFeedData.getSendPostFeedVod().setVideoPath(result);
                        FlowApplication.getPrepareSendFeedDataProvider().addItemPrepareSendFeedData(itemFeedData);
                        //视频上传成功后再上传视频封面
                        uploadVideoCover(itemFeedData, progressCallback, resultCallback);
                    }
                }

                @Override
                public void onDone() {
                    // Treated as a failed upload, so the card switches to the retry UI.
                    FlowLogger.toolLogger.log("Tool", "视频文件上传 OSS 失败");
                    showPublishFailed(itemFeedData);
                }
            });
        } else {
            FlowLogger.toolLogger.log("Tool", "视频文件已经上传，准备上传视频封面");
            //直接进入上传视频封面
            progressCallback.call(85.0f);
            uploadVideoCover(itemFeedData, progressCallback, resultCallback);
        }
    }

    /**
     * The cover step never fails the publish: a missing cover, an empty result and a failed upload
     * all add 10 to the progress and report success.
     */
    private void uploadVideoCover(final ItemPrepareSendFeedData itemFeedData, final Callback2<Float> progressCallback, final Callback2<Boolean> resultCallback) {
        ItemFeedDataEntity.FeedVod sendPostFeedVod = itemFeedData.getSendPostFeedVod();
        if (sendPostFeedVod == null) {
            FlowLogger.toolLogger.log("Tool", "上传视频封面时，sendPostFeedVod == null");
            showPublishFailed(itemFeedData);
            return;
        }
        String cover = sendPostFeedVod.getCover();
        // A cover path that is empty or no longer on disk is skipped, and the feed is sent without
        // a cover.
        if (TextUtils.isEmpty(cover) || !FileUtils2.fileExists(cover)) {
            progressCallback.call(10.0f);
            resultCallback.call(true);
            return;
        }
        String key = UUID.randomUUID().toString();
        OssManager.download(OssFileServerType.VIDEO_COVER, cover, key, new SimpleCallback() {
            @Override
            public void onResult(String result) {
                // An empty result clears the cover instead of leaving the local path in the draft,
                // and the draft is saved so the next retry does not upload it again.
                itemFeedData.getSendPostFeedVod().setCover(TextUtils.isEmpty(result) ? "" : result);
                FlowApplication.getPrepareSendFeedDataProvider().addItemPrepareSendFeedData(itemFeedData);
                progressCallback.call(10.0f);
                resultCallback.call(true);
            }

            @Override
            public void onDone() {
                // 上传封面失败，也按成功继续发布
                progressCallback.call(10.0f);
                resultCallback.call(true);
            }
        });
    }

    /**
     * Progress values from the uploader are shown as they come, cut to int; the failure callback
     * is posted to the main thread, while success calls sendFeed directly with the data the
     * uploader returns.
     */
    private void uploadImages(ItemFeedStaggeredModel itemFeedStaggeredModel, ItemPrepareSendFeedData itemPrepareSendFeedData) {
        imageUploader.uploadPhotos(itemPrepareSendFeedData,
                progress -> mainHandler.post(() -> updateProgress(progress.intValue())),
                uploadedData -> sendFeed(itemFeedStaggeredModel, uploadedData),
                v -> mainHandler.post(() -> {
                    FlowLogger.toolLogger.log("Tool", "上传图片到 OSS 失败");
                    showPublishFailed(itemPrepareSendFeedData);
                }));
    }

    /**
     * Last step for both feed types; it sends the draft only when it has a data handler, sending
     * is not locked and the same draft is not already being sent.
     */
    final void sendFeed(final ItemFeedStaggeredModel itemFeedStaggeredModel, final ItemPrepareSendFeedData itemPrepareSendFeedData) {
        ItemPrepareSendFeedData.DataHandler dataHandler = itemPrepareSendFeedData.getDataHandler();
        if (dataHandler == null) {
            showPublishFailed(itemPrepareSendFeedData);
            return;
        }
        // A duplicate send is dropped silently and only logged, so a second bind of the card
        // during a send cannot post the feed twice.
        if (sendLocked || dataHandler.isThisFeedSending()) {
            if (dataHandler.isThisFeedSending()) {
                // Feed type 1 is logged as an image feed and any other type as a video feed.
                FlowLogger.toolLogger.log("Tool", "发布%s触发多次发送",
                        itemPrepareSendFeedData.getFeedType() == 1 ? "图片" : "视频");
            }
            return;
        }

        FeedToolUtils.sendFeed(itemPrepareSendFeedData,
                response -> {
                    updateProgress(100);
                    // The server feed id is stored on the handler because the success path,
                    // statistics and sharing all read it from there.
                    itemPrepareSendFeedData.getDataHandler().setFeedId(response.getData().getFeedInfo().getId());
                    mainHandler.post(() -> onPublishSuccess(itemFeedStaggeredModel, itemPrepareSendFeedData));
                },
                v -> showPublishFailed(itemPrepareSendFeedData));
    }

    /**
     * Hides the status layout, marks the item NORMAL so later binds do nothing, then cleans up the
     * draft and its files, reports statistics and decides how to share.
     */
    final void onPublishSuccess(ItemFeedStaggeredModel itemFeedStaggeredModel, final ItemPrepareSendFeedData itemPrepareSendFeedData) {
        publishStatusLayout.setVisibility(View.GONE);
        itemFeedStaggeredModel.setFeedStatus(ItemFeedStaggeredModel.FeedStatus.NORMAL);

        NotificationGuideManager notificationGuideManager = NotificationGuideManager.getInstance();
        // The guide counts as due only when the after-send-feed guide should show and the
        // after-send-comment cooldown is over; while it is due, no share config is requested.
        boolean showGuide = notificationGuideManager.shouldShowGuide(NotificationGuideType.AFTER_SEND_FEED)
                && notificationGuideManager.isDayCooldownOver(NotificationGuideType.AFTER_SEND_COMMENT);

        ItemPrepareSendFeedData.DataHandler dataHandler = itemPrepareSendFeedData.getDataHandler();
        if (dataHandler != null) {
            // Called before the draft is removed from the provider, so the listener runs while the
            // draft is still stored.
            publishListener.onVisibilityChanged(true);
            FlowApplication.getPrepareSendFeedDataProvider().removeItemFeedById(dataHandler.getId());
            deleteLocalFiles(itemPrepareSendFeedData);
            FlowLogger.toolLogger.log("Tool", "发布成功，feed id:" + dataHandler.getFeedId());
            reportSendStatistics(itemPrepareSendFeedData, dataHandler);
            // 发布 Feed 的时候，分享的渠道类型为 null，说明没有选择渠道，不立马调用分享，而是弹出选择渠道 dialog
            ShareChanelType channelType = ShareChanelType.get(dataHandler.getShareChanelType());
            // 不需要显示通知引导时，请求分享配置
            if (!showGuide) {
                // The share config is requested by feed id and handed to shareFeed together with
                // the channel the user picked when composing.
                UserUtils.requestFeedShareByMode(dataHandler.getFeedId(),
                        result -> shareFeed(itemPrepareSendFeedData, channelType, result),
                        1);
            }
        }
    }

    /**
     * With a chosen channel it shares at once and shows the activity popup 500 ms later; without
     * one it tries the activity popup first and, only if none appears, opens the share panel 1200
     * ms later.
     */
    private void shareFeed(final ItemPrepareSendFeedData itemPrepareSendFeedData,
                           final ShareChanelType channelType,
                           final FeedShareResponse.ResponseResult result) {
        if (channelType != null) {
            /**视频,图片*/
            if (itemPrepareSendFeedData.getFeedType() == 2) {
                FeedVideoShare.create().realShare(ContextHolder.getActivity(), channelType,
                        itemPrepareSendFeedData.getDataHandler().getFeedId(), 1);
            } else {
                FeedShareHelper feedShareHelper;
                // With no photos there is nothing to share, and this return also skips the delayed
                // activity popup below.
                if (CollectionUtils.isEmpty(itemPrepareSendFeedData.getSendPostPhotos())) {
                    return;
                }
                feedShareHelper = FeedShareHelper.create(ContextHolder.getActivity(), buildFeedEntity(itemPrepareSendFeedData), OfflineType.FOLLOW);
                ShareController.newInstance().dispatchShare(channelType, feedShareHelper, 1);
            }
            mainHandler.postDelayed(() -> showShareActivity(result), 500L);
        } else {
            // showShareActivity returns false when there is no active campaign or no usable
            // activity, and only then does the regular share panel get a chance.
            if (!showShareActivity(result)) {
                mainHandler.postDelayed(() -> tryShareNewFeed(itemPrepareSendFeedData), 1200L);
            }
        }
    }

    /**
     * The topic action sends the first topic as a JSON extra; if put throws, the exception is only
     * printed and an empty JSON object is reported. Any other action is reported as a plain click.
     */
    private void reportSendStatistics(ItemPrepareSendFeedData itemFeedData, ItemPrepareSendFeedData.DataHandler dataHandler) {
        SendFeedStatisticsData data = dataHandler.getSendFeedStatisticsData();
        if (data != null) {
            if (data.getActionType() == PageUserActionStatisticsData.ActionType.CLICK_TOPIC_INTO_BUTTON_SEND_SUCCESS) {
                JSONObject jsonObjectTopic = new JSONObject();
                try {
                    jsonObjectTopic.put("topic", com.lorrofen.flow.common.CollectionUtils.getFirst(itemFeedData.getTopics()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FeedStatsHelper.reportActionWithExtra(data.getActionType(), jsonObjectTopic.toString());
            } else {
                FeedStatsHelper.reportClick(data.getActionType());
            }
        }
        // A non-empty schema source adds a second page action event whose extra is that source
        // serialized as JSON.
        String schemaFrom = dataHandler.getSchemaFrom();
        if (!TextUtils.isEmpty(schemaFrom)) {
            PageUserActionStatisticsData pageUserActionStatisticsData = new PageUserActionStatisticsData();
            pageUserActionStatisticsData.setType(PageUserActionStatisticsData.ActionType.CLICK_CHAT_LAUNCH_SEND_FEED.getActionValue());
            pageUserActionStatisticsData.setPageId(PageUserActionStatisticsData.PageType.PAGE_OTHER.getPageValue());
            SFStatisticsExtra extra = new SFStatisticsExtra(schemaFrom);
            pageUserActionStatisticsData.setExtra(JsonUtils.getPlainGson().toJson(extra));
            FeedStatsHelper.reportPageActionData(pageUserActionStatisticsData);
        }
    }

    /**
     * A draft with a local vod loses its video and cover files; otherwise its single image in
     * brandTempCachePath is deleted, so a temp name abc gives the path brandTempCachePath plus
     * abc.png.
     */
    private void deleteLocalFiles(ItemPrepareSendFeedData itemPrepareSendFeedData) {
        ItemPrepareSendFeedData.DataHandler dataHandler = itemPrepareSendFeedData.getDataHandler();
        ItemFeedDataEntity.FeedVod vod = dataHandler.getLocalFeedVod();
        if (vod != null) {
            FeedToolUtils.deleteFile(vod.getVideoPath());
            FeedToolUtils.deleteFile(vod.getCover());
        } else {
            FeedToolUtils.deleteFile(PathConfig.brandTempCachePath + dataHandler.getTempFileName() + ".png");
        }
    }

    /**
     * Puts the formatted progress text with a percent sign after it and sets the bar against a
     * fixed maximum of 100, so 42 fills 42 of 100.
     */
    private void updateProgress(int progress) {
        String prepareText = ResourceUtils.getFormattedString(R.string.text_publish_progress, progress);
        progressText.setText(String.format("%s%%", prepareText));
        progressBar.setProgress(progress, 100);
    }

    /**
     * Clearing the sending flag is what lets a later retry pass the duplicate check in sendFeed;
     * the fail flag is kept on the handler and the publish log for this draft id is uploaded.
     */
    private void showPublishFailed(ItemPrepareSendFeedData itemFeedData) {
        itemFeedData.getDataHandler().setThisFeedSending(false);
        itemFeedData.getDataHandler().setShowFailStatus(true);
        uploadFailLayout.setVisibility(View.VISIBLE);
        uploadingLayout.setVisibility(View.GONE);
        LogUploadUtils.uploadPublishFlowLog(itemFeedData.getDataHandler().getId());
    }

    /**
     * Both buttons ignore repeat clicks within 1000 ms, which keeps a quick double tap from
     * starting two retries or opening two dialogs.
     */
    private void bindFailButtons(ItemFeedStaggeredModel itemModel) {
        final ItemPrepareSendFeedData itemFeedData = itemModel.getPrepareSendFeedData();
        //点击删除按钮
        FeedViewUtils.setIntervalClickListener(deleteButton, 1000L, v -> showDeleteDialog(itemFeedData));
        //点击重试按钮
        FeedViewUtils.setIntervalClickListener(retryButton, 1000L, v -> {
            // The uploading layout is shown before startPublish, so a network or file failure
            // there switches straight back to the fail layout.
            uploadFailLayout.setVisibility(View.GONE);
            uploadingLayout.setVisibility(View.VISIBLE);
            startPublish(itemModel);
        });
    }

    /**
     * Shows nothing when there is no current activity or it is finishing. The dialog cannot be
     * cancelled by touching outside it, and only the positive button deletes the draft.
     */
    final void showDeleteDialog(final ItemPrepareSendFeedData itemFeedData) {
        Activity context = ContextHolder.getActivity();

        if (context == null || context.isFinishing()) {
            return;
        }

        FlowAlertDialog flowAlertDialog = new FlowAlertDialog.AlertDialogBuilder(context)
                .setCancelable2(false)
                .setMessageRes(R.string.text_delete_item_feed_tip)
                .setNegativeTextRes(R.string.text_cancel)
                .setPositiveTextRes(R.string.text_delete)
                .setPositiveListener((dialog, action) -> notifyDeleted(itemFeedData))
                .build();
        flowAlertDialog.show();
    }

    /**
     * Passes the handler id as a string; with no listener set, the request is dropped.
     */
    final void notifyDeleted(ItemPrepareSendFeedData itemFeedData) {
        if (deleteListener != null) {
            deleteListener.call(String.valueOf(itemFeedData.getDataHandler().getId()));
        }
    }

    /**
     * Builds a feed entity for sharing from the current user's id and nickname, the server feed id
     * and each draft photo's brands, size and photo value in order.
     */
    private ItemFeedDataEntity buildFeedEntity(ItemPrepareSendFeedData dataEntity) {
        UserInfoDataProvider userInfoDataProvider = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider();
        ItemFeedDataEntity itemFeedDataEntity = new ItemFeedDataEntity();
        itemFeedDataEntity.setUserId(userInfoDataProvider.getCurrentUserId());
        itemFeedDataEntity.setFeedId(dataEntity.getDataHandler().getFeedId());

        List<ItemFeedDataEntity.ItemFeedPhoto> itemPhotos = new ArrayList<>();

        for (ItemPrepareSendFeedData.ItemSendPostPhoto photo : dataEntity.getSendPostPhotos()) {
            ItemFeedDataEntity.ItemFeedPhoto feedPhoto = new ItemFeedDataEntity.ItemFeedPhoto();
            feedPhoto.setFeedBrands(photo.getBrands());
            feedPhoto.setHeight(photo.getHeight());
            feedPhoto.setWidth(photo.getWidth());
            feedPhoto.setPhoto(photo.getPhoto());
            itemPhotos.add(feedPhoto);
        }
        itemFeedDataEntity.setFeedPhotos(itemPhotos);
        itemFeedDataEntity.setNickName(userInfoDataProvider.getUserInfoData().getNickName());
        return itemFeedDataEntity;
    }

    /**
     * Returns true only when the popup was actually shown: a missing response, an inactive
     * campaign, a popup still on screen, missing campaign config or a missing or finishing
     * activity all return false.
     */
    private boolean showShareActivity(final FeedShareResponse.ResponseResult responseResult) {
        if (responseResult == null || !responseResult.hasActive() || (activityPopup != null && activityPopup.isShowing())) {
            return false;
        }
        FeedShareResponse.ActivityConfigInfo activityConfigInfo = responseResult.getActivityConfigInfo();
        if (activityConfigInfo == null || activityConfigInfo.getWsjConfigInfo() == null) {
            return false;
        }
        String url = activityConfigInfo.getWsjConfigInfo().getImgOSSKey();
        Activity activity = ContextHolder.getActivity();
        activityPopup = new SubjectPopupWindow(activity, "", url);
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Shown centered over the decor view; the confirm callback is attached right after it is
        // shown.
        activityPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        activityPopup.setConfirmCallback(v -> {
            // 找到与活动配置的分享渠道一致的分享数据
            int shareChannelId = activityConfigInfo.getWsjConfigInfo().getShareChannelId();
            FeedShareResponse.ShareUserBean shareUserBean = null;
            // Takes the first share config whose channel matches the campaign's channel id; with
            // no match the click does nothing and the popup stays open.
            for (FeedShareResponse.ShareUserBean bean : responseResult.getFeedShareConfigList()) {
                if (bean.getShareChannel() == shareChannelId) {
                    shareUserBean = bean;
                    break;
                }
            }
            if (shareUserBean != null) {
                FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_HALLOWEEN_ACTIVE_SHARE);
                ShareController.newInstance().registerLifeCycle(activity);
                ShareController.newInstance().shareCoverToWx(FlowCDNFileType.FEED_IMAGE, shareUserBean.getFeedPhoto(), shareUserBean);
                activityPopup.dismiss();
            }
        });
        return true;
    }

    /**
     * Opens the share panel only when no drafts are left to send, the main tab activity is showing
     * the follow feed page and is resumed, and sharing is available.
     */
    final void tryShareNewFeed(ItemPrepareSendFeedData itemFeedData) {
        Activity activity = ContextHolder.getActivity();
        LinkedList<ItemPrepareSendFeedData> itemPrepareSendFeedDataList = FlowApplication.getPrepareSendFeedDataProvider().getPrepareSendFeedDataList();
        //关注页展示并仅当默认缓存的数据为空
        if (activity != null && CollectionUtils.nullToEmpty(itemPrepareSendFeedDataList).size() == 0 && isNewFollowFeedPage(activity)
                && ShareAvailability.isShareAvailable(activity)) {
            ItemFeedDataEntity itemFeedData1 = buildFeedEntity(itemFeedData);
            FeedShareHelper.Builder shareBuilder = FeedShareHelper.createBuilder(activity, itemFeedData1);
            // Video feeds open the extended video share panel with a watermark built from the
            // feed's brand details; other feeds open the full share dialog. Both use a 198 dp
            // dimension.
            if (itemFeedData.getFeedType() == 2) {
                FeedVideoShare.ShareParams shareParams = FeedVideoShare.ShareParams.newBuilder().setActivity(activity).setFeedData(itemFeedData1)
                        .setFeedId(itemFeedData1.getFeedId()).setUserId(itemFeedData1.getUserId()).
                                setWaterMark(new FeedVideoShare.WaterMarkVideoBean(itemFeedData1.getBrandDetails())).setFeedData(itemFeedData1).build();
                FeedVideoShare.create().showExtend(activity, shareParams,
                        ViewUtils.dpToPxFromApp(198.0f),
                        2, true);
            } else {
                ShareController.newInstance().showShareDialogFull(null, shareBuilder.build(), ViewUtils.dpToPxFromApp(198.0f),
                        null, 2, true);
            }

        }
    }

    /**
     * True only for a MainTabActivity whose current fragment is NewFollowFeedFragment and whose
     * page is resumed.
     */
    private boolean isNewFollowFeedPage(Activity activity) {
        return activity instanceof MainTabActivity && (((MainTabActivity) activity).getCurrentFragment() instanceof NewFollowFeedFragment
                && ((MainTabActivity) activity).isPageResumed());
    }
}
