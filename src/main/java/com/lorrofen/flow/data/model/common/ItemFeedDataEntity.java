package com.lorrofen.flow.data.model.common;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.tool.Constant;
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;
import com.lorrofen.flow.data.room.userprofile.cache.UserFeedVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * feed数据
 */
@Data
@NoArgsConstructor
public class ItemFeedDataEntity {
    private String feedId;
    private String avatarPath;
    private String content;
    private String title;
    private long createdTime;
    private boolean showCreateTime;
    private boolean feedLikeFlag;
    private boolean feedDisLikeFlag;
    private boolean feedCollectFlag;
    private int followRelation;
    private boolean forbidDownload;
    private double distance;
    private double placeDistance;
    private String nickName;
    private String gender;
    private int fans;
    private boolean selected;
    private long userId;
    private int userOfficialFlag;
    private int userVipFlag;
    private boolean isFeedEmptyTipFlag;
    private Comments comments;
    private Likers likes;
    private List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList;
    private List<String> topics;
    private ItemCommentEntity comment;
    private String authInfo;
    private List<LikesLatest3> likesLatest3;
    private FeedFollowUserInfo feedFollowUserInfo;
    private boolean privateShow;
    private long privateShowTime;
    private String placeId;
    private String placeName;
    private OwnerSchoolInfo ownerSchoolInfo;
    private int feedType;
    private FeedVod feedVod;
    private ItemMusicInfoDataEntity music;
    private List<BrandTag> brandDetails;
    private List<ItemGoodsInfoData> goods;
    private String nickId;
    private String commentShowCountStr;
    private List<FeedWidthAndHeightInfo> feedWidthAndHeightInfoList;//多图片展示信息
    private String recoReason;//推荐理由
    private String photoHue;//照片色温
    private String previewContent;
    private boolean showCommentStr;
    private String recoLogInfo; // 推荐打点信息
    private int pageView; // 阅读流数
    private boolean recommended;
    private boolean registerFeed;//是否是注册用户展现的推荐号
    private List<RecChannelFeedResponse.RecoTopic> specialTopics;
    private int feedPhotoDisIndex; // 多图当前显示的index
    private List<ItemFeedPhoto> feedPhotos; // 多图列表
    private DualColumnShowStyle dualColumnShowStyle;
    private int reviewStatus;//审核状态
    private String avatarBorderPath;//头像边框
    private int vipLv;//vip等级标识
    private CollectDetail collectDetail;//合集详情
    private List<VideoNode> interactVod; //互动视频关系
    private int shareCount;
    private ShareConfig shareConfig;
    private UserLiveInfoEntity userLiveInfo;

    /*本地数据*/
    private FeedExposureStatisticsData itemOutsideExposureData;//列表曝光打点
    private int outsideExposureFeedPhotoDisIndex;//列表曝光时显示的图片index
    /**
     * Set once the interaction nodes' video paths have been resolved for this feed.
     */
    public boolean isConvert;

    public boolean isVipUser() {
        return vipLv == 1;
    }

    /**
     * Copies a cached feed_table row; list and object fields keep the same references.
     */
    public ItemFeedDataEntity(FeedEntity feedEntity) {
        this.feedId = feedEntity.getFeedId();
        this.avatarPath = feedEntity.getAvatarPath();
        this.content = feedEntity.getContent();
        this.title = feedEntity.getTitle();
        this.createdTime = feedEntity.getCreatedTime();
        this.showCreateTime = feedEntity.isShowCreateTime();
        this.feedLikeFlag = feedEntity.isFeedLikeFlag();
        this.followRelation = feedEntity.getFollowRelation();
        this.forbidDownload = feedEntity.isForbidDownload();
        this.distance = feedEntity.getDistance();
        this.nickName = feedEntity.getNickName();
        this.selected = feedEntity.isSelected();
        this.userId = feedEntity.getUserId();
        this.userOfficialFlag = feedEntity.getUserOfficialFlag();
        this.userVipFlag = feedEntity.getUserVipFlag();
        this.isFeedEmptyTipFlag = feedEntity.isFeedEmptyTipFlag();
        this.comments = feedEntity.getComments();
        this.likes = feedEntity.getLikes();
        this.touchUserDetailList = feedEntity.getTouchUserDetailList();
        this.topics = feedEntity.getTopics();
        this.comment = feedEntity.getComment();
        this.authInfo = feedEntity.getAuthInfo();
        this.likesLatest3 = feedEntity.getLikesLatest3();
        this.feedFollowUserInfo = feedEntity.getFeedFollowUserInfo();
        this.privateShow = feedEntity.isPrivateShow();
        this.privateShowTime = feedEntity.getPrivateShowTime();
        this.placeId = feedEntity.getPlaceId();
        this.placeName = feedEntity.getPlaceName();
        this.feedType = feedEntity.getFeedType();
        this.feedVod = feedEntity.getFeedVod();
        this.brandDetails = feedEntity.getBrandDetails();
        this.nickId = feedEntity.getNickId();
        this.commentShowCountStr = feedEntity.getCommentShowCountStr();
        this.feedWidthAndHeightInfoList = feedEntity.getFeedWidthAndHeightInfoList();
        this.recoReason = feedEntity.getRecoReason();
        this.photoHue = feedEntity.getPhotoHue();
        this.showCommentStr = feedEntity.isShowCommentStr();
        this.recoLogInfo = feedEntity.getRecoLogInfo();
        this.pageView = feedEntity.getPageView();
        this.recommended = feedEntity.isRecommended();
        this.registerFeed = feedEntity.isRegisterFeed();
        this.specialTopics = feedEntity.getSpecialTopics();
        this.feedPhotoDisIndex = feedEntity.getFeedPhotoDisIndex();
        this.feedPhotos = feedEntity.getFeedPhotos();
        this.dualColumnShowStyle = feedEntity.getDualColumnShowStyle();
        this.reviewStatus = feedEntity.getReviewStatus();
        this.avatarBorderPath = feedEntity.getAvatarBorderPath();
        this.vipLv = feedEntity.getVipLv();
        this.collectDetail = feedEntity.getCollectDetail();
        this.interactVod = feedEntity.getInteractVod();
        this.shareCount = feedEntity.getShareCount();
        this.shareConfig = feedEntity.getShareConfig();
    }

