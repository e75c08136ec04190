/*
 * Shows one status row per stored, unsent post draft inside the status item's layout container,
 * uploads each draft's media and then submits it. Rows are rebuilt only when the model asks for
 * it, and each row goes through a network check, an upload chosen by media kind (a video file then
 * its cover, or photos through the uploader), then startSend, which ends in success or failure. On
 * success the row shows a success label for a second before removal, stats are reported, local
 * files are deleted, and a share, activity popup or share panel may follow. On failure the fail
 * buttons are shown, the fail status is persisted and a log is uploaded. Work is coordinated
 * through the persistent draft store, the feed adapter, a main-thread Handler and the sendBlocked
 * flag.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPublisher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.transform.GlideRoundCenterCropTransform;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.SlideProgressBar;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity.FeedVod;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.statistics.SFStatisticsExtra;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.persistence.provider.PrepareSendFeedDataProvider;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.SimpleCallback;
import com.lorrofen.flow.listener.VisibilityListener;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.fragment.FollowFeedFragment;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemSendFeedStatusModel;
import com.lorrofen.flow.main.mvp.view.ItemSendFeedStatusView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.FeedVideoShare;
import com.lorrofen.flow.share.ShareAvailability;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.subject.mvp.view.SubjectPopupWindow;
import com.lorrofen.flow.tool.data.ShareChanelType;
import com.lorrofen.flow.tool.utils.FeedPhotoUploader;
import com.lorrofen.flow.tool.utils.FeedToolUtils;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.LogUploadUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows live in the view's layout container, not in the adapter; the adapter only holds the status
 * model entry, which this presenter removes once the draft store is empty.
 */
public class ItemSendFeedStatusPresenter extends BasePresenter<ItemSendFeedStatusView, ItemSendFeedStatusModel> {

    /** 比较排序规则 */
    private static final Comparator<ItemPrepareSendFeedData> sendOrderComparator = (data, other) ->
            data.getDataHandler() != null && other.getDataHandler() != null
                    ? (int) (other.getDataHandler().getId() - data.getDataHandler().getId()) : 0;

    /**
     * Feed list adapter whose data contains the status model; used here only to drop that entry
     * and notify when no drafts remain.
     */
    private FeedDetailListAdapter feedDetailListAdapter;
    /**
     * Progress value computed in the video path; written on the main thread by the posted progress
     * update.
     */
    float currentProgress;
    /**
     * Bound to the main looper; failure handling, video progress, the success display and the
     * delayed removal and share steps are posted through it so view work runs on the main thread.
     */
    Handler mainHandler;
    /**
     * Receives onVisibilityChanged(true) on each successful send, and onDismissed when a removed
     * draft's share channel resolves to null.
     */
    private VisibilityListener sendStateListener;

    /** 上传组件实例 */
    private FeedPhotoUploader sendUploader = new FeedPhotoUploader();
    
    /**
     * Read only at the start of startSend; when true, startSend returns without sending after the
     * media upload, and no failure is posted, so the row keeps its sending state.
     */
    private boolean sendBlocked;

    /**
     * Can be changed at any time; a send already handed to FeedToolUtils is not affected.
     */
    public void setSendBlocked(boolean sendBlocked) {
        this.sendBlocked = sendBlocked;
    }

    /**
     * Popup built from the share response's activity config; kept so a later response does not
     * open a second one while this one is showing.
     */
    SubjectPopupWindow activityPopup;

    /**
     * Persistent draft store: drafts are removed, re-saved and marked failed here by data-handler
     * id, and its emptiness decides when the status item and the temp cache go.
     */
    private PrepareSendFeedDataProvider prepareSendFeedDataProvider = FlowApplication.getSharedPreferenceProvider().getPrepareSendFeedDataProvider();

    public ItemSendFeedStatusPresenter(FeedDetailListAdapter adapter, ItemSendFeedStatusView view, VisibilityListener sendStateListener) {
        super(view);
        // The handler uses the main looper no matter which thread constructs the presenter.
        mainHandler = new Handler(Looper.getMainLooper());
        this.feedDetailListAdapter = adapter;
        this.sendStateListener = sendStateListener;
    }

    @Override
    public void bindModel(ItemSendFeedStatusModel model) {
        RecyclerViewUtils.enableFullSpan(view);

        // The flag is cleared before rebuilding, so later binds of the same model keep the
        // existing rows and their running uploads instead of starting the whole upload flow again
        // for every draft.
        if (model.isShouldRepeatBind()) {
            model.setShouldRepeatBind(false);
            refreshSendFeedList(model);
        }
    }

