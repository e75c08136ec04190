/*
 * Turns feed items into playable video addresses and sends the feed's video network requests. The
 * static URL helpers first build a path, adding a "_<height>" suffix only for approved long
 * videos, then build a video-on-demand CDN URL. They return a matching cached mp4 from the media
 * cache instead when one exists. The instance methods enqueue one Retrofit call each and report
 * the outcome through an rx Action callback on success or failure. No fields or shared state are
 * kept.
 */
package com.lorrofen.flow.video.helper;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.VideoNode;
import com.lorrofen.flow.data.model.main.request.AfterViewRequest;
import com.lorrofen.flow.data.model.main.request.LikeFeedRequest;
import com.lorrofen.flow.data.model.main.request.UserVideoStateRequest;
import com.lorrofen.flow.data.model.main.request.VideoFeedRequest;
import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.data.model.main.response.FeedVideoDataListResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.UserUtils;

import java.io.File;
import java.util.List;

import retrofit2.Call;

public class FeedVideoRepository {

    /**
     * 小视频播放的url
     */
    public static String getFeedVideoUrl(ItemFeedDataEntity itemFeedDataEntity) {
        // The path may carry a resolution suffix; the same path is used for both the CDN URL and
        // the cache lookup.
        String videoPath = getFeedVideoPath(itemFeedDataEntity);
        // The URL is built with no CDN style applied. It is only a fallback, returned when no
        // cached file matches.
        String url = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_ON_DEMAND), videoPath, FlowCDNFileStyle.CDN_STYLE_NONE, false);
        // Returns a local absolute file path if the video is already cached, otherwise the CDN
        // URL.
        return resolveLocalPath(url, videoPath);
    }

    public static String getInteractVideoUrl(ItemFeedDataEntity itemFeedDataEntity) {
        // A missing or empty interactive list yields an empty string rather than a URL. Callers
        // must treat "" as nothing to play.
        if (itemFeedDataEntity == null || itemFeedDataEntity.getInteractVod() == null || itemFeedDataEntity.getInteractVod().size() <= 0) {
            return "";
        }
        // Only the first interactive clip is used. Any further entries are ignored.
        String videoPath = itemFeedDataEntity.getInteractVod().get(0).getVideoPath();
        String url = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_ON_DEMAND), videoPath, FlowCDNFileStyle.CDN_STYLE_NONE, false);
        return resolveLocalPath(url, videoPath);
    }

    public static String getNodeVideoUrl(VideoNode videoNode) {
        // videoNode is not null-checked, so a null node throws here.
        String videoPath = videoNode.getVideoPath();
        String url = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_ON_DEMAND), videoPath, FlowCDNFileStyle.CDN_STYLE_NONE, false);
        return resolveLocalPath(url, videoPath);
    }

    public static String getFeedVideoPath(ItemFeedDataEntity itemFeedDataEntity) {
        ItemFeedDataEntity.FeedVod feedVod = itemFeedDataEntity.getFeedVod();
        String videoPath = feedVod.getVideoPath();
        // Uses the smaller of the app-config default long-video resolution and the video's own max
        // height. For example, config 720 and max height 480 give 480. If either is 0 the result
        // is 0, which falls through to the plain path below.
        int resolution = Math.min(FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().getLongVideoDefaultResolution(), feedVod.getMaxHeight());
        // A suffix is added only when review status is exactly 1, the video is long, and a
        // non-zero resolution was found. Every other case plays the base path.
        if (itemFeedDataEntity.getReviewStatus() != 1 || !feedVod.isLongVideo() || resolution == 0) {
            return ResourceUtils.toStringSafe(videoPath);
        }
        // For example, path "v/clip" with resolution 480 becomes "v/clip_480".
        return ResourceUtils.toStringSafe(videoPath + "_" + resolution);
    }

    /**
     * 小视频播放的url
     */
    public String getFeedVideoUrlAtResolution(ItemFeedDataEntity itemFeedDataEntity, int resolution) {
        // Same lookup as getFeedVideoUrl, but the caller chooses the resolution instead of taking
        // the config/max-height minimum.
        String videoPath = getFeedVideoPathAtResolution(itemFeedDataEntity, resolution);
        String url = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_ON_DEMAND), videoPath, FlowCDNFileStyle.CDN_STYLE_NONE, false);
        return resolveLocalPath(url, videoPath);
    }

    public String getFeedVideoPathAtResolution(ItemFeedDataEntity itemFeedDataEntity, int resolution) {
        ItemFeedDataEntity.FeedVod feedVod = itemFeedDataEntity.getFeedVod();
        String videoPath = feedVod.getVideoPath();
        // Same rule as getFeedVideoPath. Passing 0 requests the base path without a suffix.
        if (itemFeedDataEntity.getReviewStatus() != 1 || !feedVod.isLongVideo() || resolution == 0) {
            return ResourceUtils.toStringSafe(videoPath);
        }
        return ResourceUtils.toStringSafe(videoPath + "_" + resolution);
    }

    /**
     * Looks for a cached file named by the hash of the full path plus ".mp4". It then falls back
     * to the hash of the text before the first underscore. For "v/clip_480", it tries
     * hash("v/clip_480") and then hash("v/clip"), so a cached default copy still plays when a
     * specific resolution isn't cached.
     */
    private static String resolveLocalPath(String url, String videoPath) {
        String[] strings = videoPath.split("_");
        File file = new File(PathConfig.mediaCachePath + HashUtils.hash(videoPath) + ".mp4");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        File fileNormal = new File(PathConfig.mediaCachePath + HashUtils.hash(strings[0]) + ".mp4");
        if (fileNormal.exists()) {
            return fileNormal.getAbsolutePath();
        }
        // Neither cache file exists, so the network URL is returned.
        return url;
    }

    /**
     * Requests a page of recommended videos. The callback receives (true, list) on a usable
     * response and (false, null) on HTTP failure or missing data.
     */
    public void fetchVodRecommend(int pageIndex, int pageSize, rx.functions.Action2<Boolean, List<ItemFeedDataEntity>> callback) {
        VideoFeedRequest request = new VideoFeedRequest(pageIndex, UserUtils.getCurrentUserId2(), pageSize);
        FlowApplication.getHttpManager().getHomeFeedService().vodRecommend(new CommonPostBody(request)).enqueue(new RepeatLoginResponseListener<FeedVideoDataListResponse>() {

            @Override
            public void success(FeedVideoDataListResponse feedVideoDataListResponse) {
                handleResponse(feedVideoDataListResponse);
            }

            @Override
            public void failure(int httpCode) {
                // The base listener's failure handling runs before the caller is told.
                super.failure(httpCode);
                callback.call(false, null);
            }

            public void handleResponse(FeedVideoDataListResponse response) {
                // A null response, data or feeds object counts as failure. A null list inside
                // feeds is still passed on with true.
                if (response == null || response.getData() == null || response.getData().getFeeds() == null) {
                    callback.call(false, null);
                    return;
                }

                callback.call(true, response.getData().getFeeds().getList());
            }
        });
    }

    /**
     * Unlike fetchVodRecommend, the whole response is handed to the callback, and only a null
     * response counts as failure. The caller must check data and feeds itself.
     */
    public void fetchHotVideoList(int pageIndex, int pageSize, rx.functions.Action2<Boolean, FeedVideoDataListResponse> callback) {
        VideoFeedRequest request = new VideoFeedRequest(pageIndex, UserUtils.getCurrentUserId2(), pageSize);
        FlowApplication.getHttpManager().getFeedService().getHotVideoList(new CommonPostBody(request))
                .enqueue(new RepeatLoginResponseListener<FeedVideoDataListResponse>() {
                    @Override
                    public void success(FeedVideoDataListResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(FeedVideoDataListResponse response) {
                        if (response == null) {
                            callback.call(false, null);
                        } else {
                            callback.call(true, response);
                        }
                    }

                    @Override
                    public void failure(int httpCode) {
                        super.failure(httpCode);
                        callback.call(false, null);
                    }

                });
    }

    /**
     * Adds the feed to the watch-later list and shows a success toast. No callback reaches the
     * caller, and failures are left to ResponseCallback's own handling.
     */
    public void recordAfterView(String feedId) {
        AfterViewRequest request = new AfterViewRequest();
        request.setFeedId(feedId);
        FlowApplication.getHttpManager().getFeedService().addAfterViewData(new CommonPostBody(request))
                .enqueue(new ResponseCallback<CommonResponse>() {

                    @Override
                    public void success(CommonResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(CommonResponse response) {
                        // The toast is shown for any delivered response; the response body is not
                        // inspected.
                        ToastUtils.show(R.string.text_add_success);
                    }
                });
    }

    /**
     * Reports a dislike of a long video with the current user id. The callback is only ever called
     * with true, and only when a response arrives, so a failed request never invokes it here.
     */
    public void submitDislike(String feedId, int playTime, int videoTime, rx.functions.Action1<Boolean> callback) {
        UserVideoStateRequest request = new UserVideoStateRequest();
        request.setFeedId(feedId);
        // progress receives playTime and state receives videoTime; cancelDislike and
        // updateVideoState2 fill these fields the same way.
        request.setProgress(playTime);
        request.setState(videoTime);
        request.setUserId(FlowApplication.getUserInfoDataProvider().getCurrentUserId());
        FlowApplication.getHttpManager().getFeedService().dislikeLongVideo(new CommonPostBody(request))
                .enqueue(new ResponseCallback<CommonResponse>() {

                    @Override
                    public void success(CommonResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(CommonResponse response) {
                        if (callback != null) {
                            callback.call(true);
                        }

                    }
                });
    }

    /**
     * Same request body as submitDislike, sent to the cancel endpoint, with the same success-only
     * callback.
     */
    public void cancelDislike(String feedId, int playTime, int videoTime, rx.functions.Action1<Boolean> callback) {
        UserVideoStateRequest request = new UserVideoStateRequest();
        request.setFeedId(feedId);
        request.setProgress(playTime);
        request.setState(videoTime);
        request.setUserId(FlowApplication.getUserInfoDataProvider().getCurrentUserId());
        FlowApplication.getHttpManager().getFeedService().cancelDislikeLongVideo(new CommonPostBody(request))
                .enqueue(new ResponseCallback<CommonResponse>() {

                    @Override
                    public void success(CommonResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(CommonResponse response) {
                        if (callback != null) {
                            callback.call(true);
                        }
                    }
                });
    }

    /**
     * Sends playback progress without any callback. The response is ignored.
     */
    public void updateVideoState2(String feedId, int playTime, int videoTime) {
        UserVideoStateRequest request = new UserVideoStateRequest();
        request.setFeedId(feedId);
        request.setProgress(playTime);
        request.setState(videoTime);
        request.setUserId(FlowApplication.getUserInfoDataProvider().getCurrentUserId());
        FlowApplication.getHttpManager().getFeedService().updateVideoState(new CommonPostBody(request))
                .enqueue(new ResponseCallback<CommonResponse>() {

                    @Override
                    public void success(CommonResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(CommonResponse response) {
                    }
                });
    }

    /**
     * 点赞该帖子
     */
    public void likeFeed(String feedId, rx.functions.Action1<Boolean> callback) {
        // The user id is read through the shared-preference provider here, whereas the dislike
        // methods use getUserInfoDataProvider directly.
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        LikeFeedRequest likeFeedRequest = new LikeFeedRequest(currentUserId, feedId, "");
        CommonPostBody postBody = new CommonPostBody(likeFeedRequest);
        FlowApplication.getHttpManager().getFeedService().likeTheFeed(postBody).enqueue(new RepeatLoginResponseListener<FeedLikeResponse>() {

            @Override
            public void success(FeedLikeResponse response) {
                handleResponse(response);
            }

            @Override
            public void failure(int httpCode) {
                super.failure(httpCode);
                // callback may be null for likeFeed and dislikeFeed, unlike the list fetches,
                // which call it unconditionally.
                if (callback != null) {
                    callback.call(false);
                }
            }

            public void handleResponse(FeedLikeResponse response) {
                if (callback != null) {
                    callback.call(true);
                }
            }
        });
    }

    /**
     * 取消点赞该帖子
     */
    public void dislikeFeed(String feedId, rx.functions.Action1<Boolean> callback) {
        long userId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        LikeFeedRequest likeFeedRequest = new LikeFeedRequest(userId, feedId, "");
        CommonPostBody postBody = new CommonPostBody(likeFeedRequest);
        // Unlike likeFeed, failure is caught by overriding Retrofit's onFailure(Call, Throwable),
        // which Retrofit calls when the request fails with an exception, rather than failure(int).
        FlowApplication.getHttpManager().getFeedService().disLikeTheFeed(postBody).enqueue(new RepeatLoginResponseListener<CommonResponse>() {

            @Override
            public void success(CommonResponse response) {
                handleResponse(response);
            }

            public void handleResponse(CommonResponse response) {
                if (callback != null) {
                    callback.call(true);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable throwable) {
                // Base handling runs first, then the caller gets false.
                super.onFailure(call, throwable);
                if (callback != null) {
                    callback.call(false);
                }
            }
        });
    }

    /**
     * Always requests page 0, seeded with videoId. The listener is constructed with true, unlike
     * the other list fetches.
     */
    public void fetchHotRecommendList(int pageSize, String videoId, rx.functions.Action2<Boolean, List<ItemFeedDataEntity>> callback) {
        VideoFeedRequest request = new VideoFeedRequest(0, UserUtils.getCurrentUserId2(), pageSize);
        request.setVideoId(videoId);
        FlowApplication.getHttpManager().getFeedService().getHotVideoRecommendList(new CommonPostBody(request))
                .enqueue(new RepeatLoginResponseListener<FeedVideoDataListResponse>(true) {
                    @Override
                    public void success(FeedVideoDataListResponse feedVideoDataListResponse) {
                        handleResponse(feedVideoDataListResponse);
                    }

                    public void handleResponse(FeedVideoDataListResponse response) {
                        // Same null checks and callback contract as fetchVodRecommend.
                        if (response == null || response.getData() == null || response.getData().getFeeds() == null) {
                            callback.call(false, null);
                            return;
                        }

                        callback.call(true, response.getData().getFeeds().getList());
                    }

                    @Override
                    public void failure(int httpCode) {
                        super.failure(httpCode);
                        callback.call(false, null);
                    }

                });
    }
}
