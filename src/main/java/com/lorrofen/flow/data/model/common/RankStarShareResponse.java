/*
 * Response envelope extending CommonResponse whose data holds a ranked user's share details:
 * profile fields, a like count and two lists of region rankings. Lombok generates accessors for
 * Result, while RedRegionsBean writes its own.
 */
package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class RankStarShareResponse extends CommonResponse {

    private com.lorrofen.flow.data.model.common.RankStarShareResponse.Result data;

    @Data
    public static class Result {
        private String nickname;
        private String flowId;
        private int likeNum;
        private String feedPhoto;
        private String avatarPath;
        private List<RedRegionsBean> redRegions;
        public List<RedRegionsBean> darenRegions;
        public String tab;

        /**
         * Region and ranking pair with hand-written accessors, because this nested class carries
         * no Lombok annotation.
         */
        public static class RedRegionsBean {
            private String region;
            private int ranking;

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            private String channelName;
        }
    }
}