    private void refreshSendFeedList(ItemSendFeedStatusModel model) {
        LinkedList<ItemPrepareSendFeedData> prepareSendFeedDataList = model.getPrepareSendFeedDataList();

        // 判断如果发布数据列表不为空则列表排序，并循环刷新列表
        if (!CollectionUtils.isEmpty(prepareSendFeedDataList)) {
            // Sorts in place by descending data-handler id, so ids 3, 9, 5 become 9, 5, 3; a pair
            // with a null handler compares equal. All existing rows are then cleared and re-added
            // in this order.
            Collections.sort(prepareSendFeedDataList, sendOrderComparator);
            view.getLayoutContainer().removeAllViews();
            for (int j = 0; j < prepareSendFeedDataList.size(); j++) {
                ItemPrepareSendFeedData itemFeedData = prepareSendFeedDataList.get(j);
                FeedVod sendPostFeedVod = itemFeedData.getSendPostFeedVod();
                // A draft counts as video only if it has a FeedVod with a non-empty video path;
                // everything else is treated as a picture draft.
                boolean isVideoFeed = sendPostFeedVod != null && !TextUtils.isEmpty(sendPostFeedVod.getVideoPath());
                ItemPrepareSendFeedData.DataHandler dataHandler = itemFeedData.getDataHandler();

                //如果本地文件被删除了,就不显示这条数据
                if (sendPostFeedVod != null && isVideoFeed && !FileUtils2.fileExists(sendPostFeedVod.getVideoPath())) {
                    FlowLogger.toolLogger.log("Tool", "视频本地文件被删除了，不显示这条数据");
                    // A draft whose video file is gone is deleted from the store and skipped; the
                    // model's own list is left unchanged.
                    prepareSendFeedDataProvider.removeItemFeedById(dataHandler.getId());
                    continue;
                }

                // Picture drafts are checked against the data handler's local picture path, so
                // this line expects a non-null handler.
                if (!isVideoFeed && !FileUtils2.fileExists(dataHandler.getFeedPictureLocalPath())) {
                    FlowLogger.toolLogger.log("Tool", "图片本地文件被删除了，不显示这条数据");
                    prepareSendFeedDataProvider.removeItemFeedById(dataHandler.getId());
                    continue;
                }

                addSendFeedItemView(itemFeedData);
            }
        }
    }

    private void addSendFeedItemView(ItemPrepareSendFeedData itemFeedData) {
        // Each draft gets its own inflated row, and every lookup below uses that row rather than
        // the presenter's view.
        View itemSendFeedStatusView = ViewUtils.inflateLayout(view.getContext(), R.layout.item_send_feed_status_view);

        //加载图片
        FlowImageView imageFeedPicture = itemSendFeedStatusView.findViewById(R.id.image_feed_picture);
        ImageView viewImageVideoTag = itemSendFeedStatusView.findViewById(R.id.image_video_tag);
        loadFeedImage(itemFeedData, imageFeedPicture, viewImageVideoTag);

        //发布前判断网络状态
        updateSendStatus(itemFeedData, itemSendFeedStatusView);

        // 无论何种状态,这里都需要设置一下
        bindFailButtons(itemFeedData, itemSendFeedStatusView);

        //里面存放数据源
        itemSendFeedStatusView.setTag(itemFeedData);

        // The row was tagged with its draft just before this, which is what removeFeedView later
        // uses with findViewWithTag to find it.
        view.getLayoutContainer().addView(itemSendFeedStatusView);
    }

