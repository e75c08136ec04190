/*
 * Records one feed statistics event: request and feed ids, an int action code, start and end
 * timestamps, an int source code, an optional POI location, an optional channel id, extra log
 * text, a photo id, a feed type, a user id, a long-video flag, and three int flags that start at
 * -1. Instances are built empty, filled through setters, and can be duplicated with clone, which
 * copies all sixteen fields from its argument. equals, hashCode and toString cover the same
 * sixteen fields. The nested POI has its own value equality, so two records match only when their
 * locations match too. The nested Actions and VideoActions enums map named actions to int codes
 * through getValue.
 */
package com.lorrofen.flow.data.model.statistics;

import com.lorrofen.flow.common.json.Exclude;

public class FeedExposureStatisticsData {

    private String eid;                                 //请求ID
    private String id;                                  //动态ID
    private int action;                                 //动作
    private long startTs;                               //开始时间
    private long endTs;                                 //结束时间
    private int from;                                   //从哪里来
    private POI poi;                                    //经纬度
    /**
     * Integer rather than int, so it can be null. equals treats null as matching only null, and
     * hashCode counts null as 0.
     */
    private Integer channelId;                          //频道ID
    private String recoLogInfo;                         //预留信息
    private String photoId;                             //图片ID
    private int feedType;                               //动态类型
    private long userId;                               //用户ID
    /**
     * Even with this annotation, the flag still takes part in equals, hashCode, toString and
     * clone.
     */
    @Exclude
    private boolean longVideoType;//是否是长视频类型
    /**
     * num, isGoods and autoPlay start at -1 rather than 0, so a record that never had them set
     * keeps -1. equals and hashCode compare that value like any other.
     */
    private int num = -1;
    private int isGoods = -1;
    private int autoPlay = -1;


    /**
     * Leaves the strings, poi and channelId null, action, timestamps, from, feedType and userId at
     * 0, longVideoType false, and the last three ints at -1.
     */
    public FeedExposureStatisticsData() {
    }

