/*
 * Holds a video feed reply: one data object wrapping a list of feed entries, each carrying video
 * path, cover, size, like state, author summary, topics and mentioned users.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;
import lombok.Getter;

@Getter
public class VideoFeedResponse extends CommonResponse{

    private VideoFeedData data;

    @Data
    public static class VideoFeedData {

        private List<FeedsBean> feeds;

        @Data
        public static class FeedsBean {

            private String content;
            private String videoCover;
            private long createdTime;
            /**
             * As primitives, these start at 0 unless set.
             */
            private int videoWidth;
            private int videoHeight;
            private String feedId;
            private boolean feedLikeFlag;
            private int likeCount;
            private SimplePersonDetailBean simplePersonDetail;
            private String videoPath;
            private List<String> topics;
            private List<TouchUserDetailListBean> touchUserDetailList;

            @Data
            public static class SimplePersonDetailBean {

                private String avatarPath;
                private int followRelation;
                private String nickName;
                private int userId;
                private int vipFlag;

            }

            @Data
            public static class TouchUserDetailListBean {

                /**
                 * Each entry pairs a user id with its nickname.
                 */
                private int touchUserId;
                private String touchUserNickName;

            }
        }
    }
}
