/*
 * Turns the user's send data into the prepared feed payload and posts it to the feed service.
 * buildPrepareData assembles the content, the device info with the cached location, an optional
 * video part, the photo list with measured sizes, deduplicated topics and the mentioned users.
 * sendFeed then enqueues the request and hands the response to the caller's callback. When a
 * publish listener is set and the server returns feed info, it also reports the new feed id, keyed
 * by the first photo's path. One shared instance keeps the last photo key and the listener between
 * sends, and each send records its elapsed time for network statistics.
 */
package com.lorrofen.flow.tool.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;
import com.lorrofen.flow.data.model.tool.SendFeedResponse;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.data.persistence.provider.PrepareSendFeedDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;
import com.lorrofen.flow.subject.data.PublishFeedEndJsResponse;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.publish.VideoMetadataReader;
import com.lorrofen.flow.common.location.GeoLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

public class FeedPublisher {

    private Handler handler = new Handler(Looper.getMainLooper());
    private static FeedPublisher instance;

    /**
     * Path of the first photo from the latest send whose response carried feed info while a
     * listener was set; it is empty at start or when that send had no photos.
     */
    private String lastPhotoKey = "";
    /**
     * While this is null, no feed-id notification is made after a send.
     */
    private Callback2<PublishFeedEndJsResponse> publishListener;


    private FeedPhotoUploader feedCallback = new FeedPhotoUploader();

    /**
     * Creates the shared instance on the first call and returns that same instance on later calls.
     */
    public static FeedPublisher getInstance() {
        if (instance == null) {
            synchronized (FeedPublisher.class) {
                instance = new FeedPublisher();
            }
        }

        return instance;
    }

    private FeedPublisher() {
        // The provider is read once here and kept for the lifetime of the instance.
        prepareDataProvider = FlowApplication.getSharedPreferenceProvider().getPrepareSendFeedDataProvider();
    }

    public ItemPrepareSendFeedData buildPrepareData(SendFeedInfoData sendData) {
        ItemPrepareSendFeedData prepareData = new ItemPrepareSendFeedData();
        // Each prepared item gets a fresh DataHandler; FeedToolUtils.sendFeed sends nothing for an
        // item that lacks one and uses the handler's flag to block repeat sends.
        prepareData.setDataHandler(new ItemPrepareSendFeedData.DataHandler());
        String sendFeedComment = sendData.getSendFeedComment();
        // A null or empty comment is stored as empty text, so the content is never null.
        prepareData.setContent(TextUtils.isEmpty(sendFeedComment) ? "" : sendFeedComment);
        prepareData.setFeedPostDeviceInfo(buildDeviceInfo());
        ItemFeedDataEntity.FeedVod vod = buildVod(sendData);
        prepareData.setSendPostFeedVod(vod);
        // Type 2 means video and type 1 means photo; the choice rests only on whether buildVod
        // returned a video part.
        prepareData.setFeedType(vod != null ? 2 : 1);
        prepareData.setSendPostPhotos(buildPhotoList(sendData));
        final Set<String> topicSet = buildTopicSet(sendData);
        // The LinkedHashSet keeps first-seen order while dropping duplicates; for example, ["#a",
        // "a ", "b"] becomes ["a", "b"].
        prepareData.setTopics(new ArrayList<>(topicSet));
        List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList = sendData.getTouchUserDetailList();
        // A null or empty mention list is replaced with an immutable empty list.
        prepareData.setTouchUserDetailList(CollectionUtils.isEmpty(touchUserDetailList) ? Collections.emptyList() : touchUserDetailList);
        return prepareData;
    }

    /**
     * Builds one photo entry per processed picture, in the same order; a null picture list yields
     * an empty list. Width and height are read from the image file, not taken from the picture
     * info.
     */
    private List<ItemPrepareSendFeedData.ItemSendPostPhoto> buildPhotoList(SendFeedInfoData sendData) {
        List<ItemPrepareSendFeedData.ItemSendPostPhoto> photos = new ArrayList<>();
        for (ItemPictureInfo pictureInfo : CollectionUtils.nullToEmpty(sendData.getAfterHandlePaths())) {
            ItemPrepareSendFeedData.ItemSendPostPhoto photo = new ItemPrepareSendFeedData.ItemSendPostPhoto();
            final MediaSizeInfo size = AlbumPhotoUtils.getImageSize(pictureInfo.getFilePath());
            photo.setPhoto(pictureInfo.getFilePath());
            photo.setWidth(size.getWidth());
            photo.setHeight(size.getHeight());
            photo.setBrands(pictureInfo.getBrands());
            photo.setExifInfo(pictureInfo.getFeedExifInfo());
            photos.add(photo);
        }
        return photos;
    }

