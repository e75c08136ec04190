/*
 * Stores one feed post as a row of user_feed_video_table, keyed by feedId. The second constructor
 * copies every field from an ItemFeedDataEntity in one pass, and Room reads rows back through the
 * no-argument constructor and the setters and writes them through the getters. Many fields are
 * lists or nested server types rather than plain values, so Room can keep them as columns only
 * through type converters, and a new field of such a type needs one as well. getRecoReason is the
 * only getter that changes the value it returns.
 */
package com.lorrofen.flow.data.room.userprofile.cache;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.UserLiveInfoEntity;
import com.lorrofen.flow.data.model.common.VideoNode;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

import java.util.List;

/**
 * Renaming this table or any field changes the Room schema, which an existing database accepts
 * only with a version bump and a migration.
 */
@Entity(tableName = "user_feed_video_table")
public class UserFeedVideo {
    /*服务器返回的数据*/
    //主键，必须有值
    @PrimaryKey
    @NonNull
    private String feedId;
    private String authInfo;
    private String avatarPath;
    /**
     * The comment field holds a single ItemCommentEntity, while comments holds the separate
     * ItemFeedDataEntity.Comments type; each is filled from its own getter.
     */
    private ItemCommentEntity comment;
    private ItemFeedDataEntity.Comments comments;
    private String content;
    private String title;
    /**
     * This is stored even when showCreateTime is false; the class never reads the flag when it
     * returns the time.
     */
    private long createdTime;
    private boolean showCreateTime;
    private double distance;
    private ItemFeedDataEntity.FeedFollowUserInfo feedFollowUserInfo;
    private boolean feedLikeFlag;
    private int feedType;
    private ItemFeedDataEntity.FeedVod feedVod;
    private int followRelation;
    private boolean forbidDownload;
    /**
     * The constructor fills this from getLikes, so a search for the source getter must use that
     * name rather than getLikers.
     */
    private ItemFeedDataEntity.Likers likers;
    private String nickName;
    private String placeId;
    private String placeName;
    /**
     * privateShowTime is copied apart from this flag, and nothing here ties the two together, so a
     * time can be stored while the flag is false.
     */
    private boolean privateShow;
    private long privateShowTime;
    private boolean selected;
    /**
     * This is the post author's id as a plain column. It is not part of the key, so many rows may
     * share one userId.
     */
    private long userId;
    private UserLiveInfoEntity userLiveInfo;
    private int officialFlag;
    private int vipFlag;
    /**
     * Stored as delivered; nothing here limits the list to three entries or checks its length.
     */
    private List<ItemFeedDataEntity.LikesLatest3> likesLatest3;
    private List<String> topics;
    /**
     * Uses the AtFriendInfo type from the send-feed model rather than a type nested in
     * ItemFeedDataEntity.
     */
    private List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetails;
    private List<ItemFeedDataEntity.BrandTag> brandDetails;
    private String nickId;
    private String commentShowCountStr;
    private List<ItemFeedDataEntity.FeedWidthAndHeightInfo> widthAndHeightInfos;
    /**
     * May be null inside the object, but getRecoReason turns null into an empty string.
     */
    private String recoReason;
    private String photoHue;
    private boolean showCommentStr;
    private boolean recommended;
    private boolean registerFeed;//是否是注册用户展现的推荐号
    private String recoLogInfo;
    private int pageView;
    private List<RecChannelFeedResponse.RecoTopic> specialTopics;
    /**
     * An index copied as is; nothing in this class checks it against the size of feedPhotos. For
     * example, a value of 5 is kept even when feedPhotos holds two items.
     */
    private int feedPhotoDisIndex;
    private List<ItemFeedDataEntity.ItemFeedPhoto> feedPhotos;
    private ItemFeedDataEntity.DualColumnShowStyle dualColumnShowStyle;

    //审核状态
    private int reviewStatus;
    //头像边框路径
    private String avatarBorderPath;

    //vip等级
    private int vipLv;

    private ItemFeedDataEntity.CollectDetail collectDetail;
    //vod列表
    private List<VideoNode> interactVods;
    //分享数
    private int shareCount;
    //分享配置
    private ItemFeedDataEntity.ShareConfig shareConfig;

