package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.type.MessageContentType;
import com.lorrofen.flow.data.model.type.OssFileServerType;

import java.util.List;

import lombok.Data;

@Data
public class NotifyMessageResponse extends CommonResponse {

    private Result data;

    @Data
    public static class Result {
        private int next;//下一页的起点，小于0表示没有更多
        private List<ItemMessageData> list;
    }

    /**
     * One notice of the message list.
     */
    @Data
    public static class ItemMessageData {
        private String id;
        private String notificationType;//MessageContentType的类型名
        private String title;
        private String content;
        private String commentId;
        private long sourceUserUID;
        private String sourceUserName;
        private String sourceUserAvatar;
        private int sourceUserVipFlag;
        private String targetUserAvatar;
        private String sourceFeedPhoto;
        private int hasPhoto;
        private boolean videoFeed;
        private int relation;//与来源用户的关注关系
        private String recommendDesc;
        private long localTimeStamp;
        private boolean newMessage;
        private boolean systemNotice;
        private boolean needReport;
        private List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList;
        private UserNickNameBean userNickNameBean;
        private List<SimpleFeedDetail> likeGroupByUserFeedDetails;
        private ItemCellInfo cellInfo;
        private PicInfo picInfo;

        /**
         * Null when notificationType names no known type.
         */
        public MessageContentType getMessageType() {
            return MessageContentType.getMessageContentType(notificationType);
        }

        public boolean isLikeClusterTypeData() {
            return getMessageType() == MessageContentType.NT_LIKE_GROUP_BY_USER;
        }

        public OssFileServerType getOssFileServerType() {
            return OssFileServerType.FEED_IMG_256;
        }

        @Data
        public static class SimpleFeedDetail {
            private String feedId;
            private int feedType;
            private String feedKey;

            public boolean isVideoFeed() {
                return feedType == 2 || feedType == 10;
            }
        }
    }

    @Data
    public static class ItemCellInfo {
        private String flowSchema;
    }

    @Data
    public static class PicInfo {
        private String flowSchema;
    }

    /**
     * Several users named in one notice: formatDesc is the text with the names' places.
     */
    @Data
    public static class UserNickNameBean {
        private String formatDesc;
        private List<ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser> userBeanList;
    }
}
