/*
 * Mutable state for one feed post, held as a Serializable and Cloneable object. It gathers the
 * text side (topic, mentioned friends, place, title, goods, brands, comment) alongside
 * media-editing state: crop and filter paths for single and multiple pictures, video clip
 * settings, static and video filters, effects and music. Almost every field has a plain getter and
 * setter. clone gives a copy whose video clip data is separate, initData pulls the text side from
 * another instance, and cropPictureContainsKey finds a cropped picture by its source path.
 */
package com.lorrofen.flow.tool.data;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.filterutils.FlowFilters;
import com.lorrofen.flow.staticfilter.ImageFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendFeedInfoData implements Serializable, Cloneable {
    /**
     * Stays 0 after construction because neither constructor sets it; only setId changes it.
     */
    private long id;
    //归属话题
    private String  joinTopicName;
    //提到的friend
    private List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList;
    //位置POI文件
    private ItemAddressInfoData simpleFeedPlace;
    //动态标题
    private String feedTitle;
    //商品信息
    private List<ItemGoodsInfoData> mItemGoodsInfoDataList;
    //品牌信息
    private List<ItemFeedDataEntity.BrandTag> videoBrands;

    //需要剪切的文件信息
    private String originFilePath;
    //剪切后的文件信息
    private String cropPicturePath;
    //图片滤镜文件
    private String filterPicturePath;
    //剪切的图片集合
    private List<ItemPictureInfo> cropPicturePaths;
    //滤镜后的图片集合
    private List<ItemPictureInfo> afterHandlePaths;
    //当前选中的图片角标
    private int imageSelectedPosition;
    //当前编辑图片的角标位置
    private int singleEditPosition;
    //image类型的标志
    private ItemMedia.MediaType mediaType;
    /**
     * Static image filter for the picture, kept apart from videoFilter and effectType, which use
     * other filter enums.
     */
    private ImageFilterUtil.StaticFilterType filterType;
    private String schemaFrom;

    /**
     * Still read and written through getFeedExifInfoList and setFeedExifInfoList even though the
     * field is marked deprecated.
     */
    @Deprecated
    private List<ItemPrepareSendFeedData.FeedExifInfo> feedExifInfoList;
    private List<ItemFeedDataEntity.FeedWidthAndHeightInfo> feedWidthAndHeightInfoList;
    private FeedPictureEditData feedPictureEditData;
    private SendFeedStatisticsData sendFeedStatisticsData;

    //单图分享配置
    private ShareChanelType shareChanelType;
    private List<String> topicNameList;

    private String sendFeedComment;
    private boolean isOnlyClip;//只裁剪 不加滤镜
    /**
     * isSaveToAlbum and isRefreshText start as true while the other flags start false, so a fresh
     * object saves to the album and refreshes the text format unless a setter turns them off.
     */
    private boolean isSaveToAlbum = true;
    private boolean isRefreshText = true;//是否更新text格式
    private boolean isVideoGenerate;//视频是否压缩完成
    private boolean isReedit;

    //视频滤镜类型
    private VideoFilterType videoFilter;
    /**
     * Created empty and never replaced, since there is no setter: callers add and remove entries
     * through the list returned by getRemoveList. A clone shares this same list with its source.
     */
    private ArrayList<String> removeList = new ArrayList<>();
    /**
     * Created eagerly so clone can call videoClipInfoData.clone() without a null check; after
     * setVideoClipInfoData(null), clone falls into its exception path and returns this.
     */
    private VideoClipInfoData videoClipInfoData = new VideoClipInfoData();
    /**
     * Keyed by String and null until setFilterTypeList is called; callers must check for null
     * before reading it.
     */
    private HashMap<String, ImageFilterUtil.StaticFilterType> mFilterTypeList;

    //新建动态原视频JSON
    private String originalVideoJson;
    //临时文件名
    private String tempFileName;
    //多图剪辑 - 滤镜集合
    private HashMap<String, FeedPictureEditData> mFeedPictureEditDataList;
    //图片特效与配乐
    private FlowFilters.FilterType effectType;
    /**
     * Music choice, its downloaded file path and the list of beat values to upload; all three stay
     * null until their setters run.
     */
    private ItemMusicInfoDataEntity musicInfoData;
    private String downloadMusicFilePath;
    private List<Double> uploadAudioBeats;
    /**
     * Public field with no accessor, read and written directly by callers; defaults to false.
     */
    public boolean isAllToFilter;

    /**
     * For callers that already know the temporary file name; every other field keeps its declared
     * default.
     */
    public SendFeedInfoData(ItemMedia.MediaType mediaType, String tempFileName) {
        this.mediaType = mediaType;
        this.tempFileName = tempFileName;
    }

    /**
     * Leaves tempFileName null until setTempFileName is called.
     */
    public SendFeedInfoData(ItemMedia.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public List<ItemPrepareSendFeedData.FeedExifInfo> getFeedExifInfoList() {
        return feedExifInfoList;
    }

    public void setFeedExifInfoList(List<ItemPrepareSendFeedData.FeedExifInfo> feedExifInfoList) {
        this.feedExifInfoList = feedExifInfoList;
    }

    public boolean isRefreshText() {
        return isRefreshText;
    }

    public void setRefreshText(boolean refreshText) {
        isRefreshText = refreshText;
    }

    public boolean isVideoGenerate() {
        return isVideoGenerate;
    }

    public void setVideoGenerate(boolean videoGenerate) {
        isVideoGenerate = videoGenerate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTempFileName() {
        return tempFileName;
    }

    public void setTempFileName(String tempFileName) {
        this.tempFileName = tempFileName;
    }

    public String getOriginFilePath() {
        return originFilePath;
    }

    public void setOriginFilePath(String originFilePath) {
        this.originFilePath = originFilePath;
    }

    public String getCropPicturePath() {
        return cropPicturePath;
    }

    public void setCropPicturePath(String cropPicturePath) {
        this.cropPicturePath = cropPicturePath;
    }

    public String getFilterPicturePath() {
        return filterPicturePath;
    }

    public void setFilterPicturePath(String filterPicturePath) {
        this.filterPicturePath = filterPicturePath;
    }

    public ImageFilterUtil.StaticFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(ImageFilterUtil.StaticFilterType filterType) {
        this.filterType = filterType;
    }

    public String getSendFeedComment() {
        return sendFeedComment;
    }

    public void setSendFeedComment(String sendFeedComment) {
        this.sendFeedComment = sendFeedComment;
    }

    public ShareChanelType getShareChanelType() {
        return shareChanelType;
    }

    public void setShareChanelType(ShareChanelType shareChanelType) {
        this.shareChanelType = shareChanelType;
    }

    public List<String> getTopicNameList() {
        return topicNameList;
    }

    public void setTopicNameList(List<String> topicNameList) {
        this.topicNameList = topicNameList;
    }

    public FeedPictureEditData getFeedPictureEditData() {
        return feedPictureEditData;
    }

    public void setFeedPictureEditData(FeedPictureEditData feedPictureEditData) {
        this.feedPictureEditData = feedPictureEditData;
    }

    public SendFeedStatisticsData getSendFeedStatisticsData() {
        return sendFeedStatisticsData;
    }

    public void setSendFeedStatisticsData(SendFeedStatisticsData sendFeedStatisticsData) {
        this.sendFeedStatisticsData = sendFeedStatisticsData;
    }

    public boolean isSaveToAlbum() {
        return isSaveToAlbum;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        isSaveToAlbum = saveToAlbum;
    }

    public String getJoinTopicName() {
        return joinTopicName;
    }

    public void setJoinTopicName(String joinTopicName) {
        this.joinTopicName = joinTopicName;
    }

    public List<ItemPrepareSendFeedData.AtFriendInfo> getTouchUserDetailList() {
        return touchUserDetailList;
    }

    public void setTouchUserDetailList(List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList) {
        this.touchUserDetailList = touchUserDetailList;
    }

    public ItemAddressInfoData getSimpleFeedPlace() {
        return simpleFeedPlace;
    }

    public void setSimpleFeedPlace(ItemAddressInfoData simpleFeedPlace) {
        this.simpleFeedPlace = simpleFeedPlace;
    }

    public VideoClipInfoData getVideoClipInfoData() {
        return videoClipInfoData;
    }

    public void setVideoClipInfoData(VideoClipInfoData videoClipInfoData) {
        this.videoClipInfoData = videoClipInfoData;
    }

    public List<ItemFeedDataEntity.BrandTag> getVideoBrands() {
        return videoBrands;
    }

    public void setVideoBrands(List<ItemFeedDataEntity.BrandTag> videoBrands) {
        this.videoBrands = videoBrands;
    }

    public ItemMedia.MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(ItemMedia.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public List<ItemFeedDataEntity.FeedWidthAndHeightInfo> getFeedWidthAndHeightInfoList() {
        return feedWidthAndHeightInfoList;
    }

    public void setFeedWidthAndHeightInfoList(List<ItemFeedDataEntity.FeedWidthAndHeightInfo> feedWidthAndHeightInfoList) {
        this.feedWidthAndHeightInfoList = feedWidthAndHeightInfoList;
    }

    public String getSchemaFrom() {
        return schemaFrom;
    }

    public void setSchemaFrom(String schemaFrom) {
        this.schemaFrom = schemaFrom;
    }

    public List<ItemPictureInfo> getCropPicturePaths() {
        return cropPicturePaths;
    }

    public void setCropPicturePaths(List<ItemPictureInfo> cropPicturePaths) {
        this.cropPicturePaths = cropPicturePaths;
    }

    public int getSingleEditPosition() {
        return singleEditPosition;
    }

    public void setSingleEditPosition(int singleEditPosition) {
        this.singleEditPosition = singleEditPosition;
    }

    public List<ItemPictureInfo> getAfterHandlePaths() {
        return afterHandlePaths;
    }

    public void setAfterHandlePaths(List<ItemPictureInfo> afterHandlePaths) {
        this.afterHandlePaths = afterHandlePaths;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    /**
     * Accessor names drop the m prefix of mItemGoodsInfoDataList; the same holds for the filter
     * type and picture edit maps.
     */
    public List<ItemGoodsInfoData> getItemGoodsInfoDataList() {
        return mItemGoodsInfoDataList;
    }

    public void setItemGoodsInfoDataList(List<ItemGoodsInfoData> itemGoodsInfoDataList) {
        mItemGoodsInfoDataList = itemGoodsInfoDataList;
    }

    public boolean isOnlyClip() {
        return isOnlyClip;
    }

    public void setOnlyClip(boolean onlyClip) {
        isOnlyClip = onlyClip;
    }


    public int getImageSelectedPosition() {
        return imageSelectedPosition;
    }

    public void setImageSelectedPosition(int imageSelectedPosition) {
        this.imageSelectedPosition = imageSelectedPosition;
    }

    public VideoFilterType getVideoFilter() {
        return videoFilter;
    }

    public void setVideoFilter(VideoFilterType videoFilter) {
        this.videoFilter = videoFilter;
    }

    /**
     * Object.clone copies every field shallowly, so lists, maps and other referenced objects
     * remain shared with the source; only videoClipInfoData is swapped for its own clone, so clip
     * edits on the copy leave the source untouched. Any exception, including a
     * NullPointerException when videoClipInfoData is null, is printed and the method returns this
     * itself, so the caller then edits the original object.
     */
    @Override
    public SendFeedInfoData clone() {
        SendFeedInfoData o;
        try {
            o = (SendFeedInfoData) super.clone();
            o.videoClipInfoData = videoClipInfoData.clone();
        } catch (Exception e) {
            e.printStackTrace();
            o = this;
        }
        return o;
    }

    public HashMap<String, ImageFilterUtil.StaticFilterType> getFilterTypeList() {
        return mFilterTypeList;
    }

    public void setFilterTypeList(HashMap<String, ImageFilterUtil.StaticFilterType> filterTypeList) {
        mFilterTypeList = filterTypeList;
    }

    public boolean isReedit() {
        return isReedit;
    }

    public void setReedit(boolean reedit) {
        isReedit = reedit;
    }

    public String getOriginalVideoJson() {
        return originalVideoJson;
    }

    public void setOriginalVideoJson(String originalVideoJson) {
        this.originalVideoJson = originalVideoJson;
    }

    public HashMap<String, FeedPictureEditData> getFeedPictureEditDataList() {
        return mFeedPictureEditDataList;
    }

    public void setFeedPictureEditDataList(HashMap<String, FeedPictureEditData> feedPictureEditDataList) {
        mFeedPictureEditDataList = feedPictureEditDataList;
    }

    /**
     * Returns the live list rather than a copy, so changes the caller makes are seen by this
     * object and by any clone sharing it.
     */
    public ArrayList<String> getRemoveList() {
        return removeList;
    }

    /**
     * Linear search in list order for the first cropped picture whose origin file path equals key:
     * with entries whose origins are a, b and b, key b returns the second entry. Returns null when
     * the list is null, empty or has no match. key must not be null, because key.equals is called
     * on it directly.
     */
    public ItemPictureInfo cropPictureContainsKey(String key) {
        if (cropPicturePaths != null) {
            for (int i = 0; i < cropPicturePaths.size(); i++) {
                if (key.equals(cropPicturePaths.get(i).getOriginFilePath())) {
                    return cropPicturePaths.get(i);
                }
            }
        }
        return null;
    }

    public FlowFilters.FilterType getEffectType() {
        return effectType;
    }

    public void setEffectType(FlowFilters.FilterType effectType) {
        this.effectType = effectType;
    }

    public ItemMusicInfoDataEntity getMusicInfoData() {
        return musicInfoData;
    }

    public void setMusicInfoData(ItemMusicInfoDataEntity musicInfoData) {
        this.musicInfoData = musicInfoData;
    }

    public String getDownloadMusicFilePath() {
        return downloadMusicFilePath;
    }

    public void setDownloadMusicFilePath(String downloadMusicFilePath) {
        this.downloadMusicFilePath = downloadMusicFilePath;
    }

    public List<Double> getUploadAudioBeats() {
        return uploadAudioBeats;
    }

    public void setUploadAudioBeats(List<Double> uploadAudioBeats) {
        this.uploadAudioBeats = uploadAudioBeats;
    }

    /**
     * Copies six text-side fields from srcInfoData by reference, so both objects then share the
     * same mention list, goods list and place object. Media type, paths, filters, clip data, music
     * and flags are left unchanged, and srcInfoData must not be null.
     */
    public void initData(SendFeedInfoData srcInfoData) {
        joinTopicName = srcInfoData.joinTopicName;
        touchUserDetailList = srcInfoData.touchUserDetailList;
        simpleFeedPlace = srcInfoData.simpleFeedPlace;
        feedTitle = srcInfoData.feedTitle;
        mItemGoodsInfoDataList = srcInfoData.mItemGoodsInfoDataList;
        sendFeedComment = srcInfoData.sendFeedComment;
    }
}