    /**
     * Room uses this constructor for loaded rows, because the other constructor's parameter
     * matches no column. It leaves feedId null, so setFeedId must run before this object is
     * inserted.
     */
    public UserFeedVideo() {
    }

    /**
     * Copies each server field through its getter. feedDataEntity must not be null, and its feedId
     * must be non-null by the time the row is inserted, because the key column is declared
     * NonNull.
     */
    public UserFeedVideo(ItemFeedDataEntity feedDataEntity) {
        this.feedId = feedDataEntity.getFeedId();
        this.authInfo = feedDataEntity.getAuthInfo();
        this.avatarPath = feedDataEntity.getAvatarPath();
        this.comment = feedDataEntity.getComment();
        this.comments = feedDataEntity.getComments();
        this.content = feedDataEntity.getContent();
        this.title = feedDataEntity.getTitle();
        this.createdTime = feedDataEntity.getCreatedTime();
        this.showCreateTime = feedDataEntity.isShowCreateTime();
        this.distance = feedDataEntity.getDistance();
        this.feedFollowUserInfo = feedDataEntity.getFeedFollowUserInfo();
        this.feedLikeFlag = feedDataEntity.isFeedLikeFlag();
        this.feedType = feedDataEntity.getFeedType();
        this.feedVod = feedDataEntity.getFeedVod();
        this.followRelation = feedDataEntity.getFollowRelation();
        this.forbidDownload = feedDataEntity.isForbidDownload();
        // The entity's getLikes fills likers here; the source getter and the field use different
        // names.
        this.likers = feedDataEntity.getLikes();
        this.nickName = feedDataEntity.getNickName();
        this.placeId = feedDataEntity.getPlaceId();
        this.placeName = feedDataEntity.getPlaceName();
        this.privateShow = feedDataEntity.isPrivateShow();
        this.privateShowTime = feedDataEntity.getPrivateShowTime();
        this.selected = feedDataEntity.isSelected();
        this.userId = feedDataEntity.getUserId();
        this.userLiveInfo = feedDataEntity.getUserLiveInfo();
        // The entity exposes the two flags as getUserOfficialFlag and getUserVipFlag, which fill
        // officialFlag and vipFlag without the User prefix.
        this.officialFlag = feedDataEntity.getUserOfficialFlag();
        this.vipFlag = feedDataEntity.getUserVipFlag();
        this.likesLatest3 = feedDataEntity.getLikesLatest3();
        this.topics = feedDataEntity.getTopics();
        // getTouchUserDetailList fills touchUserDetails here, and getFeedWidthAndHeightInfoList
        // below fills widthAndHeightInfos; both pairs differ in name from their source.
        this.touchUserDetails = feedDataEntity.getTouchUserDetailList();
        this.brandDetails = feedDataEntity.getBrandDetails();

        this.nickId = feedDataEntity.getNickId();
        this.commentShowCountStr = feedDataEntity.getCommentShowCountStr();
        this.widthAndHeightInfos = feedDataEntity.getFeedWidthAndHeightInfoList();
        this.recoReason = feedDataEntity.getRecoReason();
        this.photoHue = feedDataEntity.getPhotoHue();
        this.showCommentStr = feedDataEntity.isShowCommentStr();
        this.recommended = feedDataEntity.isRecommended();
        // Copies the flag described by the field comment; it keeps whatever the entity reports and
        // is not derived from recommended.
        this.registerFeed = feedDataEntity.isRegisterFeed();
        this.recoLogInfo = feedDataEntity.getRecoLogInfo();
        this.pageView = feedDataEntity.getPageView();
        this.specialTopics = feedDataEntity.getSpecialTopics();
        this.feedPhotoDisIndex = feedDataEntity.getFeedPhotoDisIndex();
        this.feedPhotos = feedDataEntity.getFeedPhotos();
        this.dualColumnShowStyle = feedDataEntity.getDualColumnShowStyle();
        this.reviewStatus = feedDataEntity.getReviewStatus();
        this.avatarBorderPath = feedDataEntity.getAvatarBorderPath();
        this.vipLv = feedDataEntity.getVipLv();
        this.collectDetail = feedDataEntity.getCollectDetail();
        // The singular getInteractVod supplies the list kept as interactVods.
        this.interactVods = feedDataEntity.getInteractVod();
        this.shareCount = feedDataEntity.getShareCount();
        // This is the last copied field; any new field added to the class needs its own line here,
        // or posts built from server data leave it at its default.
        this.shareConfig = feedDataEntity.getShareConfig();
    }