    /**
     * Copies a cached user video row; list and object fields keep the same references.
     */
    public ItemFeedDataEntity(UserFeedVideo videoFeed) {
        this.feedId = videoFeed.getFeedId();
        this.avatarPath = videoFeed.getAvatarPath();
        this.content = videoFeed.getContent();
        this.title = videoFeed.getTitle();
        this.createdTime = videoFeed.getCreatedTime();
        this.showCreateTime = videoFeed.isShowCreateTime();
        this.feedLikeFlag = videoFeed.isFeedLikeFlag();
        this.followRelation = videoFeed.getFollowRelation();
        this.forbidDownload = videoFeed.isForbidDownload();
        this.distance = videoFeed.getDistance();
        this.nickName = videoFeed.getNickName();
        this.selected = videoFeed.isSelected();
        this.userId = videoFeed.getUserId();
        this.userOfficialFlag = videoFeed.getOfficialFlag();
        this.userVipFlag = videoFeed.getVipFlag();
        this.comments = videoFeed.getComments();
        this.likes = videoFeed.getLikers();
        this.touchUserDetailList = videoFeed.getTouchUserDetails();
        this.topics = videoFeed.getTopics();
        this.comment = videoFeed.getComment();
        this.authInfo = videoFeed.getAuthInfo();
        this.likesLatest3 = videoFeed.getLikesLatest3();
        this.feedFollowUserInfo = videoFeed.getFeedFollowUserInfo();
        this.privateShow = videoFeed.isPrivateShow();
        this.privateShowTime = videoFeed.getPrivateShowTime();
        this.placeId = videoFeed.getPlaceId();
        this.placeName = videoFeed.getPlaceName();
        this.feedType = videoFeed.getFeedType();
        this.feedVod = videoFeed.getFeedVod();
        this.brandDetails = videoFeed.getBrandDetails();
        this.nickId = videoFeed.getNickId();
        this.commentShowCountStr = videoFeed.getCommentShowCountStr();
        this.feedWidthAndHeightInfoList = videoFeed.getWidthAndHeightInfos();
        this.recoReason = videoFeed.getRecoReason();
        this.photoHue = videoFeed.getPhotoHue();
        this.showCommentStr = videoFeed.isShowCommentStr();
        this.recoLogInfo = videoFeed.getRecoLogInfo();
        this.pageView = videoFeed.getPageView();
        this.recommended = videoFeed.isRecommended();
        this.registerFeed = videoFeed.isRegisterFeed();
        this.specialTopics = videoFeed.getSpecialTopics();
        this.feedPhotoDisIndex = videoFeed.getFeedPhotoDisIndex();
        this.feedPhotos = videoFeed.getFeedPhotos();
        this.dualColumnShowStyle = videoFeed.getDualColumnShowStyle();
        this.reviewStatus = videoFeed.getReviewStatus();
        this.avatarBorderPath = videoFeed.getAvatarBorderPath();
        this.vipLv = videoFeed.getVipLv();
        this.collectDetail = videoFeed.getCollectDetail();
        this.interactVod = videoFeed.getInteractVods();
        this.shareCount = videoFeed.getShareCount();
        this.shareConfig = videoFeed.getShareConfig();
        this.userLiveInfo = videoFeed.getUserLiveInfo();
    }

