/*
 * Response model for a subject activity page. The inherited common response wrapper carries a
 * payload with hot and regular feed lists, a preview of recommended users, activity info with
 * banners and rules, and share configuration. Lombok generates accessors, equals, hashCode and
 * toString for each class.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.banner.BannerDataResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailResponse;

import java.util.List;

import lombok.Data;

@Data
public class SubjectActiveResponse extends CommonResponse {
    private SubjectFeedData data;

    /**
     * A non-static inner class, so creating one directly needs an enclosing SubjectActiveResponse
     * instance.
     */
    @Data
    public class SubjectFeedData {
        private int showType;
        private List<ItemFeedDataEntity> hotFeeds;
        private List<ItemFeedDataEntity> feeds;
        private RecommendUser topPreview;
        private ActiveInfo activityInfo;
        private List<SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> shareConfig;

        /**
         * True only when showType is 0; any other value, such as 1, gives false.
         */
        public boolean isMoreLineStyle() {
            return showType == 0;
        }
    }

    @Data
    public class RecommendUser {
        private String title;
        private List<OnLineListBean> list;
        private int type;

    }


    @Data
    public class ActiveInfo {
        private List<BannerDataResponse.BannerData> banners;
        private String name;
        private String rule;
        private String ruleImage;
    }
}