    /**
     * Returns null unless the media type is VIDEO. Otherwise it copies the cover, path and size
     * from the clip info, which must then be non-null.
     */
    private ItemFeedDataEntity.FeedVod buildVod(SendFeedInfoData sendData) {
        final ItemFeedDataEntity.FeedVod vod;
        final VideoClipInfoData videoInfo = sendData.getVideoClipInfoData();
        if (sendData.getMediaType() != ItemMedia.MediaType.VIDEO) {
            vod = null;
        } else {
            vod = new ItemFeedDataEntity.FeedVod();
            vod.setCover(videoInfo.getVideoCoverFilePath());
            vod.setVideoPath(videoInfo.getVideoLocalPath());
            vod.setWidth(videoInfo.getWidth());
            vod.setHeight(videoInfo.getHeight());
            final VideoMetadataReader videoMetadataReader = new VideoMetadataReader(videoInfo.getVideoLocalPath());
            // Only the first exif entry is used, and it is changed in place, so the caller's exif
            // list sees the new values.
            final ItemPrepareSendFeedData.FeedExifInfo feedExifInfo = CollectionUtils.getFirstOrNull(sendData.getFeedExifInfoList());
            if (feedExifInfo != null) {
                // The resolution is the shorter side: 1080x1920 gives 1080, and a square 720x720
                // gives 720.
                int res = vod.getWidth() > vod.getHeight() ? vod.getHeight() : vod.getWidth();
                feedExifInfo.setFrameRatio(videoMetadataReader.getFrameCount());
                feedExifInfo.setResolution(res);
                // The bitrate is converted by FormatUtils.toMegabytes, scaled by 1000 and
                // truncated to an int, so any part below one thousandth of that unit is dropped.
                int ratio = (int) (FormatUtils.toMegabytes((long) videoMetadataReader.getBitrate()) * 1000f);
                feedExifInfo.setCodeRatio(ratio);
            }
            // When there is no exif entry, null is stored on the video part.
            vod.setExifInfo(feedExifInfo);
            vod.setBrands(sendData.getVideoBrands());
        }
        return vod;
    }

    /**
     * The device number is the lowercased manufacturer name; latitude and longitude stay unset
     * when no cached location exists.
     */
    private ItemPrepareSendFeedData.FeedPostDeviceInfo buildDeviceInfo() {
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

    /**
     * Removes every '#' from each topic name and trims surrounding whitespace. An empty input
     * gives an immutable set, which buildPrepareData copies into an ArrayList.
     */
    private Set<String> buildTopicSet(SendFeedInfoData sendData) {
        Set<String> topicSet;
        if (CollectionUtils.isEmpty(sendData.getTopicNameList())) {
            topicSet = Collections.emptySet();
        } else {
            topicSet = new LinkedHashSet<>();
            for (String topicName : sendData.getTopicNameList()) {
                topicSet.add(topicName.replace("#", "").trim());
            }
        }
        return topicSet;
    }

    private PrepareSendFeedDataProvider prepareDataProvider;

    /**
     * Posts the prepared data asynchronously. The callback may be null; it receives the response
     * on success and null on failure.
     */
    public void sendFeed(final ItemPrepareSendFeedData data, final Callback2<SendFeedResponse> callback) {
        Call<SendFeedResponse> call = FlowApplication.getHttpManager().getFeedService().sendItemFeed(new CommonPostBody(data));

        //>>>> statistics report
        final long reportStartTime;
        // The time is taken before enqueue, so the reported elapsed time covers the whole round
        // trip.
        reportStartTime = System.currentTimeMillis();
        //<<<< statistics report
        call.enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object response) {
                handleResponse((SendFeedResponse) response);
            }

            public void handleResponse(SendFeedResponse response) {
                // The caller's callback runs before the publish listener and before the statistics
                // report.
                if (callback != null) callback.call(response);
                //发布发现的动态
                if (publishListener != null && response.getData() != null && response.getData().getFeedInfo() != null) {
                    PublishFeedEndJsResponse publishFeedEndJsResponse = new PublishFeedEndJsResponse();
                    List<ItemPrepareSendFeedData.ItemSendPostPhoto> photoList = data.getSendPostPhotos();
                    // The first photo's path becomes the key, and an empty or null list or a null
                    // first entry gives an empty key; this overwrites lastPhotoKey on each
                    // qualifying send.
                    lastPhotoKey = CollectionUtils.isEmpty(photoList) || photoList.get(0) == null ? "" : photoList.get(0).getPhoto();
                    publishFeedEndJsResponse.setKey(lastPhotoKey);
                    publishFeedEndJsResponse.setFeedId(response.getData().getFeedInfo().getId());
                    publishListener.call(publishFeedEndJsResponse);

                }

                //statistics
                NetServiceStatisticsReporter.INSTANCE.reportElapsed(3, response, reportStartTime);
            }

            @Override
            public void failure(int errorCode) {
                // On failure the error code is logged and null goes to the callback; the publish
                // listener is not told.
                FlowLogger.DEFAULT.log("Tool", "submit feed info, server failure, errorCode:%d", errorCode);
                if (callback != null) callback.call(null);
                //statistics
                NetServiceStatisticsReporter.INSTANCE.reportElapsedFail(3, errorCode, reportStartTime);
            }

        });
    }
}