    /**
     * A feed known only by its id and owner, with the comment being replied to.
     */
    public ItemFeedDataEntity(String feedId, String commentId, long userId) {
        this.feedId = feedId;
        this.userId = userId;
        this.comment = new ItemCommentEntity();
        this.comment.setCommentId(commentId);
        this.comment.setFeedId(feedId);
    }

    /**
     * The post being sent, shown as a feed of the current user until the server has it.
     */
    public ItemFeedDataEntity(UserInfoDataEntity userInfo, ItemPrepareSendFeedData sendFeedData) {
        if (userInfo != null) {
            this.userId = userInfo.getUserId();
            this.nickName = userInfo.getNickName();
            this.avatarPath = userInfo.getAvatarPath();
            this.userVipFlag = userInfo.getVipFlag();
            this.vipLv = userInfo.getVipLv();
        }
        this.content = sendFeedData.getContent();
        this.title = sendFeedData.getTitle();
        this.feedType = sendFeedData.getFeedType();
        this.topics = sendFeedData.getTopics();
        this.touchUserDetailList = sendFeedData.getTouchUserDetailList();
        this.feedVod = sendFeedData.getSendPostFeedVod();
        if (sendFeedData.getSimpleFeedPlace() != null) {
            this.placeId = sendFeedData.getSimpleFeedPlace().getId();
            this.placeName = sendFeedData.getSimpleFeedPlace().getName();
        }
        if (sendFeedData.getSendPostPhotos() != null) {
            this.feedPhotos = new ArrayList<>();
            for (ItemPrepareSendFeedData.ItemSendPostPhoto sendPostPhoto : sendFeedData.getSendPostPhotos()) {
                ItemFeedPhoto feedPhoto = new ItemFeedPhoto();
                feedPhoto.setPhoto(sendPostPhoto.getPhoto());
                feedPhoto.setWidth(sendPostPhoto.getWidth());
                feedPhoto.setHeight(sendPostPhoto.getHeight());
                feedPhoto.setFeedBrands(sendPostPhoto.getBrands());
                this.feedPhotos.add(feedPhoto);
            }
        }
        this.createdTime = System.currentTimeMillis();
    }

    @Data
    public static class Comments {
        private int total;
        private List<ItemCommentEntity> list;
    }

    /**
     * list holds the ids of the users who liked the feed.
     */
    @Data
    public static class Likers {
        private int total;
        private List<Long> list;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class LikesLatest3 {
        private long userId;
        private String avatarPath;
        private int vipFlag;
    }

    @Data
    public static class FeedFollowUserInfo {
        private String desc;
        private List<FeedFollowUser> list;

        @Data
        @NoArgsConstructor
        @AllArgsConstructor
        public static class FeedFollowUser {
            private long userId;
            private String nickName;
        }
    }

    @Data
    public static class FeedVod {
        private String cover;
        /**
         * Key of the animated cover, when the feed has one.
         */
        private String gifCover;
        private String videoPath;
        private int width;
        private int height;
        private int maxHeight;
        private long duration;
        private long progress;
        private long currentPosition;
        private boolean watchComplete;
        private boolean longVideo;
        private int autoPlay;
        private String information;
        private List<BrandTag> brands;
        private ItemPrepareSendFeedData.FeedExifInfo exifInfo;

        /**
         * The animated cover, marked with the gif prefix, when one exists and may play; else the
         * still cover.
         */
        public String getCover(boolean gifEnabled) {
            return gifEnabled && !TextUtils.isEmpty(gifCover) ? Constant.KEY_GIF_PREFIX + gifCover : cover;
        }
    }

    @Data
    public static class BrandTag implements Serializable {
        private String brandName;
        private int brandStyle;// 0 普通样式
        private int direction;// 1 左 2 右
        private float posX;
        private float posY;

        public boolean isNormalType() {
            return brandStyle == 0;
        }
    }

    @Data
    public static class FeedWidthAndHeightInfo {
        private int width;
        private int height;
    }

    @Data
    public static class ItemFeedPhoto {
        private String photo;
        private int width;
        private int height;
        private List<BrandTag> feedBrands;
    }

    /**
     * Which labels a card of the two-column list shows; 1 shows the label.
     */
    @Data
    public static class DualColumnShowStyle {
        private int showGoods;
        private int showPlace;
        private int showDistance;
        private int showBrand;
        private int showSchool;

        public boolean shouldShowPlace() {
            return showPlace == 1;
        }

        public boolean shouldShowDistance() {
            return showDistance == 1;
        }

        public boolean shouldShowBrand() {
            return showBrand == 1;
        }

        public boolean shouldSchool() {
            return showSchool == 1;
        }
    }

    @Data
    public static class CollectDetail {
    }

    public static class ShareConfig {
        public int configSwitch;
        public int shareLimit;
        public int shareStay;
        public int detailStay;
    }

    @Data
    public static class OwnerSchoolInfo {
        private String poiId;
        private String name;
    }
}
