/*
 * Row model for feed_table. Each field maps by name to one column: primitives and booleans go to
 * NOT NULL INTEGER or REAL columns, while strings, objects and lists go to nullable TEXT columns,
 * the latter through the converters registered on CityFeedDatabase. An entity can be built from an
 * ItemFeedDataEntity by the copying constructor, written through FeedDao, and read back through
 * the no-argument constructor and the setters. feedId is the primary key, so FeedDao's REPLACE
 * inserts overwrite an existing row with the same id.
 */
package com.lorrofen.flow.data.room.feed.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.VideoNode;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

import java.util.List;

/**
 * The table name must match the feed_table used in FeedDao's queries and in
 * CityFeedDatabase_Impl's SQL, validation and invalidation tracker; renaming one place alone
 * breaks the others.
 */
@Entity(tableName = "feed_table")
public class FeedEntity {
    /**
     * The column is TEXT NOT NULL PRIMARY KEY, so a null id makes an insert fail, and a repeated
     * id lets a REPLACE insert overwrite the older row.
     */
    @PrimaryKey
    @NonNull
    private String feedId;
    /**
     * Field names are column names. Renaming or adding a field changes the schema, which the
     * column map and identity string in CityFeedDatabase_Impl must then be updated to match.
     */
    private String avatarPath;
    private String content;
    private String title;
    /**
     * Stored as INTEGER NOT NULL with no unit conversion; this class keeps the value exactly as
     * given.
     */
    private long createdTime;
    /**
     * Booleans are stored in INTEGER NOT NULL columns, so a flag never set on the entity is
     * written as false.
     */
    private boolean showCreateTime;
    private boolean feedLikeFlag;
    /**
     * FeedDao.updateFollowRelation writes this column for all of one user's rows at once, so
     * stored values can change without passing through an entity.
     */
    private int followRelation;
    private boolean forbidDownload;
    /**
     * Stored as REAL NOT NULL; this is the only floating-point column in the table.
     */
    private double distance;
    private String nickName;
    private boolean selected;
    /**
     * The lookup key for FeedDao's getByUserId, deleteByUserId and updateFollowRelation. It is not
     * unique, so one user may own many rows.
     */
    private long userId;
    private int userOfficialFlag;
    private int userVipFlag;
    private boolean isFeedEmptyTipFlag;
    /**
     * From here on, object- and list-typed fields are stored as TEXT through LegacyFeedConverters,
     * and their columns may hold null.
     */
    private ItemFeedDataEntity.Comments comments;
    private ItemFeedDataEntity.Likers likes;
    private List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList;
    private List<String> topics;
    private ItemCommentEntity comment;
    private String authInfo;
    private List<ItemFeedDataEntity.LikesLatest3> likesLatest3;
    private ItemFeedDataEntity.FeedFollowUserInfo feedFollowUserInfo;
    private boolean privateShow;
    private long privateShowTime;
    private String placeId;
    private String placeName;
    private int feedType;
    private ItemFeedDataEntity.FeedVod feedVod;

    /**
     * Stored whole in one TEXT column, like every list field here; the database cannot query
     * single elements.
     */
    private List<ItemFeedDataEntity.BrandTag> brandDetails;

    private String nickId;

    private String commentShowCountStr;

    private List<ItemFeedDataEntity.FeedWidthAndHeightInfo> feedWidthAndHeightInfoList;//多图片展示信息

    private String recoReason;//推荐理由

    private String photoHue;//照片色温

    private boolean showCommentStr;

    private String recoLogInfo; // 推荐打点信息

    private int pageView; // 阅读流数

    /**
     * recommended is copied by the constructor, but registerFeed is not.
     */
    private boolean recommended;
    private boolean registerFeed;

    /**
     * Its element type comes from a response model, not from ItemFeedDataEntity, yet it is still
     * stored in a single converted TEXT column.
     */
    private List<RecChannelFeedResponse.RecoTopic> specialTopics;

    private int feedPhotoDisIndex; // 多图当前显示的index

    private List<ItemFeedDataEntity.ItemFeedPhoto> feedPhotos; // 多图列表

    private ItemFeedDataEntity.DualColumnShowStyle dualColumnShowStyle;

    private int reviewStatus;//审核状态

    private String avatarBorderPath;//头像边框

    private int vipLv;//vip等级标识

    private ItemFeedDataEntity.CollectDetail collectDetail;//合集详情

    private List<VideoNode> interactVod; //互动视频关系

    private int shareCount;

    private ItemFeedDataEntity.ShareConfig shareConfig;

    /**
     * Used when rows are read back. Fields are then filled through the setters, and each persisted
     * field has one.
     */
    public FeedEntity() {}