    private void updateSendStatus(ItemPrepareSendFeedData itemFeedData, View itemSendFeedStatusView) {

        // With no network the draft is failed at once (the failure is posted to the main thread)
        // and a toast is shown; no upload is attempted.
        if (!NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {

            // 如果无网络连接,判断为发布失败
            postSendFailed(itemFeedData, itemSendFeedStatusView);

            //吐司
            ToastUtils.show(R.string.http_error_network);

        } else {
            ItemPrepareSendFeedData.DataHandler dataHandler = itemFeedData.getDataHandler();

            TextView viewRightTextStatus = itemSendFeedStatusView.findViewById(R.id.text_right_send_status);

            // Only drafts not already marked failed start uploading; a draft stored as failed, or
            // one with no data handler, shows the fail buttons and waits for retry.
            if (dataHandler != null && !dataHandler.isShowFailStatus()) {

                // 设置发布状态显示
                viewRightTextStatus.setText(R.string.text_send_feed_ing);
                viewRightTextStatus.setTextColor(ResourceUtils.getColor(R.color.cool_grey));

                itemSendFeedStatusView.findViewById(R.id.text_send_fail).setVisibility(View.GONE);
                itemSendFeedStatusView.findViewById(R.id.layout_fail_button).setVisibility(View.GONE);
                viewRightTextStatus.setVisibility(View.VISIBLE);

                // The bar is made visible before the upload starts so progress callbacks have
                // something to move.
                final SlideProgressBar slideProgressBar = itemSendFeedStatusView.findViewById(R.id.slideProgressBar);
                slideProgressBar.setVisibility(View.VISIBLE);

                // 发布
                startSendByType(itemFeedData, slideProgressBar, itemSendFeedStatusView);

            } else {
                itemSendFeedStatusView.findViewById(R.id.layout_fail_button).setVisibility(View.VISIBLE);
                itemSendFeedStatusView.findViewById(R.id.text_send_fail).setVisibility(View.VISIBLE);
                viewRightTextStatus.setVisibility(View.GONE);
            }
        }
    }

    /** 根据数据类型执行不同的发布逻辑（视频 or 图片） */
    private void startSendByType(ItemPrepareSendFeedData itemFeedData,  SlideProgressBar slideProgressBar, View itemSendFeedStatusView) {
        FeedVod sendPostFeedVod = itemFeedData.getSendPostFeedVod();
        // Same video test as refreshSendFeedList: a FeedVod with a non-empty path takes the video
        // upload, any other draft the photo uploader.
        boolean isVideoFeed = sendPostFeedVod != null && !TextUtils.isEmpty(sendPostFeedVod.getVideoPath());
        if (isVideoFeed) {
            startVideoUpload(itemFeedData, itemSendFeedStatusView, slideProgressBar);
        } else {
            startImageUpload(itemFeedData, itemSendFeedStatusView, slideProgressBar);
        }
    }

    /** 发布过程中滑块进度条的回调 */
    private void updateBarProgress(float progress, SlideProgressBar sendProgressBar) {
        // Takes an absolute value, not a delta; the video path adds its step to the bar's current
        // progress before calling this.
        sendProgressBar.setProgress(progress);
    }

    private void startImageUpload(final ItemPrepareSendFeedData itemFeedData, final View currentItemView, final SlideProgressBar slideProgressBar) {
        // Photo progress goes straight to the bar; success hands the draft returned by the
        // uploader to startSend with this row, and failure logs the result and marks this draft
        // failed.
        sendUploader.uploadPhotos(itemFeedData,
                progress -> updateBarProgress(progress, slideProgressBar),
                uploadedData -> startSend(uploadedData, currentItemView),
                result -> {
                    FlowLogger.toolLogger.log("Tool", "上传图片到 OSS 失败 " + result);
                    postSendFailed(itemFeedData, currentItemView);
                });
    }

    private void startVideoUpload(final ItemPrepareSendFeedData itemFeedData, final View currentItemView, final SlideProgressBar slideProgressBar) {
        FeedVod sendPostFeedVod = itemFeedData.getSendPostFeedVod();

        // These four values are only logged; a draft without a FeedVod logs false, false, 0 and 0.
        final boolean isHasCover = sendPostFeedVod != null && !TextUtils.isEmpty(sendPostFeedVod.getCover());
        final boolean isHasVideo = sendPostFeedVod != null && !TextUtils.isEmpty(sendPostFeedVod.getVideoPath());
        final int width = sendPostFeedVod != null ? sendPostFeedVod.getWidth() : 0;
        final int height = sendPostFeedVod != null ? sendPostFeedVod.getHeight() : 0;

        FlowLogger.toolLogger.log("Tool", "开始发布视频 feed, 有封面：%b,有视频文件：%b, 宽：%d, 高：%d", isHasCover, isHasVideo, width, height);

        //视频上传
        currentProgress = slideProgressBar.getProgress();
        // Each progress value is posted to the main thread and added to the bar's current
        // progress: a bar at 35 receiving the cover step's 10 moves to 45.
        uploadVideoFile(itemFeedData, currentItemView,
                progress -> mainHandler.post(() -> {
                    currentProgress = slideProgressBar.getProgress() + progress;
                    updateBarProgress(currentProgress, slideProgressBar);
                }),
                uploaded -> {
                    // Null or false fails the draft. On true the video path is checked again;
                    // after upload it holds the object key, and only a non-empty value not ending
                    // in ".mp4" goes on to startSend, while one ending in ".mp4" is logged and
                    // failed.
                    if (uploaded != null && uploaded) {
                        if (!needsVideoTranscode(itemFeedData)) {
                            FlowLogger.toolLogger.log("Tool", "视频上传失败，命中视频路径还是本地路径 case");
                            postSendFailed(itemFeedData, currentItemView);
                        } else {
                            startSend(itemFeedData, currentItemView);
                        }
                    } else {
                        postSendFailed(itemFeedData, currentItemView);
                    }
                });
    }

    private boolean needsVideoTranscode(ItemPrepareSendFeedData itemFeedData) {
        // Reads the FeedVod without a null check; the caller reaches it only after uploadVideoFile
        // confirmed the FeedVod and its path exist.
        String videoPath = itemFeedData.getSendPostFeedVod().getVideoPath();
        // An object key such as "abc" gives true; "clip.mp4" or an empty path gives false.
        return !TextUtils.isEmpty(videoPath) && !videoPath.endsWith(".mp4");
    }

    private void uploadVideoFile(final ItemPrepareSendFeedData itemFeedData, final View currentItemView, final Callback2<Float> uploadProgressCallback, final Callback2<Boolean> videoUploadCallback) {

        FeedVod sendPostFeedVod = itemFeedData.getSendPostFeedVod();
        // A missing FeedVod or empty path fails the draft with no request; the log prints an empty
        // string when the FeedVod is missing.
        if (sendPostFeedVod == null || TextUtils.isEmpty(sendPostFeedVod.getVideoPath())) {
            FlowLogger.toolLogger.log("Tool", "待上传视频文件路径：%s", sendPostFeedVod == null ? "" : sendPostFeedVod.getVideoPath());
            postSendFailed(itemFeedData, currentItemView);
            return;
        }

        final String videoPath = sendPostFeedVod.getVideoPath();
        FlowLogger.toolLogger.log("Tool", "开始上传视频文件到 OSS");
        // The key comes from the file name only, not the directory, passed through
        // PathUtils.substringBefore with ".mp4".
        final String videoKey = PathUtils.substringBefore(new File(videoPath).getName(), ".mp4");
        // OssManager.download gets the video server type, the local path and the key; onResult
        // supplies the object key and onDone is handled as failure.
        OssManager.download(OssFileServerType.VIDEO_ON_DEMAND, videoPath, videoKey, new SimpleCallback() {
            @Override
            public void onResult(String objectKey) {
                // An empty key fails the draft, so the stored draft is never saved with an empty
                // video path.
                if (TextUtils.isEmpty(objectKey)) {
                    FlowLogger.toolLogger.log("Tool", "视频文件上传 OSS 失败, 原因是返回的 key 为空");
                    postSendFailed(itemFeedData, currentItemView);
                    return;
                }

                FlowLogger.toolLogger.log("Tool", "视频文件上传 OSS 成功, objectKey:%s", objectKey);
                // The video path is replaced by the object key and the draft re-saved before the
                // cover step, so a later rebuild reads the key rather than the local file path.
                itemFeedData.getSendPostFeedVod().setVideoPath(objectKey);
                prepareSendFeedDataProvider.addItemPrepareSendFeedData(itemFeedData);
                // The cover step runs only after the video key is stored, and it is what finally
                // fires both callbacks.
                uploadVideoCover(itemFeedData, currentItemView, uploadProgressCallback, videoUploadCallback);
            }

            @Override
            public void onDone() {
                FlowLogger.toolLogger.log("Tool", "视频文件上传 OSS 失败");
                postSendFailed(itemFeedData, currentItemView);
            }
        });
    }

    private void uploadVideoCover(final ItemPrepareSendFeedData itemFeedData, final View currentItemView, final Callback2<Float> uploadProgressCallback, final Callback2<Boolean> videoUploadCallback) {
        FeedVod sendPostFeedVod = itemFeedData.getSendPostFeedVod();
        if (sendPostFeedVod == null) {
            FlowLogger.toolLogger.log("Tool", "上传视频封面时，sendPostFeedVod == null");
            postSendFailed(itemFeedData, currentItemView);
            return;
        }

        String cover = sendPostFeedVod.getCover();
        // A missing cover path or file is not an error: the progress step of 10 and success are
        // reported at once, and the cover field is left as it was.
        if (TextUtils.isEmpty(cover) || !FileUtils2.fileExists(cover)) {
            uploadProgressCallback.call(10.0f);
            videoUploadCallback.call(true);
            return;
        }

        // Each cover upload uses a fresh random UUID key, so a retry produces a new key.
        String coverKey = UUID.randomUUID().toString();
        OssManager.download(OssFileServerType.VIDEO_COVER, cover, coverKey, new SimpleCallback() {
            @Override
            public void onResult(String objectKey) {
                // An empty key clears the cover to an empty string instead of failing; in both
                // cases the draft is re-saved and the video step reports success.
                itemFeedData.getSendPostFeedVod().setCover(TextUtils.isEmpty(objectKey) ? "" : objectKey);
                prepareSendFeedDataProvider.addItemPrepareSendFeedData(itemFeedData);
                uploadProgressCallback.call(10.0f);
                videoUploadCallback.call(true);
            }

            @Override
            public void onDone() {
                // onDone also reports success, so a cover problem never fails a video draft.
                uploadProgressCallback.call(10.0f);
                videoUploadCallback.call(true);
            }
        });
    }

    /** 绑定发布失败、发布中的按钮显示及点击事件 */
    final void bindFailButtons(final ItemPrepareSendFeedData itemFeedData, final View currentItemView) {

        final TextView textSendFail = currentItemView.findViewById(R.id.text_send_fail);
        TextView textSend = currentItemView.findViewById(R.id.text_right_send_status);
        ImageView imageRetry = currentItemView.findViewById(R.id.image_try_send_again);
        ImageView imageAbandon = currentItemView.findViewById(R.id.image_remove_this_feed);
        LinearLayout layoutButtons = currentItemView.findViewById(R.id.layout_fail_button);

        // This one flag drives the whole row: true shows the fail text and buttons and hides the
        // status label and progress bar (INVISIBLE keeps its space), false does the reverse. It
        // expects a non-null data handler.
        boolean isShowFailStatus = itemFeedData.getDataHandler().isShowFailStatus();

        layoutButtons.setVisibility(isShowFailStatus ? View.VISIBLE : View.GONE);
        textSendFail.setVisibility(isShowFailStatus ? View.VISIBLE : View.GONE);
        textSend.setVisibility(isShowFailStatus ? View.GONE : View.VISIBLE);

        final SlideProgressBar slideProgressBar = currentItemView.findViewById(R.id.slideProgressBar);
        slideProgressBar.setVisibility(isShowFailStatus ? View.INVISIBLE : View.VISIBLE);

        // Abandon only opens a confirm dialog; the draft is removed only when the user confirms.
        imageAbandon.setOnClickListener(v -> showAbandonDialog(itemFeedData, currentItemView));

        imageRetry.setOnClickListener(v -> {
            // Retry re-checks the network first; without it the draft is failed again and a toast
            // is shown.
            if (!NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {
                postSendFailed(itemFeedData, currentItemView);
                ToastUtils.show(R.string.http_error_network);
            } else {
                FlowLogger.toolLogger.log("Tool", "点击重试，开始发布");
                // Both flags are cleared first, because updateSendStatus only uploads when fail
                // status is false and startSend skips a draft whose sending flag is set.
                itemFeedData.getDataHandler().setShowFailStatus(false);
                itemFeedData.getDataHandler().setThisFeedSending(false);
                updateSendStatus(itemFeedData, currentItemView);
            }
        });
    }

    /** 丢弃弹框 */
    final void showAbandonDialog(final ItemPrepareSendFeedData itemFeedData, final View currentItemView) {
        // With no live activity no dialog appears and the draft stays as it is.
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Confirming removes the draft with needDeleteFiles false, so the temp cache directory is
        // kept even if no drafts remain; cancelling does nothing.
        new FlowAlertDialog.AlertDialogBuilder(activity)
                        .setCancelable2(false)
                        .setMessageRes(R.string.text_abandon_send_feed_tip)
                        .setNegativeTextRes(R.string.text_cancel)
                        .setPositiveTextRes(R.string.text_confirm)
                        .setPositiveListener((dialog, action) -> removeFeedData(itemFeedData, currentItemView, false))
                        .build().show();
    }

    // 删除这条数据
    private void removeFeedData(ItemPrepareSendFeedData itemFeedData, View itemSendFeedStatusView, boolean needDeleteFiles) {

        //移除view
        removeFeedView(itemFeedData, itemSendFeedStatusView);

        //移除存储的数据
        prepareSendFeedDataProvider.removeItemFeedById(itemFeedData.getDataHandler().getId());

        // 删除发布数据并刷新列表
        removeSendFeedAndRefresh(itemFeedData.getDataHandler());

        // The temp cache directory is deleted only when no drafts remain in the store and the
        // caller asked for it, which only the delayed success removal does.
        if (CollectionUtils.isEmpty(prepareSendFeedDataProvider.getPrepareSendFeedDataList())
                && needDeleteFiles) {
            FileUtils2.deleteRecursively(new File(PathConfig.brandTempCachePath));
        }
    }

    /** 删除当前正在发布的视图 */
    private void removeFeedView(ItemPrepareSendFeedData sendFeedData, View itemSendFeedStatusView) {
        // Looks the row up by the draft tag set in addSendFeedItemView rather than using the
        // passed row; any exception is ignored, leaving the row where it is.
        try {
            View relateView = view.findViewWithTag(sendFeedData);
            view.getLayoutContainer().removeView(relateView);
        } catch (Exception e) {
        }
    }


    /** 加载当前feed的图片 */
    private void loadFeedImage(ItemPrepareSendFeedData itemFeedData, final FlowImageView imageFeedPicture, final ImageView viewImageVideoTag) {

        // Nothing is loaded when the data handler is null or the chosen path is empty.
        ItemPrepareSendFeedData.DataHandler dataHandler = itemFeedData.getDataHandler();
        if (dataHandler != null) {
            String imageResourcePath = dataHandler.getFeedPictureLocalPath();
            FeedVod sendPostFeedVod = itemFeedData.getSendPostFeedVod();
            boolean isVideoFeed = sendPostFeedVod != null && !TextUtils.isEmpty(sendPostFeedVod.getVideoPath());
            viewImageVideoTag.setVisibility(isVideoFeed ? View.VISIBLE : View.GONE);

            if (isVideoFeed) {
                String coverPath = sendPostFeedVod == null ? "" : sendPostFeedVod.getCover();
                String videoPath = sendPostFeedVod == null ? "" : sendPostFeedVod.getVideoPath();
                // Video drafts use the cover if it is set, else the video path itself; an empty
                // cover with path "clip.mp4" loads from "clip.mp4". Picture drafts keep the
                // handler's local picture path.
                imageResourcePath = !TextUtils.isEmpty(coverPath) ? coverPath : videoPath;
            }

            if (!TextUtils.isEmpty(imageResourcePath)) {
                // Glide crops to the center with rounded corners of 3 dp converted to pixels.
                RequestOptions options = new RequestOptions()
                        .transform(new GlideRoundCenterCropTransform(ViewUtils.dpToPxFromApp(3.0f)));
                Glide.with(view.getContext())
                        .load(imageResourcePath)
                        .apply(options)
                        .into(imageFeedPicture);
            }
        }
    }

    /** 更新消息之外,还需要删除本地图片,以及刷新列表 */
    final void showSendSuccess(final ItemPrepareSendFeedData itemFeedData, final View currentItemView) {

        // True when the after-send guide should show and the day cooldown for the comment guide is
        // over; in that case the share request below is skipped.
        boolean isCollectWeixinOpenIds = NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.AFTER_SEND_FEED)
                && NotificationGuideManager.getInstance().isDayCooldownOver(NotificationGuideType.AFTER_SEND_COMMENT);

        TextView textSendSuccess = currentItemView.findViewById(R.id.text_right_send_status);
        final View relateView = currentItemView;
        textSendSuccess.setText(R.string.text_send_success);
        textSendSuccess.setTextColor(ResourceUtils.getColor(R.color.flow_minor_c));
        textSendSuccess.setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.icon_send_success), null, null, null);
        // The row shows success for 1000 ms, then removeFeedData runs with needDeleteFiles true.
        mainHandler.postDelayed(() -> removeFeedData(itemFeedData, relateView, true), 1000);
        // The listener is told at once, before the delayed removal.
        sendStateListener.onVisibilityChanged(true);

