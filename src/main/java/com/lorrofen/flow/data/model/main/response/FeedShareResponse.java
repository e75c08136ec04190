/*
 * Holds the parsed share-panel reply: data carries the collected flag, follow relation, share
 * option, a list of per-channel share entries and activity settings. ShareUserBean's explicit
 * getters turn null strings into empty strings. Its photo and mask-icon getters prefer the URL
 * field, returning it with a fixed prefix. Lombok @Data supplies all other accessors.
 */
package com.lorrofen.flow.data.model.main.response;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class FeedShareResponse extends CommonResponse{

    private ResponseResult data;


    @Data
    public static class ResponseResult {
        /**
         * feedCollected : false
         * specialFollowRelation : 0
         * feedShareConfigList : [{}]
         */

        private boolean feedCollected;
        private int specialFollowRelation;
        private List<ShareUserBean> feedShareConfigList;
        private int shareOption;
        private ActivityConfigInfo activityConfigInfo;

        public boolean hasActive() {
            // Any nonzero shareOption counts as active, negative values included; only 0 is
            // inactive.
            return shareOption == 0 ? false : true;
        }
    }

    @Data
    public static class ShareUserBean {
        /**
         * description :
         * feedId :
         * feedPhoto :
         * maskIcon :
         * musicFeed : 0
         * shareChannel : 0
         * shareTitle :
         * shareUrl :
         * topic :
         * enable : false
         */

        private String description;
        private String feedId;
        private String feedPhoto;
        private String feedPhotoUrl;
        private String maskIcon;
        private String maskIconUrl;
        private String maskIconLocation;
        private int musicFeed;
        private int shareChannel;
        private String shareTitle;
        private String shareUrl;
        private String shareMiniPath;
        private String topic;
        private long likeNum;
        private int shareType;
        private boolean enable;

        /**
         * Lombok skips generating a getter that is already written, so this one is used and never
         * yields null; fields without one, such as topic or shareMiniPath, can still return null.
         */
        public String getDescription() {
            return description == null ? "" : description;
        }

        public String getFeedId() {
            return feedId == null ? "" : feedId;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike. For example, feedPhotoUrl "" and feedPhoto
         * null yields "", while feedPhotoUrl "a.png" yields "&%*a.png" regardless of feedPhoto.
         */
        public String getFeedPhoto() {
            return !TextUtils.isEmpty(feedPhotoUrl)
                    ? "&%*" + feedPhotoUrl :  // 带&%*前缀的网络图片地址
                    feedPhoto == null ? "" : feedPhoto;
        }

        /**
         * Same precedence as getFeedPhoto: a non-empty maskIconUrl wins over maskIcon.
         */
        public String getMaskIcon() {
            return !TextUtils.isEmpty(maskIconUrl)
                    ? "&%*" + maskIconUrl :// 带&%*前缀的网络图片地址
                    maskIcon == null ? "" : maskIcon;
        }

        public String getMaskIconLocation() {
            return maskIconLocation == null ? "" : maskIconLocation;
        }

        public String getShareTitle() {
            return shareTitle == null ? "" : shareTitle;
        }

        public String getShareUrl() {
            return shareUrl == null ? "" : shareUrl;
        }
    }

    @Data
    public static class ActivityConfigInfo {
        private String curActivityId; // 当前活动标识
        private WsjConfigInfo wsjConfigInfo;

    }

    /**
     * 配置信息
     */
    @Data
    public static class WsjConfigInfo {
        private String imgOSSKey; // 图片资源
        private int shareChannelId; // 分享渠道号
    }
}
