/*
 * Serializable cache entry pairing one topic search result with its save time; Lombok adds
 * getters, setters, equality and toString.
 */
package com.lorrofen.flow.data.model.search;

import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class CacheSearchTopicData implements Serializable {

    //保存时间
    private long timestamp;

    /**
     * Java serialization of this entry also serializes this nested value, so that value must
     * itself implement Serializable.
     */
    private SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean itemData;

    public CacheSearchTopicData(long timestamp, SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean itemData) {
        this.timestamp = timestamp;
        this.itemData = itemData;
    }

}
