/*
 * Static helpers for feed actions. Network calls for sharing, collecting, liking, validity checks
 * and statistics are each enqueued with a RepeatLoginResponseListener, which casts the response
 * and reports to a caller callback. Other helpers update local caches for likes and comments,
 * download files and save images to the gallery, render watermark or brand-tag layouts onto
 * bitmaps, prefetch video and work out feed tile heights. Network helpers return at once, and
 * results arrive only through the callbacks; several paths call back with null or false on
 * failure. The class keeps no state of its own.
 */
package com.lorrofen.flow.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.ImageUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.event.LikeFailEvent;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.response.BibiFeedShareResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.NewCommonSimpleResponse;
import com.lorrofen.flow.data.model.common.SimpleStringResponse;
import com.lorrofen.flow.data.model.common.VideoNode;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.request.CollectionFeedRequest;
import com.lorrofen.flow.data.model.main.request.FeedStatisticsRequest;
import com.lorrofen.flow.data.model.main.request.LikeFeedRequest;
import com.lorrofen.flow.data.model.main.response.CollectResponse;
import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;
import com.lorrofen.flow.data.model.share.UploadFeedShareRequest;
import com.lorrofen.flow.data.model.share.UploadFeedShareResponse;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.room.cache.FeedCache;
import com.lorrofen.flow.data.room.recommend.RecommendCacheManager;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;
import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.tool.download.CacheDownloadListener;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.lorrofen.flow.video.helper.FeedVideoRepository;
import com.lorrofen.flow.widget.brand.DragTagContainerView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.daltanex.videoplayer.video.dumedia.FlowDuPlayerManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

public class UserUtils {

    /**
     * Non-bibi share config, the same as requestFeedShareByType(false, ...), which asks for mode
     * 0.
     */
    public static void requestFeedShare(String feedId, Action1<FeedShareResponse.ResponseResult> callback) {
        requestFeedShareByType(false, feedId, callback);
    }

    /**
     * Routes bibi feeds to the school bibi service and every other feed to the feed service with
     * mode 0; both report through the same callback type.
     */
    public static void requestFeedShareByType(boolean isBibi, String feedId, Action1<FeedShareResponse.ResponseResult> callback) {
        if (isBibi) {
            requestBibiFeedShare(feedId, callback);
        } else {
            requestFeedShareByMode(feedId, callback, 0);
        }
    }

    private static void requestBibiFeedShare(String feedId, Action1<FeedShareResponse.ResponseResult> callback) {
        FlowApplication.getHttpManager().getSchoolBibiService().getItemBibiFeedShareData(feedId).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object data) {
                handleBibiShareResponse((BibiFeedShareResponse) data);
            }

            public void handleBibiShareResponse(BibiFeedShareResponse model) {
                // If callback, the response or its data is null, the callback is never invoked, so
                // a caller waiting on it gets no answer; a present but empty share config list
                // yields null instead.
                if (callback != null && model != null && model.getData() != null) {
                    List<FeedShareResponse.ShareUserBean> feedShareConfigList = model.getData().getShareConfigs();
                    if (CollectionUtils.isEmpty(feedShareConfigList)) {
                        callback.call(null);
                    } else {
                        // The bibi response carries only the config list, so it is wrapped in a
                        // fresh ResponseResult to match the feed service's result type.
                        FeedShareResponse.ResponseResult result = new FeedShareResponse.ResponseResult();
                        result.setFeedShareConfigList(feedShareConfigList);
                        callback.call(result);
                    }
                }
            }