        // 发布数据存在时清理本地文件、上报统计并请求分享数据
        ItemPrepareSendFeedData.DataHandler dataHandler = itemFeedData.getDataHandler();
        // File cleanup, stats and the share request all depend on the data handler and its feed id
        // set by startSend.
        if (dataHandler != null) {
            //删除本次发布的本地文件
            deleteLocalFeedFiles(itemFeedData);

            FlowLogger.toolLogger.log("Tool", "发布成功，feed id:" + dataHandler.getFeedId());


            reportSendSuccessStats(itemFeedData, dataHandler);

            // Resolved before the request; a null channel sends the share result into the popup or
            // share panel branch of shareFeedByChannel.
            ShareChanelType shareChanelType = ShareChanelType.get(dataHandler.getShareChanelType());

            // The share response is requested for the new feed id and handed to shareFeedByChannel
            // with this draft and channel.
            if (!isCollectWeixinOpenIds) {
                //请求分享数据
                UserUtils.requestFeedShareByMode(dataHandler.getFeedId(), result -> shareFeedByChannel(itemFeedData, shareChanelType, result), 1);
            }
        }
    }

    private void shareFeedByChannel(ItemPrepareSendFeedData itemFeedData, ShareChanelType shareChanelType, FeedShareResponse.ResponseResult shareResult) {
        if (shareChanelType != null) {
            // Feed type 2 is shared through FeedVideoShare by feed id; any other type needs at
            // least one photo, or the method returns before the 500 ms popup check that follows a
            // channel share.
            if (itemFeedData.getFeedType() == 2) {
                FeedVideoShare.create().realShare(ContextHolder.getActivityFromView(view), shareChanelType, itemFeedData.getDataHandler().getFeedId(), 1);
            } else {
                if (CollectionUtils.isEmpty(itemFeedData.getSendPostPhotos())) {
                    return;
                }
                ShareController.newInstance().dispatchShare(shareChanelType, FeedShareHelper.create(ContextHolder.getActivityFromView(view), buildFeedEntity(itemFeedData), OfflineType.FOLLOW), 1);
            }

            // 延迟检查是否需要显示活动弹框
            mainHandler.postDelayed(() -> showActivityPopup(shareResult), 500);
        } else {
            // 没有分享渠道时先尝试显示活动弹框,否则延迟弹出分享面板
            if (!showActivityPopup(shareResult)) {
                // The share panel is only scheduled, 1200 ms later, when no new popup was shown;
                // showShareDialogAfterSend re-checks its own conditions when it runs.
                mainHandler.postDelayed(() -> showShareDialogAfterSend(itemFeedData), 1200);
            }
        }
    }

    /** 分享成功之后,服务器返回的数据是否有活动要显示 */
    private boolean showActivityPopup(FeedShareResponse.ResponseResult shareResult) {
        // Ends true only when a new popup is shown; no active flag, a popup already showing,
        // missing config or a missing or finishing activity all give false.
        boolean isShowed = false;

        // 弹框已显示时不再重复弹出
        if (shareResult != null && shareResult.hasActive()) {
            // A popup that is already showing is left as it is.
            if (activityPopup == null || !activityPopup.isShowing()) {
                FeedShareResponse.ActivityConfigInfo activityConfigInfo = shareResult.getActivityConfigInfo();
                if (activityConfigInfo == null) {
                    return false;
                }

                if (activityConfigInfo.getWsjConfigInfo() == null) {
                    return false;
                }

                String imgOSSKey = activityConfigInfo.getWsjConfigInfo().getImgOSSKey();
                activityPopup = new SubjectPopupWindow(view.getContext(), "", imgOSSKey);
                Activity activity = ContextHolder.getActivityFromView(view);
                if (activity == null || activity.isFinishing()) {
                    return false;
                }
                activityPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                // Confirm takes the first share entry whose channel equals the config's channel
                // id; if none matches, nothing is reported or shared and the popup stays open.
                activityPopup.setConfirmCallback(v -> {
                    int shareChannelId = activityConfigInfo.getWsjConfigInfo().getShareChannelId();
                    FeedShareResponse.ShareUserBean shareUserBean = null;
                    for (FeedShareResponse.ShareUserBean bean : shareResult.getFeedShareConfigList()) {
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

                isShowed = true;
            }
        }
        return isShowed;
    }

    /** 发布成功统计 */
    private void reportSendSuccessStats(ItemPrepareSendFeedData itemFeedData, ItemPrepareSendFeedData.DataHandler dataHandler) {
        SendFeedStatisticsData sendFeedStatisticsData = dataHandler.getSendFeedStatisticsData();

        // 用户行为统计
        if (sendFeedStatisticsData != null) {
            //来源活动统计
            if (sendFeedStatisticsData.getActionType() == PageUserActionStatisticsData.ActionType.CLICK_TOPIC_INTO_BUTTON_SEND_SUCCESS) {
                JSONObject topicJson = new JSONObject();
                try {
                    topicJson.put("topic", CollectionUtils.getFirst(itemFeedData.getTopics()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FeedStatsHelper.reportActionWithExtra(sendFeedStatisticsData.getActionType(), topicJson.toString());
            } else {
                FeedStatsHelper.reportClick(sendFeedStatisticsData.getActionType());
            }
        }

        // 聊天界面启动发布流程参数跟踪
        String schemaFrom = dataHandler.getSchemaFrom();
        // Only drafts with a non-empty schemaFrom produce this extra page-action report, with
        // schemaFrom serialized into its extra JSON.
        if (!TextUtils.isEmpty(schemaFrom)) {
            PageUserActionStatisticsData pageUserActionStatisticsData = new PageUserActionStatisticsData();
            pageUserActionStatisticsData.setType(PageUserActionStatisticsData.ActionType.CLICK_CHAT_LAUNCH_SEND_FEED.getActionValue());
            pageUserActionStatisticsData.setPageId(PageUserActionStatisticsData.PageType.PAGE_OTHER.getPageValue());
            SFStatisticsExtra sfStatisticsExtra = new SFStatisticsExtra(schemaFrom);
            pageUserActionStatisticsData.setExtra(JsonUtils.getPlainGson().toJson(sfStatisticsExtra));

            FeedStatsHelper.reportPageActionData(pageUserActionStatisticsData);
        }

        // 添加UBC主流程上报功能埋点
        int feedType = itemFeedData.getFeedType();
        String feedId = itemFeedData.getDataHandler().getFeedId();
        // A null goods list counts as 0 goods.
        int goodsCount = itemFeedData.getGoodsList() == null ? 0 : itemFeedData.getGoodsList().size();
        // Published on every successful send, whether or not the statistics data above was
        // present.
        FlowUBCPublisher.publishSuccess(UserUtils.getCurrentUserIdText(), feedId, feedType, goodsCount);
    }

    /** 删除本地Feed对应的文件(视频,图片) */
    private void deleteLocalFeedFiles(ItemPrepareSendFeedData itemFeedData) {
        ItemPrepareSendFeedData.DataHandler dataHandler = itemFeedData.getDataHandler();
        FeedVod localFeedVod = dataHandler.getLocalFeedVod();
        // With a local FeedVod the original video and cover files are deleted; otherwise the temp
        // PNG, so a temp name "abc" deletes brandTempCachePath + "abc.png". The video cache
        // cleanup is started asynchronously in both cases.
        if (localFeedVod != null) {
            //删除的是原始的本地文件
            FeedToolUtils.deleteFile(localFeedVod.getVideoPath());
            FeedToolUtils.deleteFile(localFeedVod.getCover());
        } else {
            FeedToolUtils.deleteFile(PathConfig.brandTempCachePath + dataHandler.getTempFileName() + ".png");
        }
        FeedToolUtils.deleteVideoCacheAsync();
    }

    /**
     * 发布成功后,若已没有待发布数据且停留在关注页,则弹出分享面板
     */
    final void showShareDialogAfterSend(final ItemPrepareSendFeedData itemFeedData) {
        Activity currentActivity = ContextHolder.getActivityFromView(view);
        LinkedList<ItemPrepareSendFeedData> list = prepareSendFeedDataProvider.getPrepareSendFeedDataList();
        // The panel appears only when all four hold at run time: a live activity, no drafts left
        // in the store, the follow tab current and resumed, and sharing available.
        if (currentActivity != null
                && CollectionUtils.nullToEmpty(list).size() == 0
                && isFollowFeedTabActive(currentActivity)
                && ShareAvailability.isShareAvailable(currentActivity)) {

            ItemFeedDataEntity feedDataEntity = buildFeedEntity(itemFeedData);
            FeedShareHelper.Builder builder = FeedShareHelper.createBuilder(currentActivity, feedDataEntity);

            // Feed type 2 shows the extended video share panel with a watermark built from brand
            // details; other types show the full share dialog. Both use a 198 dp height.
            if (itemFeedData.getFeedType() == 2) {
                FeedVideoShare.ShareParams params = FeedVideoShare.ShareParams.newBuilder()
                                                                              .setActivity(currentActivity)
                                                                              .setFeedData(feedDataEntity)
                                                                              .setFeedId(feedDataEntity.getFeedId())
                                                                              .setUserId(feedDataEntity.getUserId())
                                                                              .setWaterMark(new FeedVideoShare.WaterMarkVideoBean(feedDataEntity.getBrandDetails()))
                                                                              .setFeedData(feedDataEntity)
                                                                              .build();

                FeedVideoShare.create().showExtend(currentActivity, params, ViewUtils.dpToPxFromApp(198.0f), 2, true);
            } else {
                ShareController.newInstance().showShareDialogFull(null, builder.build(), ViewUtils.dpToPxFromApp(198.0f),
                        null, 2, true);
            }
        }
    }

    private boolean isFollowFeedTabActive(Activity currentActivity) {
        if (!(currentActivity instanceof MainTabActivity)) {
            return false;
        }

        // Any activity that is not a MainTabActivity gives false.
        return ((MainTabActivity) currentActivity).getCurrentFragment() instanceof FollowFeedFragment && ((MainTabActivity) currentActivity).isResumed();
    }

    /** 没有待发布数据时移除发布状态项并刷新列表 */
    private void removeSendFeedAndRefresh(ItemPrepareSendFeedData.DataHandler dataHandler) {

        //如果已经没有正在发布的数据,则移除发布状态项
        if (CollectionUtils.isEmpty(prepareSendFeedDataProvider.getPrepareSendFeedDataList())) {
            // When the store is empty, the first status model found in the adapter data is
            // removed, the list refreshed and the channel check run once before returning; if no
            // status model is found, the channel check does not run.
            List<FeedDataModel> list = feedDetailListAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof ItemSendFeedStatusModel) {
                    feedDetailListAdapter.removeItem(i);
                    notifyAdapterChanged();

                    onShareChannelInvalid(dataHandler);
                    return;
                }
            }
        } else {
            // While drafts are still pending the status item stays and only the channel check
            // runs.
            onShareChannelInvalid(dataHandler);
        }
    }

    private void onShareChannelInvalid(ItemPrepareSendFeedData.DataHandler dataHandler) {
        ShareChanelType shareChanelType = ShareChanelType.get(dataHandler.getShareChanelType());
        // A draft whose channel resolves to null triggers onDismissed; a draft with a channel
        // leaves the listener untouched.
        if (shareChanelType == null) {
            sendStateListener.onDismissed();
        }
    }

    /** 刷新Adapter */
    private void notifyAdapterChanged() {
        // No notification when the adapter is null or its data is empty.
        if (feedDetailListAdapter != null && !CollectionUtils.isEmpty(feedDetailListAdapter.getData())) {
            feedDetailListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The parameter named view is the row, shadowing the presenter's view field inside this
     * method.
     */
    final void postSendFailed(final ItemPrepareSendFeedData itemFeedData, final View view) {

        // Everything runs on the main handler so any callback thread can call this: the sending
        // flag is cleared, fail status set, row visibility re-applied, the fail status persisted
        // by id and the publish log uploaded for that id.
        mainHandler.post(() -> {
            itemFeedData.getDataHandler().setThisFeedSending(false);
            itemFeedData.getDataHandler().setShowFailStatus(true);
            bindFailButtons(itemFeedData, view);
            ItemPrepareSendFeedData.DataHandler dataHandler = itemFeedData.getDataHandler();
            FlowApplication.getSharedPreferenceProvider().getPrepareSendFeedDataProvider()
                    .updateItemPrepareFeedDataFailStatusById(dataHandler.getId());
            LogUploadUtils.uploadPublishFlowLog(dataHandler.getId());
        });
    }

    final void startSend(final ItemPrepareSendFeedData itemFeedData, final View currentItemView) {
        // A draft without a data handler fails at once.
        ItemPrepareSendFeedData.DataHandler dataHandler = itemFeedData.getDataHandler();

        // 图片和视频公共判断逻辑
        if (dataHandler == null) {
            postSendFailed(itemFeedData, currentItemView);
            return;
        }

        // 已禁止发送或本条正在发送时不再发送
        if (sendBlocked || dataHandler.isThisFeedSending()) {
            // A blocked send returns silently, leaving the row in its sending state; a repeat
            // while this draft is already sending is logged with its feed type.
            if (dataHandler.isThisFeedSending()) {
                FlowLogger.toolLogger.log("Tool", "发布%s触发多次发送", itemFeedData.getFeedType() == 1 ? "图片" : "视频");
            }
            return;
        }

        final SlideProgressBar slideProgressBar = currentItemView.findViewById(R.id.slideProgressBar);
        // On success the bar is set to 100 and stopped, the returned feed id is stored on the
        // handler for the stats and sharing that follow, and showSendSuccess is posted to the main
        // thread; on failure the draft is marked failed.
        FeedToolUtils.sendFeed(itemFeedData,
                response -> {
                    updateBarProgress(100.0f, slideProgressBar);
                    slideProgressBar.setStop(true);
                    itemFeedData.getDataHandler().setFeedId(response.getData().getFeedInfo().getId());
                    mainHandler.post(() -> showSendSuccess(itemFeedData, currentItemView));
                },
                result -> postSendFailed(itemFeedData, currentItemView));
    }

    // 根据发布数据构造分享用的 feed 实体
    private ItemFeedDataEntity buildFeedEntity(ItemPrepareSendFeedData itemFeedData) {
        // Builds a small entity for sharing: current user id and nickname, the new feed id, and
        // one photo entry per draft photo carrying its brands, size and photo value.
        UserInfoDataProvider userInfoDataProvider = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider();

        ItemFeedDataEntity entity = new ItemFeedDataEntity();
        entity.setUserId(userInfoDataProvider.getCurrentUserId());
        entity.setFeedId(itemFeedData.getDataHandler().getFeedId());

        List<ItemFeedDataEntity.ItemFeedPhoto> photoArrayList = new ArrayList<>();

        for (ItemPrepareSendFeedData.ItemSendPostPhoto sendPostPhoto : itemFeedData.getSendPostPhotos()) {
            ItemFeedDataEntity.ItemFeedPhoto feedPhotoBean = new ItemFeedDataEntity.ItemFeedPhoto();
            feedPhotoBean.setFeedBrands(sendPostPhoto.getBrands());
            feedPhotoBean.setHeight(sendPostPhoto.getHeight());
            feedPhotoBean.setWidth(sendPostPhoto.getWidth());
            feedPhotoBean.setPhoto(sendPostPhoto.getPhoto());
            photoArrayList.add(feedPhotoBean);
        }
        entity.setFeedPhotos(photoArrayList);
        entity.setNickName(userInfoDataProvider.getUserInfoData().getNickName());
        return entity;
    }
}
