/*
 * Models a topic recommendation reply whose data holds a list of topic names, each paired with its
 * count.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class RecommendTopicResponse extends CommonResponse {

    private RecommendTopicData data;

    @Data
    public static class RecommendTopicData {
        private List<TopicData> topicCountInfoList;

    }

    @Data
    @ToString
    public static class TopicData {

        /**
         * Count belonging to the topicName in the same entry.
         */
        private int count;

        private String topicName;

    }

}
