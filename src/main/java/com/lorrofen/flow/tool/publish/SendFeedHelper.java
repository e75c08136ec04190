/*
 * Prepares a feed post from a SendFeedInfoData. It edits the preview adapter's content and label
 * rows as topics, mentioned friends and label data change, turns the gathered data into an
 * ItemPrepareSendFeedData, and saves the post's media to the gallery. The adapter passed in is the
 * only shared state, and every row-editing method stops at the first matching model.
 * buildSendFeedData reads the handled picture list, which for a non-video post with no handled
 * pictures stays empty unless fillSinglePicture has filled it first. Picture saving and cache
 * deletion are queued as background tasks and not awaited.
 */
package com.lorrofen.flow.tool.publish;

import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.tool.adapter.SendFeedPreviewAdapter;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedContentModel;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedLabelModel;
import com.lorrofen.flow.tool.mvp.model.preview.SendFeedPreviewModel;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.tool.utils.FeedToolUtils;
import com.lorrofen.flow.tool.utils.VideoExporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SendFeedHelper {

    /**
     * Source of the preview rows; every row lookup and refresh goes through it.
     */
    private SendFeedPreviewAdapter previewAdapter;

    public SendFeedHelper(SendFeedPreviewAdapter previewAdapter) {
        this.previewAdapter = previewAdapter;
    }

    /**
     * Appends the topic to the first content row's topic list, creating a list when it is null or
     * empty, and passes the topic to the adapter's content text. With no content row nothing
     * changes, and duplicates are kept here to be merged later by buildTopicSet.
     */
    public void addTopic(String topic) {
        List<SendFeedPreviewModel> feedPreviewModels = previewAdapter.getData();
        for (int i = 0; i < feedPreviewModels.size(); i++) {
            SendFeedPreviewModel model = feedPreviewModels.get(i);
            if (model instanceof ItemSendFeedContentModel) {
                SendFeedInfoData sendFeedInfoData = ((ItemSendFeedContentModel) model).getSendFeedInfoData();
                List<String> topics = sendFeedInfoData.getTopicNameList();
                if (CollectionUtils.isEmpty(topics)) {
                    topics = new ArrayList<>();
                }
                topics.add(topic);
                // Needed because the list may be the new one created above, which the data would
                // not otherwise hold.
                sendFeedInfoData.setTopicNameList(topics);
                // 添加topic
                previewAdapter.setContentText(topic);
                break;
            }
        }
    }

    /**
     * Same pattern as addTopic: the friend goes into the first content row's mention list, and the
     * adapter receives the same AtFriendInfo object.
     */
    public void addAtFriend(long touchUserId, String nickName) {
        List<SendFeedPreviewModel> feedPreviewModels = previewAdapter.getData();
        for (int i = 0; i < feedPreviewModels.size(); i++) {
            SendFeedPreviewModel model = feedPreviewModels.get(i);
            if (model instanceof ItemSendFeedContentModel) {
                SendFeedInfoData sendFeedInfoData = ((ItemSendFeedContentModel) model).getSendFeedInfoData();
                List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos = sendFeedInfoData.getTouchUserDetailList();
                if (CollectionUtils.isEmpty(atFriendInfos)) {
                    atFriendInfos = new ArrayList<>();
                }
                ItemPrepareSendFeedData.AtFriendInfo atFriendInfo = new ItemPrepareSendFeedData.AtFriendInfo(touchUserId, nickName);
                atFriendInfos.add(atFriendInfo);
                sendFeedInfoData.setTouchUserDetailList(atFriendInfos);
                previewAdapter.addAtFriend(atFriendInfo);
                break;
            }
        }
    }

    /**
     * 保存处理后的图片
     */
    public void savePictures(SendFeedInfoData sendFeedInfoData) {
        List<ItemPictureInfo> pictureInfoList = sendFeedInfoData.getAfterHandlePaths();
        if (CollectionUtils.isEmpty(pictureInfoList)) {
            return;
        }
        // Read once, so every task queued below uses the same setting value.
        final boolean takeOutWatermark = FlowApplication.getSettingPageDataProvider().isTakeOutWatermark();
        for (ItemPictureInfo pictureInfo : pictureInfoList) {
            // One background task per picture; they may finish in any order.
            ThreadUtils.runInBackground(SavePictureTask.create(pictureInfo, takeOutWatermark));
        }
    }

    /**
     * Passes each file in the brand temp cache directory to the gallery insert on the calling
     * thread, then queues a background delete of the directory itself.
     */
    public void clearCacheDirectory() {
        File file = new File(PathConfig.brandTempCachePath);
        File[] files = file.listFiles();
        // listFiles returns null when the path is missing or not a directory; the delete is still
        // queued in that case.
        if (files != null) {
            for (File cachedFile : files) {
                // 插入图库
                FileUtils2.insertImageToGallery(cachedFile);
            }
        }
        // 清理文件缓存
        ThreadUtils.runInBackground(DeleteFileTask.create(file));
    }

    /**
     * Assembles the upload payload from content text, device info, optional video, photos,
     * deduplicated topics and mentions, with null text or lists replaced by empty values.
     */
    public ItemPrepareSendFeedData buildSendFeedData(SendFeedInfoData sendFeedInfoData) {
        ItemPrepareSendFeedData itemPrepareSendFeedData = new ItemPrepareSendFeedData();
        String comment = sendFeedInfoData.getSendFeedComment();
        itemPrepareSendFeedData.setContent(TextUtils.isEmpty(comment) ? "" : comment);
        itemPrepareSendFeedData.setFeedPostDeviceInfo(FeedToolUtils.createDeviceInfo());
        // FeedVod + FeedExifInfo， FeedPicture 二选一
        ItemFeedDataEntity.FeedVod vod = buildVodInfo(sendFeedInfoData);
        itemPrepareSendFeedData.setSendPostFeedVod(vod);
        // Type 1 when no video info was built (media type not VIDEO), type 2 for a video post.
        itemPrepareSendFeedData.setFeedType(vod == null ? 1 : 2);
        // Built for every post type, not only when the video info is null.
        List<ItemPrepareSendFeedData.ItemSendPostPhoto> photoList = buildPhotoList(sendFeedInfoData);
        itemPrepareSendFeedData.setSendPostPhotos(photoList);
        itemPrepareSendFeedData.setTopics(new ArrayList<>(buildTopicSet(sendFeedInfoData)));
        List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos = sendFeedInfoData.getTouchUserDetailList();
        itemPrepareSendFeedData.setTouchUserDetailList(CollectionUtils.isEmpty(atFriendInfos) ? Collections.emptyList() : atFriendInfos);
        return itemPrepareSendFeedData;
    }

    /**
     * Reads each handled picture's dimensions from its file and passes brands and EXIF info
     * through unchanged; a null list yields an empty result.
     */
    public List<ItemPrepareSendFeedData.ItemSendPostPhoto> buildPhotoList(SendFeedInfoData sendFeedInfoData) {
        List<ItemPrepareSendFeedData.ItemSendPostPhoto> photoList = new ArrayList<>();

        List<ItemPictureInfo> pictureInfoList = sendFeedInfoData.getAfterHandlePaths();
        for (ItemPictureInfo pictureInfo : CollectionUtils.nullToEmpty(pictureInfoList)) {
            ItemPrepareSendFeedData.ItemSendPostPhoto itemPostPhoto = new ItemPrepareSendFeedData.ItemSendPostPhoto();
            MediaSizeInfo sizeInfo = AlbumPhotoUtils.getImageSize(pictureInfo.getFilePath());
            itemPostPhoto.setPhoto(pictureInfo.getFilePath());
            itemPostPhoto.setWidth(sizeInfo.getWidth());
            itemPostPhoto.setHeight(sizeInfo.getHeight());
            itemPostPhoto.setBrands(pictureInfo.getBrands());
            itemPostPhoto.setExifInfo(pictureInfo.getFeedExifInfo());
            photoList.add(itemPostPhoto);
        }
        return photoList;
    }

    /**
     * Only acts for a VIDEO post with a non-empty local path, but videoClipInfoData is
     * dereferenced before the media type check, so it must be non-null for every post type.
     */
    public void processVideo(SendFeedInfoData sendFeedInfoData, String nickName) {
        VideoClipInfoData videoClipInfoData = sendFeedInfoData.getVideoClipInfoData();
        if (!TextUtils.isEmpty(videoClipInfoData.getVideoLocalPath())
                && sendFeedInfoData.getMediaType() == ItemMedia.MediaType.VIDEO) {
            boolean takeOutWatermark = FlowApplication.getSettingPageDataProvider().isTakeOutWatermark();
            String videoLocalPath = videoClipInfoData.getVideoLocalPath();

            // With watermark removal on, the raw file goes to the gallery; otherwise the exported
            // copy is saved through SaveVideoToGalleryCallback.
            if (takeOutWatermark) {
                FileUtils2.saveVideoToGallery(videoLocalPath);
            } else {
                String userNickName = FlowApplication.getUserInfoDataProvider().getUserInfoData().getNickId();
                VideoExporter videoExporter = new VideoExporter(videoLocalPath);
                videoExporter.exportVideo(userNickName, SaveVideoToGalleryCallback.getInstance());
            }
        }
    }


    /**
     * 非视频且处理后的图片列表为空时，用滤镜图片自行填充
     */
    public void fillSinglePicture(SendFeedInfoData data) {
        if (data.getMediaType() != ItemMedia.MediaType.VIDEO && CollectionUtils.isEmpty(data.getAfterHandlePaths())) {
            ItemPictureInfo pictureInfo = new ItemPictureInfo();
            pictureInfo.setFilePath(data.getFilterPicturePath());
            // Requires a non-null EXIF list with at least one entry, because get(0) throws on an
            // empty list.
            ItemPrepareSendFeedData.FeedExifInfo exifInfo = data.getFeedExifInfoList().get(0);
            pictureInfo.setFeedExifInfo(exifInfo);
            // The replacement list is immutable, so later adds to the handled picture list would
            // throw.
            data.setAfterHandlePaths(Collections.singletonList(pictureInfo));
        }
    }

    /**
     * Returns null unless the media type is VIDEO. For a video it copies cover, path, size and
     * duration, then fills the first EXIF entry with frame rate, resolution and bitrate read from
     * the file.
     */
    private ItemFeedDataEntity.FeedVod buildVodInfo(SendFeedInfoData sendFeedInfoData) {
        ItemFeedDataEntity.FeedVod feedVod = null;
        VideoClipInfoData videoClipInfoData = sendFeedInfoData.getVideoClipInfoData();
        boolean isAlbumVideo = sendFeedInfoData.getMediaType() == ItemMedia.MediaType.VIDEO;

        if (isAlbumVideo) {
            // 视频多媒体附属信息
            feedVod = new ItemFeedDataEntity.FeedVod();
            feedVod.setCover(videoClipInfoData.getVideoCoverFilePath());
            feedVod.setVideoPath(videoClipInfoData.getVideoLocalPath());
            feedVod.setWidth(videoClipInfoData.getWidth());
            feedVod.setHeight(videoClipInfoData.getHeight());
            feedVod.setDuration(videoClipInfoData.getVideoDuration());
            // 计算视频的辅助信息
            VideoMetadataReader reader = new VideoMetadataReader(videoClipInfoData.getVideoLocalPath());
            // This is the same object held in the input's EXIF list, so the values set below also
            // appear there.
            ItemPrepareSendFeedData.FeedExifInfo feedExifInfo = CollectionUtils.getFirstOrNull(sendFeedInfoData.getFeedExifInfoList());
            if (feedExifInfo != null) {
                //计算帧率 分辨率 码率
                int resolution = feedVod.getWidth() > feedVod.getHeight() ? feedVod.getHeight() : feedVod.getWidth();
                // getFrameCount returns the capture frame rate, rounded, or 0 when it is unknown.
                feedExifInfo.setFrameRatio(reader.getFrameCount());
                feedExifInfo.setResolution(resolution);
                // The bitrate is converted to megabytes and scaled by 1000 before being truncated
                // to int; a missing bitrate enters as 0.
                feedExifInfo.setCodeRatio((int) (FormatUtils.toMegabytes(reader.getBitrate()) * 1000.0F));
            }
            feedVod.setExifInfo(feedExifInfo);
            feedVod.setBrands(sendFeedInfoData.getVideoBrands());
        }
        return feedVod;
    }

    /**
     * Hands the new data to the first label-type row and rebinds only that row by position;
     * without a label row nothing is refreshed.
     */
    public void updateLabelData(SendFeedInfoData sendFeedInfoData) {
        List<SendFeedPreviewModel> feedPreviewModels = previewAdapter.getData();
        for (int i = 0; i < feedPreviewModels.size(); i++) {
            SendFeedPreviewModel model = feedPreviewModels.get(i);
            if (model.getSendFeedPreviewType() == SendFeedPreviewModel.SendFeedPreviewType.ITEM_SEND_FLAG_LABEL) {
                ((ItemSendFeedLabelModel) model).setSendFeedInfoData(sendFeedInfoData);
                previewAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Strips every '#' and trims, then keeps the first occurrence of each result in order: '#cat
     * ', 'cat' and '#dog' give [cat, dog]. An empty or null list gives an immutable empty set.
     */
    private Set<String> buildTopicSet(SendFeedInfoData sendFeedInfoData) {
        Set<String> topics;
        if (CollectionUtils.isEmpty(sendFeedInfoData.getTopicNameList())) {
            topics = Collections.emptySet();
        } else {
            topics = new LinkedHashSet<>();
            for (String topic : sendFeedInfoData.getTopicNameList()) {
                topics.add(topic.replace("#", "").trim());
            }
        }
        return topics;
    }

}