            @Override
            public void failure(int failTime) {
                // Failure runs the listener's default handling first, then reports null.
                super.failure(failTime);
                if (callback != null) {
                    callback.call(null);
                }
            }
        });
    }

    /**
     * mode is sent to feedShare unchanged; requestFeedShareByType always passes 0.
     */
    public static void requestFeedShareByMode(String feedId, Action1<FeedShareResponse.ResponseResult> callback, int mode) {
        FlowApplication.getHttpManager().getFeedService().feedShare(feedId, mode)
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object model) {
                        handleShareResponse((FeedShareResponse) model);
                    }

                    @Override
                    public void failure(int failTime) {
                        super.failure(failTime);
                        if (callback != null) {
                            callback.call(null);
                        }
                    }

                    public void handleShareResponse(FeedShareResponse response) {
                        if (callback != null) {
                            // A response that is null, not ok or without data is reported as null,
                            // so callers see one signal for every kind of failure.
                            if (response != null && response.isOk() && response.getData() != null) {
                                callback.call(response.getData());
                            } else {
                                callback.call(null);
                            }
                        }
                    }
                });
    }

    /**
     * Collect without a place and without the CollectResponse callback.
     */
    public static void collectFeed(int collectType, String feedId, List<String> collectIds, Action1<Boolean> callback) {
        collectFeedWithCallback(collectType, feedId, collectIds, null, null, callback);
    }

    /**
     * Builds a CollectionFeedRequest from the arguments and posts it. callback gets true and
     * collectCallback gets the full response only when the response is ok; a non-ok response calls
     * neither, and a network failure calls only callback, with false.
     */
    public static void collectFeedWithCallback(int collectType, String feedId, List<String> collectIds, LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean placeInfo, Callback2<CollectResponse> collectCallback,  Action1<Boolean> callback) {
        FlowApplication.getHttpManager().getFeedService().collect(new CommonPostBody(new CollectionFeedRequest(collectType, feedId, collectIds, placeInfo)))
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object model) {
                        handleCollectResponse((CollectResponse) model);
                    }

                    public void handleCollectResponse(CollectResponse response) {
                        if (response.isOk() && callback != null) {
                            callback.call(true);
                        }
                        if (response.isOk() && collectCallback != null) {
                            collectCallback.call(response);
                        }
                    }

                    @Override
                    public void failure(int failTime) {
                        super.failure(failTime);
                        //收藏至收藏夹不提示失败
                        if (callback != null) {
                            callback.call(false);
                        }
                    }
                });
    }

    /**
     * Posts the same request shape as collecting, but to the unCollect endpoint. On an ok response
     * the cancel toast is shown and true reported, but only when callback is non-null; a non-ok
     * response does nothing, and a failure reports false.
     */
    public static void unCollectFeed(int collectType, String feedId, List<String> collectIds, LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean placeInfo, Action1<Boolean> callback) {
        FlowApplication.getHttpManager().getFeedService().unCollect(new CommonPostBody(new CollectionFeedRequest(collectType, feedId, collectIds, placeInfo)))
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object model) {
                        handleUnCollectResponse((SimpleStringResponse) model);
                    }

                    public void handleUnCollectResponse(SimpleStringResponse response) {
                        if (response.isOk() && callback != null) {
                            ToastUtils.showMessage(ResourceUtils.getString(R.string.text_collect_cancel));
                            callback.call(true);
                        }
                    }

                    @Override
                    public void failure(int failTime) {
                        super.failure(failTime);
                        if (callback != null) {
                            callback.call(false);
                        }
                    }
                });
    }

    /**
     * Uncollect with no place info.
     */
    public static void cancelCollectFeed(int collectType, String feedId, List<String> collectIds, Action1<Boolean> callback) {
        unCollectFeed(collectType, feedId, collectIds, null, callback);
    }

    /**
     * Sends feedId as the single collect id, with a null feed id and the favorites category id,
     * through cancelCollectFeed and so through the unCollect request; userId is not used.
     */
    public static void collectToFavorites(String feedId, String userId, Action1<Boolean> callback) {
        List<String> singletonList = CollectionUtils.singletonList(feedId);
        cancelCollectFeed(CollectCategoryType.COLLECT_FAVORITES.getId(), null, singletonList, callback);
    }

    /**
     * Copies data as plain text with no label; returns false at once for null or empty text.
     */
    public static boolean copyToClipboard(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }

        // Stays false if the clipboard service is unavailable.
        boolean success = false;
        ClipboardManager cmb = (ClipboardManager) ContextHolder.getContext().
                getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            ClipData cd;
            cd = ClipData.newPlainText(null, data);
            cmb.setPrimaryClip(cd);
            // Success is judged by whether the clipboard holds a clip after it is set.
            success = cmb.hasPrimaryClip();
        }
        return success;
    }

    /**
     * Reads the current user id from the user info preferences on each call.
     */
    public static long getCurrentUserId2() {
        return FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
    }

    /**
     * Decimal text of the same id, so 10023 becomes "10023".
     */
    public static String getCurrentUserIdText() {
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        try {
            return String.valueOf(currentUserId);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * isMale decides; any gender value it rejects shows the female string. userInfoEntity must be
     * non-null.
     */
    public static String getGenderText(UserInfoDataEntity userInfoEntity) {
        return ResourceUtils.getString(userInfoEntity.isMale(userInfoEntity.getGender()) ? R.string.text_male : R.string.text_female);
    }

    /**
     * 发送 feed 统计数据
     * @param requestBuilder 一次请求的统计builder
     */
    public static void postFeedStatistics2(FeedStatisticsRequest.Request.Builder requestBuilder) {
        // The builder is built once and sent as a one-element list, so each call posts a single
        // statistics record.
        FeedStatisticsRequest.Request request = requestBuilder.build();

        List<FeedStatisticsRequest.Request> requestList = Collections.singletonList(request);
        FeedStatisticsRequest feedStatisticsRequest = new FeedStatisticsRequest(requestList);
        FlowApplication.getHttpManager().getFeedService().postFeedStatistics(new CommonPostBody(feedStatisticsRequest))
                .enqueue(new RepeatLoginResponseListener(false) {
                    @Override
                    public void success(Object model) {
                        handleFeedStatisticsResponse((CommonResponse) model);
                    }

                    // The response is ignored; a statistics post has no effect on the caller.
                    public void handleFeedStatisticsResponse(CommonResponse response) {

                    }
                });
    }

    /**
     * Loads the feed from feedCache asynchronously; FeedLikeRoomUpdater then applies the new
     * latest likers and like delta and writes the feed back to the same cache.
     */
    public static void updateLikeCache(String feedId, List<ItemFeedDataEntity.LikesLatest3> latest3Likes, int likeDelta, FeedCache feedCache) {
        feedCache.getFeed(feedId, FeedLikeRoomUpdater.create(latest3Likes, likeDelta, feedCache));
    }
    /**
     * Same like update, made against UserProfileCache through fetchFeed and FeedLikeCacheUpdater.
     */
    public static void saveLikeState(String feedId, List<ItemFeedDataEntity.LikesLatest3> latest3Likes, int likeDelta) {
        UserProfileCache.getInstance()
                .fetchFeed(feedId, FeedLikeCacheUpdater.create(latest3Likes, likeDelta));
    }
    /**
     * Goes through fetchCollection with CollectionLikeCacheUpdater, not the fetchFeed path used by
     * saveLikeState.
     */
    public static void saveUnlikeState(String feedId, List<ItemFeedDataEntity.LikesLatest3> latest3Likes, int likeDelta) {
        UserProfileCache.getInstance()
                .fetchCollection(feedId, CollectionLikeCacheUpdater.create( latest3Likes, likeDelta));
    }

    /**
     * Downloads url to localSavePath and reports progress, success with the saved path, or failure
     * through callback.
     */
    public static void downloadFile(String url, String localSavePath, LoadCallback callback) {
        DownloadTask downloadTask = FlowApplication.getDownloadManager().createTask(url, localSavePath);
        downloadTask.setListener2(new CacheDownloadListener() {
            @Override
            public void completed(BaseDownloadTask task) {
                // The task is released before the file check, whether or not the file is then
                // found.
                downloadTask.release();
                String path = task.getPath();
                // A completed download whose file is not on disk is reported as a failure, so
                // success always carries a path that existed at the check.
                if (!FileUtils2.fileExists(path)) {
                    callback.fail();
                    return;
                }
                callback.success(path);
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Byte counts are forwarded exactly as the downloader reports them.
                callback.progress(soFarBytes, totalBytes);
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                // Default error handling runs before the caller is told of the failure.
                super.error(task, e);
                callback.fail();
            }
        });
        downloadTask.start();
    }

    /**
     * Writes the comment to two stores: into the feed in feedCache through CommentItemUpdater,
     * asynchronously, and into the recommend cache straight away.
     */
    public static void saveCommentLocally(String feedId, ItemCommentEntity insertEntity, FeedCache feedCache) {
        feedCache.getFeed(feedId, CommentItemUpdater.create(insertEntity, feedCache));
        RecommendCacheManager.getInstance().addComment(feedId, insertEntity);
    }

    /**
     * The bound is inclusive: 300000 counts as long and 299999 does not.
     */
    public static boolean isLongDuration(long duration) {
        FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
        // 300000 ms, 即 5 分钟
        return duration >= 300000L;
    }

    /**
     * False when the feed has no vod; otherwise the vod's own isLongVideo flag decides, not
     * isLongDuration.
     */
    public static boolean isLongVideoFeed(ItemFeedDataEntity itemFeedDataEntity) {
        return itemFeedDataEntity.getFeedVod() != null && itemFeedDataEntity.getFeedVod().isLongVideo();
    }

    /**
     * Reports each pending exposure as a watch-complete action, sending a clone rather than the
     * tracked object; the tracker's pending list is left as it is.
     */
    public static void reportExposureStatistics(FeedExposureTracker exposureTracker) {
        LinkedList<FeedExposureStatisticsData> exposures = exposureTracker.getPendingExposures();
        if (CollectionUtils.isEmpty(exposures)) {
            return;
        }
        for (FeedExposureStatisticsData exposure : exposures) {
            FeedExposureStatisticsData clone = exposure.clone(exposure);
            StatisticsReporter.reportVideoFeedAction(
                    FeedExposureStatisticsData.VideoActions.WATCH_COMPLETE, clone);
        }
    }

    public static void bindDetailAdapter(int position, FeedDetailListAdapter adapter) {
    }

    /**
     * Null-checked entry to prefetchFeedVideoPath; true only when a path was handed to the
     * player's prefetch.
     */
    public static boolean prefetchFeedVideo(ItemFeedDataEntity feedData) {
        if (feedData == null) {
            return false;
        }
        return prefetchFeedVideoPath(feedData);
    }

    public static boolean prefetchFeedVideoPath(ItemFeedDataEntity feedData) {
        if (feedData == null) {
            return false;
        }
        String path;
        // Feed type 10 takes its URL from getInteractVideoUrl; every other type uses
        // getFeedVideoPath.
        if (feedData.getFeedType() == 10) {
            path = FeedVideoRepository.getInteractVideoUrl(feedData);
        } else {
            path = FeedVideoRepository.getFeedVideoPath(feedData);
        }

        // With no path nothing is prefetched and false is returned.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        FlowDuPlayerManager.prefetch(path);
        return true;
    }

    /**
     * Prefetches every node with a non-empty video path and skips null nodes and empty paths. The
     * result is true for any non-empty list, even if all entries were skipped.
     */
    public static boolean prefetchVideoNodes(List<VideoNode> nodes) {
        if (nodes == null || nodes.size() <= 0) {
            return false;
        }
        for (VideoNode node : nodes) {
            if (node == null) {
                continue;
            }
            String videoPath = node.getVideoPath();
            if (TextUtils.isEmpty(videoPath)) {
                continue;
            }
            FlowDuPlayerManager.prefetch(videoPath);
        }
        return true;
    }

    /**
     * Saves an image to the gallery. Local files are first rendered with the flow ID watermark by
     * createWatermarkedImage and that copy is saved; other paths are saved as given.
     */
    public static void removeWatermarkFile(String relativePath, String fileId, boolean isLocal) {
        String inputFile = relativePath;
        if (isLocal) {
            inputFile = createWatermarkedImage(relativePath, fileId);
        }
        // An empty path, as createWatermarkedImage returns for a non-image or an exception, stops
        // here.
        if(TextUtils.isEmpty(inputFile)) {
            return;
        }
        File file = new File(inputFile);
        if (file.exists()) {
            FileUtils2.insertImageToGallery(file);
        }
    }

    /**
     * Renders the item_brand_logo layout, with the brand row hidden and the flow ID text set, at
     * the exact size of the image. It draws the layout into an ARGB bitmap, overlays it centered
     * on the image and saves the result as a PNG in the share path, named after the source file
     * without its extension. Returns the saved path, or an empty string for a non-image or any
     * exception.
     */
    public static String createWatermarkedImage(final String bitmapPath, String feedId) {
        if(!ImageUtils.isImageFile(bitmapPath)) {
            return "";
        }
        try {
            View addBrandLayout = ViewUtils.inflateLayoutFromApp(R.layout.item_brand_logo);
            LinearLayout brand = (LinearLayout) addBrandLayout.findViewById(R.id.ll_brand);
            brand.setVisibility(View.GONE);
            TextView flowId = (TextView) addBrandLayout.findViewById(R.id.text_flow_id);
            flowId.setText(String.format("flow ID:%s", feedId));

            Bitmap originalImage = BitmapFactory.decodeFile(bitmapPath);
            // The image is passed its own width and height, and the overlay layout below is sized
            // from the result.
            Bitmap cropImageBitmap = BitmapSaveUtils.scaleBitmap(originalImage, originalImage.getWidth(), originalImage.getHeight());

            int cropImageWidth = cropImageBitmap.getWidth();
            int cropImageHeight = cropImageBitmap.getHeight();
            // Measuring with EXACTLY at the bitmap size and then laying out at 0,0 must come
            // before draw, because a view never measured and laid out has zero size and draws
            // nothing. For a 1080x1920 photo the layout is forced to 1080x1920.
            addBrandLayout.measure(View.MeasureSpec.makeMeasureSpec(cropImageWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cropImageHeight, View.MeasureSpec.EXACTLY));
            addBrandLayout.layout(0, 0, cropImageWidth, cropImageHeight);
            Bitmap logoBitmap = Bitmap.createBitmap(cropImageWidth, cropImageHeight, Bitmap.Config.ARGB_8888);
            addBrandLayout.draw(new Canvas(logoBitmap));
            Bitmap mergeBitmap = BitmapSaveUtils.overlayCentered(cropImageBitmap, logoBitmap);
            return BitmapSaveUtils.saveBitmapPng(mergeBitmap, FileUtils2.getFileNameWithoutExtension(bitmapPath), PathConfig.sharePath);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Asks the server whether feedId is still valid and passes the data's ret flag to callback. A
     * failure reports false without the listener's default failure handling.
     */
    public static void checkFeedValid(String feedId, Callback2<Boolean> callback) {
        FlowApplication.getHttpManager().getFeedService().checkCurrentFeedValid(feedId).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object model) {
                handleCheckResponse((NewCommonSimpleResponse) model);
            }

            public void handleCheckResponse(NewCommonSimpleResponse response) {
                callback.call(response.getData().isRet());
            }

            @Override
            public void failure(int failTime) {
                callback.call(false);
            }
        });
    }

    /**
     * 生成水印图片
     * 思路: 把带有水印的layout变成图片, 缓存到本地
     * @param flowId flowId
     * @param width  带水印图片的宽度
     * @param height 带水印图片的高度
     */
    public static String createLocalFileWatermark(String flowId, int width, int height) {
        View imageWithLogoView = ViewUtils.inflateLayoutFromApp(R.layout.layout_local_file_with_logo);
        TextView flowIdTextView = (TextView) imageWithLogoView.findViewById(R.id.text_flow_id);
        flowIdTextView.setText(String.format("flow ID:%s", flowId));
        imageWithLogoView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        imageWithLogoView.layout(0, 0, imageWithLogoView.getMeasuredWidth(),
                imageWithLogoView.getMeasuredHeight());

        // The bitmap takes the view's size after layout, which equals width by height because both
        // specs are EXACTLY; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(imageWithLogoView.getWidth(),
                imageWithLogoView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        imageWithLogoView.draw(canvas);
        // The file name depends only on flowId, so the same id always maps to the same name in the
        // share path.
        return BitmapSaveUtils.saveBitmapPng(bitmap,
                "flow_watermark_" + flowId,
                PathConfig.sharePath);
    }

    /**
     * Renders the brand tags onto the image with createBrandTagImage and inserts the result into
     * the gallery when the saved file exists; a null path is skipped.
     */
    public static void removeBrandTagImage(final String path, List<ItemFeedDataEntity.BrandTag> tags, String feedId,
                                           boolean isVideo) {
        String brandPath = createBrandTagImage(path, tags, feedId, isVideo);
        if (brandPath != null) {
            File file = new File(brandPath);
            if (file.exists()) {
                FileUtils2.insertImageToGallery(file);
            }
        }
    }

    /**
     * Like createWatermarkedImage, but it also lays out the brand tags: videos show the flow ID
     * text, and images hide the logo instead. Nothing is caught here, so decoding or drawing
     * errors reach the caller. The output PNG is named by a hash of the source path.
     */
    public static String createBrandTagImage(final String bitmapPath, List<ItemFeedDataEntity.BrandTag> tags, String feedId, boolean isVideo) {
        View addBrandLayout = ViewUtils.inflateLayoutFromApp(R.layout.item_brand_logo);
        if (isVideo) {
            TextView flowId = (TextView) addBrandLayout.findViewById(R.id.text_flow_id);
            flowId.setText(String.format("flow ID:%s", feedId));
        } else {
            ImageView logo = (ImageView) addBrandLayout.findViewById(R.id.watermark_logo);
            logo.setVisibility(View.GONE);
        }

        Bitmap originalImage = BitmapFactory.decodeFile(bitmapPath);
        Bitmap cropImageBitmap = BitmapSaveUtils.scaleBitmap(originalImage, originalImage.getWidth(), originalImage.getHeight());

        int cropImageWidth = cropImageBitmap.getWidth();
        int cropImageHeight = cropImageBitmap.getHeight();
        DragTagContainerView containerView = addBrandLayout.findViewById(R.id.container_feed_brand_tag);
        // Tags are placed before the outer layout is measured and drawn, so they appear in the
        // rendered bitmap at the image's size.
        layoutBrandTags(containerView, cropImageWidth, cropImageHeight, tags);
        addBrandLayout.measure(View.MeasureSpec.makeMeasureSpec(cropImageWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(cropImageHeight, View.MeasureSpec.EXACTLY));
        addBrandLayout.layout(0, 0, cropImageWidth, cropImageHeight);
        Bitmap logoBitmap = Bitmap.createBitmap(cropImageWidth, cropImageHeight, Bitmap.Config.ARGB_8888);
        addBrandLayout.draw(new Canvas(logoBitmap));
        Bitmap mergeBitmap = BitmapSaveUtils.overlayCentered(cropImageBitmap, logoBitmap);
        return BitmapSaveUtils.saveBitmapPng(mergeBitmap, HashUtils.hash(bitmapPath), PathConfig.sharePath);
    }

    /**
     * Empty tags leave the container untouched. Otherwise the models are set, the area is sized to
     * the image, and the tags are positioned and then locked, in that order.
     */
    private static void layoutBrandTags(DragTagContainerView containerView, int cropImageWidth, int cropImageHeight, List<ItemFeedDataEntity.BrandTag> tags) {
        if (ObjectUtils.isEmpty2(tags)) {
            return;
        }
        containerView.setTagModels(tags);
        containerView.setCustomSize(cropImageWidth, cropImageHeight);
        containerView.layoutTags(false, false, null);
        containerView.lockTags();
    }

    /**
     * 计算 feed 展示高度
     *
     * @param itemData itemData
     * @return feed 展示高度
     */
    public static int calcFeedItemHeight(ItemFeedDataEntity itemData) {
        //item 显示的宽度
        final int itemWidth = (ViewUtils.getAppScreenWidth()
                        - ViewUtils.dpToPxFromApp(9.0F)
                        - ViewUtils.dpToPxFromApp(32.0F)) / 2;
        // The width is for two columns: screen width less 9dp and 32dp of spacing, halved with
        // integer division. With 1080 px and those insets at 27 and 96 px, itemWidth is
        // (1080-27-96)/2 = 478.
        return calcScaledHeight(itemWidth, itemData);
    }

    /**
     * Height per unit of width; the caller multiplies a display width by it. A photo 1080 wide and
     * 1440 high gives 1.333.
     */
    private static double aspectRatio(double width, double height) {
        return (height / width);
    }

    /**
     * 计算按照比例缩放后的高度
     *
     * @param itemWidth item 显示的宽度
     * @param itemData  itemData
     * @return 缩放后的高度
     */
    private static int calcScaledHeight(final int itemWidth, ItemFeedDataEntity itemData) {
        //图片缩放后显示的高度
        int scaledHeight = itemWidth;
        // Photo feeds take their size from the photo chosen by getDisplayPhoto, and every other
        // type from its vod when present. Continuing the example, a 1080x1440 photo in a 478 px
        // column gives (int)(478 * 1.333) = 637.
        if (FeedListType.getTypeByValue(itemData.getFeedType()) == FeedListType.FEED_PHOTO_TYPE) {
            ItemFeedDataEntity.ItemFeedPhoto photo = getDisplayPhoto(itemData);
            if (photo != null) {
                scaledHeight = (int) (itemWidth * aspectRatio(photo.getWidth(), photo.getHeight()));
            }
        } else {
            if (itemData.getFeedVod() != null) {
                ItemFeedDataEntity.FeedVod feedVod = itemData.getFeedVod();
                scaledHeight = (int) (itemWidth * aspectRatio(feedVod.getWidth(), feedVod.getHeight()));
            }
        }

        // A result of zero or less, such as from a zero height, falls back to a square tile of
        // itemWidth; so does a feed with no usable size.
        return scaledHeight > 0 ? scaledHeight : itemWidth;
    }

    /**
     * Picks the photo at the display index when it exists and has positive width and height;
     * otherwise builds one from the first width-and-height entry, again only if both are positive.
     * Returns null when neither source qualifies. With three photos, index 2 is used and index 3
     * falls through to the list.
     */
    private static ItemFeedDataEntity.ItemFeedPhoto getDisplayPhoto(ItemFeedDataEntity itemData) {
        //实际需要显示的 photo
        ItemFeedDataEntity.ItemFeedPhoto displayPhoto = null;
        if (ObjectUtils.isNotEmpty(itemData.getFeedPhotos())
                && itemData.getFeedPhotoDisIndex() <= itemData.getFeedPhotos().size() - 1) {
            displayPhoto = itemData.getFeedPhotos().get(itemData.getFeedPhotoDisIndex());
            if (displayPhoto.getWidth() <= 0 || displayPhoto.getHeight() <= 0) {
                displayPhoto = null;
            }
        }
        //当 displayPhoto 为空时, 使用 feedWidthAndHeightList 中的第一个
        if (displayPhoto == null && ObjectUtils.isNotEmpty(itemData.getFeedWidthAndHeightInfoList())) {
            ItemFeedDataEntity.FeedWidthAndHeightInfo widthAndHeightInfo = CollectionUtils.getFirst(itemData.getFeedWidthAndHeightInfoList());
            displayPhoto = new ItemFeedDataEntity.ItemFeedPhoto();
            displayPhoto.setWidth(widthAndHeightInfo.getWidth());
            displayPhoto.setHeight(widthAndHeightInfo.getHeight());
            if (displayPhoto.getWidth() <= 0 || displayPhoto.getHeight() <= 0) {
                displayPhoto = null;
            }
        }
        return displayPhoto;
    }

    /**
     * Posts a like for the current user, and success forwards the response data, which may be
     * null. Failure posts a LikeFailEvent for this feed on the default EventBus before calling
     * back with null.
     */
    public static void likeFeed(ItemFeedDataEntity entity, Callback2<FeedLikeResponse.FeedLikeData> callback) {
        // The third request argument is sent as an empty string.
        LikeFeedRequest likeFeedRequest = new LikeFeedRequest(getCurrentUserId2(), entity.getFeedId(), "");
        FlowApplication.getHttpManager().getFeedService().likeTheFeed(new CommonPostBody(likeFeedRequest)).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object model) {
                handleLikeResponse((FeedLikeResponse) model);
            }

            public void handleLikeResponse(FeedLikeResponse response) {
                callback.call(response.getData());
            }

            @Override
            public void failure(int failTime) {
                //派发失败事件
                EventBus.getDefault().post(new LikeFailEvent(true, entity.getFeedId()));
                callback.call(null);
            }
        });

    }

    /**
     * Any response counts as success and reports true without being read; only a network failure
     * reports false.
     */
    public static void dislikeFeed(ItemFeedDataEntity feedDataEntity, Callback2<Boolean> callback) {
        LikeFeedRequest likeFeedRequest = new LikeFeedRequest(getCurrentUserId2(), feedDataEntity.getFeedId(), "");
        FlowApplication.getHttpManager().getFeedService().disLikeTheFeed(new CommonPostBody(likeFeedRequest)).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object model) {
                handleDislikeResponse((CommonResponse) model);
            }

            public void handleDislikeResponse(CommonResponse response) {
                callback.call(true);
            }

            @Override
            public void failure(int failTime) {
                callback.call(false);
            }
        });
    }

    /**
     * The target path is cameraPath plus the URL's file name plus .jpg. An existing file is
     * inserted into the gallery at once with a success toast and the callback is not called;
     * otherwise the image is first downloaded to that path.
     */
    public static void saveFeedImage(String url, Callback2<Boolean> callback) {
        String absolutePath = PathConfig.cameraPath + PathUtils.getUrlFileName(url) + ".jpg";
        boolean isExist = FileUtils2.fileExists(absolutePath);
        if (isExist) {
            FileUtils2.insertImageToGallery(new File(absolutePath));
            ToastUtils.showResource(R.string.text_save_success);
        } else {
            DownloadTask downloadTask = FlowApplication.getDownloadManager().createTask(url, absolutePath);
            downloadTask.setListener2(new CacheDownloadListener() {

                @Override
                protected void started(BaseDownloadTask task) {
                    // callback gets true when the download starts, and false when it ends on
                    // either success or error.
                    if (callback != null) {
                        callback.call(true);
                    }
                }

                @Override
                public void completed(BaseDownloadTask task) {
                    // The task is released on both outcomes, before the gallery insert here or the
                    // error toast below.
                    downloadTask.release();
                    FileUtils2.insertImageToGallery(new File(absolutePath));
                    ToastUtils.showResource(R.string.text_save_success);
                    if (callback != null) {
                        callback.call(false);
                    }
                }

                        @Override
                        public void error(BaseDownloadTask task, Throwable e) {
                            downloadTask.release();
                            ToastUtils.showResource(R.string.text_save_fail);
                            if (callback != null) {
                                callback.call(false);
                            }
                        }
                    });
            downloadTask.start();
        }
    }

    /**
     * Reports one share of feedId by the current user; the response is ignored.
     */
    public static void uploadShareTotal(String feedId) {
        long userId = getCurrentUserId2();
        FlowApplication.getHttpManager().getFeedService().uploadFeedShareTotal(new CommonPostBody(new UploadFeedShareRequest(userId, feedId)))
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object model) {
                        handleShareTotalResponse((UploadFeedShareResponse) model);
                    }

                    public void handleShareTotalResponse(UploadFeedShareResponse response) { }
                });
    }

    /**
     * Dismisses only when the activity is non-null and not finishing and the dialog is non-null;
     * otherwise it does nothing.
     */
    public static void dismissDialogSafely(Activity activity, Dialog dialog) {
        if (activity != null && !activity.isFinishing() && dialog != null) {
            dialog.dismiss();
        }
    }
}
