/*
 * Static helpers for publishing feeds. They upload a video and build its share link, and fetch
 * default place suggestions for a location. They draw a watermark onto a picture and save pictures
 * as PNG files. They clear cache files and folders, post a prepared feed at most once, build
 * device info and compute a clip's start and end times. Network helpers enqueue requests and
 * answer through callbacks; file helpers work on paths taken from PathConfig.
 */
package com.lorrofen.flow.tool.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.ugc.utils.MediaInfoUtil;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.OutsideAddressRequest;
import com.lorrofen.flow.data.model.tool.OutsideAddressResponse;
import com.lorrofen.flow.data.model.tool.SendFeedResponse;
import com.lorrofen.flow.data.model.tool.UpdateVideoPathRequest;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.listener.SimpleCallback;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;

import java.io.File;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;

public class FeedToolUtils {

    /**
     * 上传视频到服务器并获取分享的地址
     * @param callback 返回真实分享的地址
     */
    public static void getShareUrl(String localVideoPath, final String feedId, final long userId, final Callback2<String> callback) {
        // A random UUID is passed in as the video key, but the key that onResult receives is the
        // one sent to the server.
        String videoKey = UUID.randomUUID().toString();
        // After the storage call reports a key, the feed's video path is updated on the server,
        // and the share link is built only if that update succeeds. onDone and a failed update
        // both give the callback an empty string.
        OssManager.download(OssFileServerType.VIDEO, localVideoPath, videoKey, new SimpleCallback() {
            @Override
            public void onResult(String videoKey) {
                UpdateVideoPathRequest updateVideoPathRequest = new UpdateVideoPathRequest(feedId, videoKey);
                FlowApplication.getHttpManager().getFeedService().updateVideoPath(new CommonPostBody(updateVideoPathRequest)).enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object response) {
                        handleResponse((CommonResponse) response);
                    }

                    public void handleResponse(final CommonResponse response) {
                        // The link carries only userId and feedId; the response body is not read.
                        String url = "http://www.feedshare.example/share?userId=" + userId + "&feedId=" + feedId;
                        callback.call(url);
                    }

                    @Override
                    public void failure(int errorCode) {
                        callback.call("");
                    }
                });
            }

