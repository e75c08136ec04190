/*
 * Extends CommonResponse with one SubjectDetail payload. getData never returns null: when no
 * payload is set it returns a new empty SubjectDetail on each call, so callers can read it without
 * a null check, but changes made to that fallback are not kept. SubjectDetail groups a total
 * count, TopicConfigInfoBean entries and three ItemFeedDataEntity lists. Each TopicConfigInfoBean
 * holds a topic's description, share settings and content count.
 */
package com.lorrofen.flow.data.model.subject.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

public class SubjectDetailResponse extends CommonResponse {
    private SubjectDetail data;

    public SubjectDetail getData() {
        return data == null? new SubjectDetail(): data ;
    }

    @Data
    public static class SubjectDetail {
        private int total;
        private List<TopicConfigInfoBean> topicConfigInfo;

        private List<ItemFeedDataEntity> feedList;

        private List<ItemFeedDataEntity> hotFeedList;
        private List<ItemFeedDataEntity> newestFeedList;

        public boolean canEqual(Object o) {
            return o instanceof SubjectDetail;
        }

        @Data
        public static class TopicConfigInfoBean {
            private String topicName;
            private String description;

            private long mcUserId;
            private String mcNickName;
            private String shareMsg;
            private String shareIcon;
            private String shareTitle;
            private String shareChannel;

            private String shareUrl;
            private String shareMiniPath;
            private int shareType;
            private int feedType;

            private long contentNum;
            private int type;

            public boolean canEqual(Object o) {
                return o instanceof TopicConfigInfoBean;
            }
        }
    }
}
