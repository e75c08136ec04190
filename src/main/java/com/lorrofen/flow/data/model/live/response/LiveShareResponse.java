/*
 * Response model for a live share query: data wraps shareConfig, which holds one Result per share
 * channel with its link, icon, title, description text and star id. Lombok @Data supplies
 * accessors, equals, hashCode and toString.
 */
package com.lorrofen.flow.data.model.live.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class LiveShareResponse extends CommonResponse{

    public ShareData data;

    @Data
    public static class ShareData{
        /**
         * 分享配置
         */
        public ShareChannel shareConfig;

    }

    @Data
    public static class ShareChannel {
        private Result qq;
        private Result weibo;
        private Result weChat;
        private Result qqZone;
        private Result weChatMoment;
        private Result copyUrl;
    }

    @Data
    public static class Result {
        /**
         * 分享跳转链接
         */
        private String shareUrl;
        /**
         * 图标地址
         */
        private String shareIcon;
        /**
         * 标题
         */
        private String name;

        private String desc;

        private String shareTitle;
        /**
         * 名人ID
         */
        private int starId;
    }
}
