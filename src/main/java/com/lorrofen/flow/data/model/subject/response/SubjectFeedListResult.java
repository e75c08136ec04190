/*
 * Extends CommonResponse with a SubjectData payload of feed items, nextTimestamp,
 * TopicConfigInfoBean share entries and a topic description.
 */
package com.lorrofen.flow.data.model.subject.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class SubjectFeedListResult extends CommonResponse {


    private SubjectData data;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof SubjectFeedListResult;
    }

    @Data
    public class SubjectData {

        private List<ItemFeedDataEntity> feeds;

        private long nextTimestamp;

        private List<SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> shareInfos;

        private String topicDes;

        public boolean canEqual(Object o) {
            return o instanceof SubjectData;
        }
    }


}
