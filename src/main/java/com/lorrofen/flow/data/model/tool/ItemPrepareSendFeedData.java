/*
 * Data holder for a feed post being prepared for sending, extending CommonRequest: text, title,
 * topics, mentioned users, place, custom channel, goods, a video or a photo list, device info and
 * a local handler object. Lombok's @Data generates accessors, equals, hashCode and toString for
 * the outer and each nested class.
 */
package com.lorrofen.flow.data.model.tool;

import com.lorrofen.flow.data.model.common.CommonRequest;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
public class ItemPrepareSendFeedData extends CommonRequest {
    //正文内容
    private String content;
    //手机信息
    private FeedPostDeviceInfo feedPostDeviceInfo;
    //类型，图片还是视频
    private int feedType;
    //视频对象
    private ItemFeedDataEntity.FeedVod sendPostFeedVod;
    //图片列表
    private List<ItemSendPostPhoto> sendPostPhotos;
    //位置对象
    private ItemAddressInfoData simpleFeedPlace;
    //话题
    private List<String> topics;
    //at用户列表
    private List<AtFriendInfo> touchUserDetailList;
    //自定义分组
    private int customChannelId;
    //标题
    private String title;
    // local handling data
    private DataHandler dataHandler;
    private List<GoodsData> goodsList;

    /**
     * Lombok's generated equals calls other.canEqual(this), so this explicit version takes the
     * place of the generated one and decides which types may compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof ItemPrepareSendFeedData;
    }

    @Data
    public static class FeedPostDeviceInfo {
        //手机硬件码
        private String postDeviceNo;
        //操作系统
        private String postDeviceOS;
        //经度
        private double  postLongitude;
        //纬度
        private double  postLatitude;

        public boolean canEqual(Object o) {
            return o instanceof FeedPostDeviceInfo;
        }
    }

    @Data
    public static class FeedExifInfo {
        //手机硬件码
        private String shootDeviceNo;
        //拍摄时间毫秒数
        private long shootTimestamp;
        //经度
        private double  shootLongitude;
        //纬度
        private double  shootLatitude;
        //分辨率
        private int resolution;
        //横纵比
        private int frameRatio;
        //码率
        protected int codeRatio;

        public boolean canEqual(Object o) {
            return o instanceof FeedExifInfo;
        }
    }

    @Data
    public static class ItemSendPostPhoto {
        private List<ItemFeedDataEntity.BrandTag> brands;
        private ItemPrepareSendFeedData.FeedExifInfo exifInfo;
        private String photo;
        private int width;
        private int height;

        public boolean canEqual(Object o) {
            return o instanceof ItemSendPostPhoto;
        }
    }


    @Data
    @AllArgsConstructor
    public static class AtFriendInfo implements Serializable {
        private long  touchUserId;
        private String touchUserNickName;

        public boolean canEqual(Object o) {
            return o instanceof AtFriendInfo;
        }
    }

    @Data
    public static class DataHandler {
        private long id;
        private String tempFileName;
        private int shareChanelType;
        private boolean showFailStatus;
        private String feedPictureLocalPath;
        private String feedId;
        private boolean thisFeedSending;
        private SendFeedStatisticsData sendFeedStatisticsData;
        private ItemFeedDataEntity.FeedVod localFeedVod;
        private String schemaFrom;

        public boolean canEqual(Object o) {
            return o instanceof DataHandler;
        }
    }

    @Data
    public static class GoodsData {
        /**
         * Fields are public, yet Lombok skips accessors that already exist, so the hand-written
         * getters and setters below are the ones used.
         */
        public String goodsId;
        public String goodsTitle;
        public String imgUrl;

        public boolean canEqual(Object o) {
            return o instanceof GoodsData;
        }
        
        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