    /**
     * Returns false at the first differing field, in declaration order. Object fields compare with
     * equals, where null matches only null; ints, longs and the boolean must be exactly equal.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof FeedExposureStatisticsData)) return false;
        final FeedExposureStatisticsData other = (FeedExposureStatisticsData) o;
        // Checking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$eid = this.getEid();
        final java.lang.Object other$eid = other.getEid();
        if (this$eid == null ? other$eid != null : !this$eid.equals(other$eid)) return false;
        final java.lang.Object this$id = this.getId();
        final java.lang.Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        if (this.getAction() != other.getAction()) return false;
        if (this.getStartTs() != other.getStartTs()) return false;
        if (this.getEndTs() != other.getEndTs()) return false;
        if (this.getFrom() != other.getFrom()) return false;
        final java.lang.Object this$poi = this.getPoi();
        final java.lang.Object other$poi = other.getPoi();
        // Delegates to POI.equals, so two distinct POI objects with the same lat and lon count as
        // equal. A null poi matches only another null poi.
        if (this$poi == null ? other$poi != null : !this$poi.equals(other$poi)) return false;
        final java.lang.Object this$channelId = this.getChannelId();
        final java.lang.Object other$channelId = other.getChannelId();
        if (this$channelId == null ? other$channelId != null : !this$channelId.equals(other$channelId))
            return false;
        final java.lang.Object this$recoLogInfo = this.getRecoLogInfo();
        final java.lang.Object other$recoLogInfo = other.getRecoLogInfo();
        if (this$recoLogInfo == null ? other$recoLogInfo != null : !this$recoLogInfo.equals(other$recoLogInfo))
            return false;
        final java.lang.Object this$photoId = this.getPhotoId();
        final java.lang.Object other$photoId = other.getPhotoId();
        if (this$photoId == null ? other$photoId != null : !this$photoId.equals(other$photoId)) return false;
        if (this.getFeedType() != other.getFeedType()) return false;
        if (this.getUserId() != other.getUserId()) return false;
        if (this.isLongVideoType() != other.isLongVideoType()) return false;
        if (this.getNum() != other.getNum()) return false;
        if (this.getIsGoods() != other.getIsGoods()) return false;
        if (this.getAutoPlay() != other.getAutoPlay()) return false;
        return true;
    }

    public boolean canEqual(final java.lang.Object other) {
        return other instanceof FeedExposureStatisticsData;
    }

    /**
     * Starts at 1, and for each of the sixteen fields equals reads, multiplies by 59 and adds that
     * field's hash. This keeps equal records hashing alike.
     */
    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $eid = this.getEid();
        result = result * PRIME + ($eid == null ? 0 : $eid.hashCode());
        final java.lang.Object $id = this.getId();
        result = result * PRIME + ($id == null ? 0 : $id.hashCode());
        result = result * PRIME + this.getAction();
        final long $startTs = this.getStartTs();
        // Folds a long into an int by XOR-ing its high and low 32 bits. startTs 5 gives 5, while
        // 4294967297 (2^32 + 1) gives 2^32, which truncates to 0.
        result = result * PRIME + (int) ($startTs >>> 32 ^ $startTs);
        final long $endTs = this.getEndTs();
        result = result * PRIME + (int) ($endTs >>> 32 ^ $endTs);
        result = result * PRIME + this.getFrom();
        final java.lang.Object $poi = this.getPoi();
        result = result * PRIME + ($poi == null ? 0 : $poi.hashCode());
        final java.lang.Object $channelId = this.getChannelId();
        result = result * PRIME + ($channelId == null ? 0 : $channelId.hashCode());
        final java.lang.Object $recoLogInfo = this.getRecoLogInfo();
        result = result * PRIME + ($recoLogInfo == null ? 0 : $recoLogInfo.hashCode());
        final java.lang.Object $photoId = this.getPhotoId();
        result = result * PRIME + ($photoId == null ? 0 : $photoId.hashCode());
        result = result * PRIME + this.getFeedType();
        final long $userId = this.getUserId();
        result = result * PRIME + (int) ($userId >>> 32 ^ $userId);
        // The boolean adds 79 when true and 97 when false, so the two states never add the same
        // amount.
        result = result * PRIME + (this.isLongVideoType() ? 79 : 97);
        result = result * PRIME + this.getNum();
        result = result * PRIME + this.getIsGoods();
        result = result * PRIME + this.getAutoPlay();
        // Intermediate products overflow int and wrap around, which is harmless for a hash.
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // poi is printed through POI.toString, and any null field prints as the text null.
        return "FeedExposureStatisticsData(eid=" + this.getEid() + ", id=" + this.getId() + ", action=" + this.getAction() + ", startTs=" + this.getStartTs() + ", endTs=" + this.getEndTs() + ", from=" + this.getFrom() + ", poi=" + this.getPoi() + ", channelId=" + this.getChannelId() + ", recoLogInfo=" + this.getRecoLogInfo() + ", photoId=" + this.getPhotoId() + ", feedType=" + this.getFeedType() + ", userId=" + this.getUserId() + ", longVideoType=" + this.isLongVideoType() + ", num=" + this.getNum() + ", isGoods=" + this.getIsGoods() + ", autoPlay=" + this.getAutoPlay() + ")";
    }

    public java.lang.String getEid() {
        return this.eid;
    }

    public void setEid(final java.lang.String eid) {
        this.eid = eid;
    }

    public java.lang.String getId() {
        return this.id;
    }

    public void setId(final java.lang.String id) {
        this.id = id;
    }

    public int getAction() {
        return this.action;
    }

    public void setAction(final int action) {
        this.action = action;
    }

    public long getStartTs() {
        return this.startTs;
    }

    public void setStartTs(final long startTs) {
        this.startTs = startTs;
    }

    public long getEndTs() {
        return this.endTs;
    }

    public void setEndTs(final long endTs) {
        this.endTs = endTs;
    }

    public int getFrom() {
        return this.from;
    }

    public void setFrom(final int from) {
        this.from = from;
    }

    public POI getPoi() {
        return this.poi;
    }

    public void setPoi(final POI poi) {
        this.poi = poi;
    }

    public java.lang.Integer getChannelId() {
        return this.channelId;
    }

    public void setChannelId(final java.lang.Integer channelId) {
        this.channelId = channelId;
    }

    public java.lang.String getRecoLogInfo() {
        return this.recoLogInfo;
    }

    public void setRecoLogInfo(final java.lang.String recoLogInfo) {
        this.recoLogInfo = recoLogInfo;
    }

    public java.lang.String getPhotoId() {
        return this.photoId;
    }

    public void setPhotoId(final java.lang.String photoId) {
        this.photoId = photoId;
    }

    public int getFeedType() {
        return this.feedType;
    }

    public void setFeedType(final int feedType) {
        this.feedType = feedType;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(final long userId) {
        this.userId = userId;
    }

    public boolean isLongVideoType() {
        return this.longVideoType;
    }

    public void setLongVideoType(final boolean longVideoType) {
        this.longVideoType = longVideoType;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(final int num) {
        this.num = num;
    }

    public int getIsGoods() {
        return this.isGoods;
    }

    public void setIsGoods(final int isGoods) {
        this.isGoods = isGoods;
    }

    public int getAutoPlay() {
        return this.autoPlay;
    }

    public void setAutoPlay(final int autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Ignores the receiver and builds a fresh record from data, so a.clone(b) copies b, not a. A
     * null data throws NullPointerException at the first getter call.
     */
    public FeedExposureStatisticsData clone(FeedExposureStatisticsData data) {
        FeedExposureStatisticsData newData = new FeedExposureStatisticsData();
        newData.setId(data.getId());
        newData.setEid(data.getEid());
        newData.setAction(data.getAction());
        newData.setFrom(data.getFrom());
        // Copies the reference, so the copy and the source share one POI object. Changing its lat
        // or lon afterwards shows in both records.
        newData.setPoi(data.getPoi());
        newData.setStartTs(data.getStartTs());
        newData.setEndTs(data.getEndTs());
        newData.setChannelId(data.getChannelId());
        newData.setRecoLogInfo(data.getRecoLogInfo());
        newData.setPhotoId(data.getPhotoId());
        newData.setLongVideoType(data.isLongVideoType());
        // Reads the field directly instead of calling the getter, which gives the same value
        // because the getter simply returns the field.
        newData.setFeedType(data.feedType);
        newData.setUserId(data.userId);
        newData.setNum(data.getNum());
        newData.setIsGoods(data.getIsGoods());
        newData.setAutoPlay(data.getAutoPlay());
        // Every field that equals compares has been copied, so the result equals data.
        return newData;
    }


    /**
     * 动作
     */
    public enum Actions {

        /**
         * 曝光
         */
        EXPOSURE(1),

        /**
         * 喜欢
         */
        LIKE(2),

        /**
         * 评论
         */
        COMMENT(3),

        /**
         * 关注
         */
        FOLLOW(4),

        /**
         * 点击头像进入个人页
         */
        TO_PROFILE(5),

        /**
         * 分享
         */
        SHARE(6),

        /**
         * 保存本地
         */
        SAVE_LOCAL(7),

        /**
         * 举报
         */
        REPORT(8),

        /**
         * 三方推荐APP打开
         */
        RECOMMEND_OUTSIDE(9),

        /**
         * 三方推荐APP图片点击
         */
        RECOMMEND_OUTSIDE_PIC_CLICK(10),

        /**
         * 三方推荐APP视频点击
         */
        RECOMMEND_OUTSIDE_VIDEO_CLICK(11),

        /**
         * 三方城市APP打开
         */
        CITY_OUTSIDE_CLICK(12),

        /**
         * 三方推荐APP停留时长
         */
        OUTSIDE_ITEM_STAY_DURATION(13);

        /**
         * The numeric code for each constant, set only by the private constructor.
         */
        private int value;

        private Actions(int value) {
            this.value = value;
        }

        /**
         * Returns the code from the constant list: EXPOSURE gives 1 and SHARE gives 6, whereas
         * ordinal() would give 0 and 5.
         */
        public int getValue() {
            return this.value;
        }
    }

    /**
     * Mutable location with two int coordinates, both 0 until set. Equality and hash depend only
     * on lat and lon.
     */
    public static class POI {

        private int lat;
        private int lon;

        @java.lang.Override
        public boolean equals(final java.lang.Object o) {
            if (o == this) return true;
            if (!(o instanceof POI)) return false;
            final POI other = (POI) o;
            // Checks the other object's canEqual so a subclass that narrows canEqual stays
            // symmetric.
            if (!other.canEqual((java.lang.Object) this)) return false;
            if (this.getLat() != other.getLat()) return false;
            if (this.getLon() != other.getLon()) return false;
            return true;
        }

        public boolean canEqual(final java.lang.Object other) {
            return other instanceof POI;
        }

        @java.lang.Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // With lat 3 and lon 4, the result is (1 * 59 + 3) * 59 + 4 = 62 * 59 + 4 = 3662.
            result = result * PRIME + this.getLat();
            result = result * PRIME + this.getLon();
            return result;
        }

        @java.lang.Override
        public java.lang.String toString() {
            return "FeedExposureStatisticsData.POI(lat=" + this.getLat() + ", lon=" + this.getLon() + ")";
        }

        public int getLat() {
            return this.lat;
        }

        public void setLat(final int lat) {
            this.lat = lat;
        }

        public int getLon() {
            return this.lon;
        }

        public void setLon(final int lon) {
            this.lon = lon;
        }
    }

    /**
     * Uses some of the same names as Actions but with different codes: LIKE is 4 here and 2 there.
     * An int code alone therefore doesn't say which enum produced it.
     */
    public enum VideoActions {

        /**
         * 曝光
         */
        EXPOSURE(1),
        /**
         * 进入播放器
         */
        ENTER_PLAYER(2),
        /**
         * 观看完成
         */
        WATCH_COMPLETE(3),
        /**
         * 点赞
         */
        LIKE(4),
        /**
         * 评论
         */
        COMMENT(5),
        /**
         * 关注用户
         */
        FOLLOW(6),
        /**
         * 点击主页头像
         */
        TO_PROFILE(7),
        /**
         * 收藏
         */
        COLLECT(8),
        /**
         * 点击不感兴趣
         */
        DISLIKE(9),
        /**
         * 看了又看
         */
        AFTER_LOOK(10);

        private int value;

        VideoActions(int value) {
            this.value = value;
        }

        /**
         * WATCH_COMPLETE gives 3 and AFTER_LOOK gives 10. These codes start at 1, one above the
         * ordinal.
         */
        public int getValue() {
            return value;
        }
    }

}