    /**
     * Copies 51 of the 52 persisted fields from the source by assignment. registerFeed is left at
     * false. A null argument throws NullPointerException on the first read.
     */
    public FeedEntity(ItemFeedDataEntity feedDataEntity) {
        // A null id is accepted here but makes the later insert fail because of the NOT NULL key.
        this.feedId = feedDataEntity.getFeedId();
        this.avatarPath = feedDataEntity.getAvatarPath();
        this.content = feedDataEntity.getContent();
        this.title = feedDataEntity.getTitle();
        this.createdTime = feedDataEntity.getCreatedTime();
        this.showCreateTime = feedDataEntity.isShowCreateTime();
        this.feedLikeFlag = feedDataEntity.isFeedLikeFlag();
        this.followRelation = feedDataEntity.getFollowRelation();
        this.forbidDownload = feedDataEntity.isForbidDownload();
        this.distance = feedDataEntity.getDistance();
        this.nickName = feedDataEntity.getNickName();
        this.selected = feedDataEntity.isSelected();
        this.userId = feedDataEntity.getUserId();
        this.userOfficialFlag = feedDataEntity.getUserOfficialFlag();
        this.userVipFlag = feedDataEntity.getUserVipFlag();
        this.isFeedEmptyTipFlag = feedDataEntity.isFeedEmptyTipFlag();
        this.comments = feedDataEntity.getComments();
        this.likes = feedDataEntity.getLikes();
        this.touchUserDetailList = feedDataEntity.getTouchUserDetailList();
        this.topics = feedDataEntity.getTopics();
        this.comment = feedDataEntity.getComment();
        this.authInfo = feedDataEntity.getAuthInfo();
        this.likesLatest3 = feedDataEntity.getLikesLatest3();
        this.feedFollowUserInfo = feedDataEntity.getFeedFollowUserInfo();
        this.privateShow = feedDataEntity.isPrivateShow();
        this.privateShowTime = feedDataEntity.getPrivateShowTime();
        this.placeId = feedDataEntity.getPlaceId();
        this.placeName = feedDataEntity.getPlaceName();
        this.feedType = feedDataEntity.getFeedType();
        this.feedVod = feedDataEntity.getFeedVod();
        this.brandDetails = feedDataEntity.getBrandDetails();
        this.nickId = feedDataEntity.getNickId();
        this.commentShowCountStr = feedDataEntity.getCommentShowCountStr();
        this.feedWidthAndHeightInfoList = feedDataEntity.getFeedWidthAndHeightInfoList();
        this.recoReason = feedDataEntity.getRecoReason();
        this.photoHue = feedDataEntity.getPhotoHue();
        this.showCommentStr = feedDataEntity.isShowCommentStr();
        this.recoLogInfo = feedDataEntity.getRecoLogInfo();
        this.pageView = feedDataEntity.getPageView();
        // registerFeed gets no copy in this constructor, so it stays false until setRegisterFeed
        // is called.
        this.recommended = feedDataEntity.isRecommended();
        this.specialTopics = feedDataEntity.getSpecialTopics();
        this.feedPhotoDisIndex = feedDataEntity.getFeedPhotoDisIndex();
        this.feedPhotos = feedDataEntity.getFeedPhotos();
        this.dualColumnShowStyle = feedDataEntity.getDualColumnShowStyle();

        this.reviewStatus = feedDataEntity.getReviewStatus();
        this.avatarBorderPath = feedDataEntity.getAvatarBorderPath();
        this.vipLv = feedDataEntity.getVipLv();
        this.collectDetail = feedDataEntity.getCollectDetail();
        this.interactVod = feedDataEntity.getInteractVod();
        this.shareCount = feedDataEntity.getShareCount();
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
     * Nothing ties this index to the size of feedPhotos; a new entity starts at 0.
     */
    public int getFeedPhotoDisIndex() {
        return feedPhotoDisIndex;
    }

    public void setFeedPhotoDisIndex(int feedPhotoDisIndex) {
        this.feedPhotoDisIndex = feedPhotoDisIndex;
    }

    /**
     * Returns the field's own list, not a copy, so changes to it alter this entity and are stored
     * on its next insert or update.
     */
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

    public String getRecoReason() {
        // A null value is returned as the empty string, so callers can check its length without a
        // null check. The field and the stored column can still hold null, because the setter and
        // the constructor store whatever they are given.
        return recoReason == null ? "" : recoReason;
    }

    public void setRecoReason(String recoReason) {
        this.recoReason = recoReason;
    }

    public List<ItemFeedDataEntity.FeedWidthAndHeightInfo> getFeedWidthAndHeightInfoList() {
        return feedWidthAndHeightInfoList;
    }

    /**
     * Reads back false for any entity built by the copying constructor unless the setter was
     * called afterwards.
     */
    public boolean isRegisterFeed() {
        return registerFeed;
    }

    /**
     * int column; a new entity starts at 0.
     */
    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public void setRegisterFeed(boolean registerFeed) {
        this.registerFeed = registerFeed;
    }

    public void setFeedWidthAndHeightInfoList(List<ItemFeedDataEntity.FeedWidthAndHeightInfo> feedWidthAndHeightInfoList) {
        this.feedWidthAndHeightInfoList = feedWidthAndHeightInfoList;
    }


    public String getCommentShowCountStr() {
        return commentShowCountStr;
    }

    public void setCommentShowCountStr(String commentShowCountStr) {
        this.commentShowCountStr = commentShowCountStr;
    }

    public String getNickId() {
        return nickId;
    }

    public void setNickId(String nickId) {
        this.nickId = nickId;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public ItemFeedDataEntity.FeedVod getFeedVod() {
        return feedVod;
    }

    public void setFeedVod(ItemFeedDataEntity.FeedVod feedVod) {
        this.feedVod = feedVod;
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

    public ItemFeedDataEntity.FeedFollowUserInfo getFeedFollowUserInfo() {
        return feedFollowUserInfo;
    }

    public void setFeedFollowUserInfo(ItemFeedDataEntity.FeedFollowUserInfo feedFollowUserInfo) {
        this.feedFollowUserInfo = feedFollowUserInfo;
    }

    public List<ItemFeedDataEntity.LikesLatest3> getLikesLatest3() {
        return likesLatest3;
    }

    public void setLikesLatest3(List<ItemFeedDataEntity.LikesLatest3> likesLatest3) {
        this.likesLatest3 = likesLatest3;
    }

    public List<ItemPrepareSendFeedData.AtFriendInfo> getTouchUserDetailList() {
        return touchUserDetailList;
    }

    public void setTouchUserDetailList(List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList) {
        this.touchUserDetailList = touchUserDetailList;
    }

    /**
     * Returns the stored list itself. All topics are kept as one converted TEXT value, so no query
     * can match a single topic.
     */
    public List<String> getTopics() {
        return topics;
    }

    public ItemCommentEntity getComment() {
        return comment;
    }

    public void setComment(ItemCommentEntity comment) {
        this.comment = comment;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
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

    /**
     * Changing the id of a loaded entity and inserting it writes a row under the new id or
     * replaces the row already there; the row under the old id stays.
     */
    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedId() {
        return feedId;
    }

    public boolean isFeedLikeFlag() {
        return feedLikeFlag;
    }

    public void setFeedLikeFlag(boolean feedLikeFlag) {
        this.feedLikeFlag = feedLikeFlag;
    }

    public int getFollowRelation() {
        return followRelation;
    }

    /**
     * A new value reaches storage only through insert or update of this entity.
     * FeedDao.updateFollowRelation changes stored rows without touching objects in memory.
     */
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Rows sharing this value are the set that FeedDao reads, deletes or updates by user.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserOfficialFlag() {
        return userOfficialFlag;
    }

    public void setUserOfficialFlag(int userOfficialFlag) {
        this.userOfficialFlag = userOfficialFlag;
    }

    public int getUserVipFlag() {
        return userVipFlag;
    }

    public void setUserVipFlag(int userVipFlag) {
        this.userVipFlag = userVipFlag;
    }

    public ItemFeedDataEntity.Comments getComments() {
        return comments;
    }

    public void setComments(ItemFeedDataEntity.Comments comments) {
        this.comments = comments;
    }

    public ItemFeedDataEntity.Likers getLikes() {
        return likes;
    }

    public void setLikes(ItemFeedDataEntity.Likers likes) {
        this.likes = likes;
    }

    public boolean isFeedEmptyTipFlag() {
        return isFeedEmptyTipFlag;
    }

    /**
     * The setter name drops the "is" that the field and its column keep.
     */
    public void setFeedEmptyTipFlag(boolean feedEmptyTipFlag) {
        isFeedEmptyTipFlag = feedEmptyTipFlag;
    }

    /**
     * Read from a REAL NOT NULL column, so a stored row always yields a number, 0.0 when never
     * set.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public boolean isPrivateShow() {
        return privateShow;
    }

    public void setPrivateShow(boolean privateShow) {
        this.privateShow = privateShow;
    }

    public long getPrivateShowTime() {
        return privateShowTime;
    }

    public void setPrivateShowTime(long privateShowTime) {
        this.privateShowTime = privateShowTime;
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

    public List<VideoNode> getInteractVod() {
        return interactVod;
    }

    public void setInteractVod(List<VideoNode> interactVod) {
        this.interactVod = interactVod;
    }

    /**
     * int column; an entity that never received a count stores and returns 0.
     */
    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * The last converted field; it may be null in both the entity and the column.
     */
    public ItemFeedDataEntity.ShareConfig getShareConfig() {
        return shareConfig;
    }

    public void setShareConfig(ItemFeedDataEntity.ShareConfig shareConfig) {
        this.shareConfig = shareConfig;
    }

}