            @Override
            public void onDone() {
                callback.call("");
            }
        });
    }


    public static void fetchDefaultLocation(double latitude, double longitude) {
        OutsideAddressRequest request = new OutsideAddressRequest(latitude, longitude);
        // Fetches place suggestions for the coordinates and stores them in the prepare-send
        // provider. An empty or null list leaves the stored list as it was, and only the success
        // path is overridden here.
        FlowApplication.getHttpManager().getFeedService().getDefaultShowLocationInfo(new CommonPostBody(request)).enqueue(new ResponseCallback() {
            @Override
            public void success(Object response) {
                handleResponse((OutsideAddressResponse) response);
            }

            public void handleResponse(final OutsideAddressResponse response) {
                List<ItemAddressInfoData> addressInfoDatas = response.getData().getFeedPlaceInfos();
                if (!CollectionUtils.isEmpty(addressInfoDatas)) {
                    // An entry with an empty name is appended to the server's own list before the
                    // list is stored.
                    addressInfoDatas.add(new ItemAddressInfoData(""));
                    FlowApplication.getPrepareSendFeedDataProvider().setDefaultLocationDataList(addressInfoDatas);
                }

            }
        });
    }


    /**
     * Draws the watermark logo at the top right of a mutable ARGB_8888 copy, so the caller's
     * bitmap is left unchanged. It saves the copy as a PNG named by the current milliseconds in
     * the share path and returns what BitmapSaveUtils returns.
     */
    public static String addWatermark(Bitmap bitmap) {
        //base 图加水印
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        //添加水印图片
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(ContextHolder.getContext().getResources(),
                R.drawable.icon_watermark_logo);
        Canvas canvas = new Canvas(bitmap);
        int margin = ViewUtils.dpToPx(ContextHolder.getContext(), 15f);
        // x is the picture width minus the logo width minus a 15dp margin, and y is the margin.
        // For example, a 1080px picture with a 200px logo and a 45px margin puts the logo at (835,
        // 45).
        canvas.drawBitmap(watermarkBitmap, bitmap.getWidth() - watermarkBitmap.getWidth() - margin, margin, null);
        return BitmapSaveUtils.saveBitmapPng(bitmap, String.valueOf(System.currentTimeMillis()), PathConfig.sharePath);
    }

    /**
     * Saves a picture drawn with its brand tags as a PNG under a random name in the brand temp
     * cache, which the mark-brand page clears before each save; returns the path.
     */
    public static String saveBrandBitmap(Bitmap bitmap) {
        return BitmapSaveUtils.saveBitmapPng(bitmap, UUID.randomUUID().toString(), PathConfig.brandTempCachePath);
    }

    public static void deleteFile(String filePath) {
        // A missing path does nothing.
        if (FileUtils2.fileExists(filePath)) {
            FileUtils2.deleteFile(new File(filePath));
        }
    }


    /**
     * Deletes the brand draft cache folder only when the provider holds no prepared feed data,
     * whether that list is null or empty.
     */
    public static void clearPrepareCache() {
        if (CollectionUtils.isEmpty(FlowApplication.getPrepareSendFeedDataProvider().getPrepareSendFeedDataList())) {
            FileUtils2.deleteRecursively(new File(PathConfig.brandTempCacheDraftPath));
        }

    }

    /**
     * 发送feed
     */
    public static void sendFeed(ItemPrepareSendFeedData prepareSendFeedData, final Callback2<SendFeedResponse> onSend, final Callback2<Void> onSendFailed) {
        // If there is no DataHandler, nothing is sent and neither callback runs.
        final ItemPrepareSendFeedData.DataHandler dataHandler = prepareSendFeedData.getDataHandler();
        if (dataHandler != null) {
            // A second call while the flag is set only logs; feed type 1 is logged as a picture
            // and any other type as a video.
            if (dataHandler.isThisFeedSending()) {
                FlowLogger.DEFAULT.log("Tool", "发布%s触发多次发送", prepareSendFeedData.getFeedType() == 1 ? "图片" : "视频");
            } else {
                FlowLogger.DEFAULT.log("Tool", "start submit feed info");
                // The flag is set before the request and is not cleared in this method, so a given
                // item goes out through here at most once, whether the request succeeds or fails.
                dataHandler.setThisFeedSending(true);

                Call<SendFeedResponse> call = FlowApplication.getHttpManager().getFeedService().sendItemFeed(new CommonPostBody(prepareSendFeedData));

                //>>>> statistics report
                final long reportStartTime;
                reportStartTime = System.currentTimeMillis();
                //<<<< statistics report
                call.enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object response) {
                        handleResponse((SendFeedResponse) response);
                    }

                    public void handleResponse(SendFeedResponse response) {
                        // onSend receives the response, and onSendFailed receives null on failure;
                        // either may be null.
                        if (onSend != null) {
                            onSend.call(response);
                        }
                        //statistics
                        NetServiceStatisticsReporter.INSTANCE.reportElapsed(3, response, reportStartTime);
                    }

                    @Override
                    public void failure(int errorCode, String message) {
                        FlowLogger.DEFAULT.log("Tool", "submit feed info, server failure, errorCode:%d, message:%s", errorCode, message);
                        if (onSendFailed != null) {
                            onSendFailed.call(null);
                        }
                        //statistics
                        NetServiceStatisticsReporter.INSTANCE.reportElapsedFail(3, errorCode, reportStartTime);
                    }
                });
            }

        }
    }


    /**
     * 创建设备信息
     */
    public static ItemPrepareSendFeedData.FeedPostDeviceInfo createDeviceInfo() {
        // Fills the same fields as FeedPublisher's device info: the lowercased manufacturer, a
        // fixed OS name, and the cached coordinates only when a location is cached.
        GeoLocation location = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider().getCacheLocation();
        ItemPrepareSendFeedData.FeedPostDeviceInfo feedPostDeviceInfo = new ItemPrepareSendFeedData.FeedPostDeviceInfo();
        feedPostDeviceInfo.setPostDeviceNo(Build.MANUFACTURER.toLowerCase());
        feedPostDeviceInfo.setPostDeviceOS("android");
        if (location != null) {
            feedPostDeviceInfo.setPostLatitude(location.getLatitude());
            feedPostDeviceInfo.setPostLongitude(location.getLongitude());
        }

        return feedPostDeviceInfo;
    }

    public static void deleteVideoCacheAsync() {
        // Both folders are deleted on a background thread, so the caller does not wait on the disk
        // work.
        ThreadUtils.runInBackground(DeleteFilesTask.create(PathConfig.mediaCachePath, PathConfig.captureVideoPath));
    }

    /**
     * 获取剪辑的截取视频开始与结束的毫秒数
     */
    public static long[] getClipRange(VideoClipInfoData clipInfoData, String videoPath) {
        // Returns {start, end}, and both stay 0 when the clip info is null or the path is empty.
        // An unclipped video gives 0 and the file duration from MediaInfoUtil; otherwise the
        // stored start and end are each divided by 1000.
        long[] timeArray = new long[2];
        if (clipInfoData != null && !TextUtils.isEmpty(videoPath)) {
            long resultStartTime = 0;
            long resultEndTime = MediaInfoUtil.getVideoDuration(videoPath);
            long clipStartTime = clipInfoData.getClipStartTime();
            long clipEndTime = clipInfoData.getClipEndTime();
            long originalStartTime = clipInfoData.getOriginalStartTime();
            long originalEndTime = clipInfoData.getOriginalEndTime();
            long startTime = clipInfoData.getMillis2StartTime();
            long endTime = clipInfoData.getMillis2StartEnd();
            // The video counts as unclipped when both clip times are -1, or when the stored start
            // and end equal the originals. For example, a start of 2000000 and an end of 5000000
            // with other originals gives {2000, 5000}.
            if ((clipStartTime == -1 && clipEndTime == -1) || originalStartTime == startTime && originalEndTime == endTime) {
                //没有裁剪过

            } else {
                resultStartTime = startTime / 1000;
                resultEndTime = endTime / 1000;
            }

            timeArray[0] = resultStartTime;
            timeArray[1] = resultEndTime;
        }

        return timeArray;
    }
}