    public ItemFeedDataEntity.CollectDetail getCollectDetail() {
        return collectDetail;
    }

    public void setCollectDetail(ItemFeedDataEntity.CollectDetail collectDetail) {
        this.collectDetail = collectDetail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVipLv() {
        return vipLv;
    }

    public void setVipLv(int vipLv) {
        this.vipLv = vipLv;
    }

    public String getAvatarBorderPath() {
        return avatarBorderPath;
    }

    public void setAvatarBorderPath(String avatarBorderPath) {
        this.avatarBorderPath = avatarBorderPath;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    /**
     * Returns the stored index with no bounds check against getFeedPhotos.
     */
    public int getFeedPhotoDisIndex() {
        return feedPhotoDisIndex;
    }

    public void setFeedPhotoDisIndex(int feedPhotoDisIndex) {
        this.feedPhotoDisIndex = feedPhotoDisIndex;
    }

    public List<ItemFeedDataEntity.ItemFeedPhoto> getFeedPhotos() {
        return feedPhotos;
    }

    public void setFeedPhotos(List<ItemFeedDataEntity.ItemFeedPhoto> feedPhotos) {
        this.feedPhotos = feedPhotos;
    }

    public List<RecChannelFeedResponse.RecoTopic> getSpecialTopics() {
        return specialTopics;
    }

    public void setSpecialTopics(List<RecChannelFeedResponse.RecoTopic> specialTopics) {
        this.specialTopics = specialTopics;
    }

    public String getRecoLogInfo() {
        return recoLogInfo;
    }

    public void setRecoLogInfo(String recoLogInfo) {
        this.recoLogInfo = recoLogInfo;
    }

    public boolean isRegisterFeed() {
        return registerFeed;
    }

    public void setRegisterFeed(boolean registerFeed) {
        this.registerFeed = registerFeed;
    }


    public boolean isShowCommentStr() {
        return showCommentStr;
    }

    public void setShowCommentStr(boolean showCommentStr) {
        this.showCommentStr = showCommentStr;
    }

    public String getPhotoHue() {
        return photoHue;
    }

    public void setPhotoHue(String photoHue) {
        this.photoHue = photoHue;
    }

    /**
     * Returns an empty string in place of null, so callers never get null here. Because Room reads
     * private fields through their getters when it writes a row, a null recoReason is saved as an
     * empty string.
     */
    public String getRecoReason() {
        return recoReason == null ? "" : recoReason;
    }

    public void setRecoReason(String recoReason) {
        this.recoReason = recoReason;
    }

    public List<ItemFeedDataEntity.FeedWidthAndHeightInfo> getWidthAndHeightInfos() {
        return widthAndHeightInfos;
    }

    public void setWidthAndHeightInfos(List<ItemFeedDataEntity.FeedWidthAndHeightInfo> widthAndHeightInfos) {
        this.widthAndHeightInfos = widthAndHeightInfos;
    }

    public String getCommentShowCountStr() {
        return commentShowCountStr;
    }

    public void setCommentShowCountStr(String commentShowCountStr) {
        this.commentShowCountStr = commentShowCountStr;
    }

    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public String getNickId() {
        return nickId;
    }

    public void setNickId(String nickId) {
        this.nickId = nickId;
    }

    public String getFeedId() {
        return feedId;
    }

    /**
     * Sets the primary key. Passing null leaves the object unfit for insert, because the key
     * column is declared NonNull.
     */
    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public boolean isShowCreateTime() {
        return showCreateTime;
    }

    public void setShowCreateTime(boolean showCreateTime) {
        this.showCreateTime = showCreateTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isFeedLikeFlag() {
        return feedLikeFlag;
    }

    /**
     * Like every setter here, this changes only the object; the table changes only when the row is
     * written again.
     */
    public void setFeedLikeFlag(boolean feedLikeFlag) {
        this.feedLikeFlag = feedLikeFlag;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public int getFollowRelation() {
        return followRelation;
    }

    public void setFollowRelation(int followRelation) {
        this.followRelation = followRelation;
    }

    public boolean isForbidDownload() {
        return forbidDownload;
    }

    public void setForbidDownload(boolean forbidDownload) {
        this.forbidDownload = forbidDownload;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public boolean isPrivateShow() {
        return privateShow;
    }

    public void setPrivateShow(boolean privateShow) {
        this.privateShow = privateShow;
    }

    /**
     * Returned as copied, whether or not isPrivateShow is true.
     */
    public long getPrivateShowTime() {
        return privateShowTime;
    }

    public void setPrivateShowTime(long privateShowTime) {
        this.privateShowTime = privateShowTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Not unique across rows; the post key is feedId.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getOfficialFlag() {
        return officialFlag;
    }

    public void setOfficialFlag(int officialFlag) {
        this.officialFlag = officialFlag;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public List<String> getTopics() {
        return topics;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    public ItemCommentEntity getComment() {
        return comment;
    }

    public void setComment(ItemCommentEntity comment) {
        this.comment = comment;
    }

    public ItemFeedDataEntity.Comments getComments() {
        return comments;
    }

    public void setComments(ItemFeedDataEntity.Comments comments) {
        this.comments = comments;
    }

    public ItemFeedDataEntity.FeedFollowUserInfo getFeedFollowUserInfo() {
        return feedFollowUserInfo;
    }

    public void setFeedFollowUserInfo(ItemFeedDataEntity.FeedFollowUserInfo feedFollowUserInfo) {
        this.feedFollowUserInfo = feedFollowUserInfo;
    }

    public ItemFeedDataEntity.FeedVod getFeedVod() {
        return feedVod;
    }

    public void setFeedVod(ItemFeedDataEntity.FeedVod feedVod) {
        this.feedVod = feedVod;
    }

    public ItemFeedDataEntity.Likers getLikers() {
        return likers;
    }

    public void setLikers(ItemFeedDataEntity.Likers likers) {
        this.likers = likers;
    }

    public UserLiveInfoEntity getUserLiveInfo() {
        return userLiveInfo;
    }

    public void setUserLiveInfo(UserLiveInfoEntity userLiveInfo) {
        this.userLiveInfo = userLiveInfo;
    }

    public List<ItemFeedDataEntity.LikesLatest3> getLikesLatest3() {
        return likesLatest3;
    }

    public void setLikesLatest3(List<ItemFeedDataEntity.LikesLatest3> likesLatest3) {
        this.likesLatest3 = likesLatest3;
    }

    public List<ItemPrepareSendFeedData.AtFriendInfo> getTouchUserDetails() {
        return touchUserDetails;
    }

    public void setTouchUserDetails(List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetails) {
        this.touchUserDetails = touchUserDetails;
    }

    public List<ItemFeedDataEntity.BrandTag> getBrandDetails() {
        return brandDetails;
    }

    public void setBrandDetails(List<ItemFeedDataEntity.BrandTag> brandDetails) {
        this.brandDetails = brandDetails;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public ItemFeedDataEntity.DualColumnShowStyle getDualColumnShowStyle() {
        return dualColumnShowStyle;
    }

    public void setDualColumnShowStyle(ItemFeedDataEntity.DualColumnShowStyle dualColumnShowStyle) {
        this.dualColumnShowStyle = dualColumnShowStyle;
    }

    public List<VideoNode> getInteractVods() {
        return interactVods;
    }

    public void setInteractVods(List<VideoNode> interactVods) {
        this.interactVods = interactVods;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public ItemFeedDataEntity.ShareConfig getShareConfig() {
        return shareConfig;
    }

    public void setShareConfig(ItemFeedDataEntity.ShareConfig shareConfig) {
        this.shareConfig = shareConfig;
    }
}
