/*
 * Wraps a list of BibiTopic items in a nested data object, added to the fields inherited from
 * CommonResponse.
 */
package com.lorrofen.flow.data.model.bibi.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.common.BibiTopic;

import java.util.List;

import lombok.Data;

@Data
public class BibiHotTopicListResponse extends CommonResponse{

    /**
     * Null until set, so callers must check it before reaching the topic list.
     */
    private BibiHotTopicListData data;

    @Data
    public static class BibiHotTopicListData {
        private List<BibiTopic> topicList;
    }
}
