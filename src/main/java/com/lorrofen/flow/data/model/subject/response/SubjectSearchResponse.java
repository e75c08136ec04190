/*
 * Models the payload of a subject search response: a SubjectSearch holding the query text, a total
 * and a list of TopicCountInfoListBean entries. Its getters turn a null query into "" and a null
 * list into a new empty list. Each topic entry holds a name, a count, an icon and a flow schema.
 * Its equality depends only on the topic name.
 */
package com.lorrofen.flow.data.model.subject.response;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.CommonResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * callSuper = true makes equality also compare the fields inherited from CommonResponse, not just
 * data.
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class SubjectSearchResponse extends CommonResponse {

    @Setter
    @Getter
    private SubjectSearch data;

    @Getter
    public static class SubjectSearch {
        private String query;
        private int total;
        private List<TopicCountInfoListBean> topicCountInfoList;

        public String getQuery() {
            return query == null ? "" : query;
        }

        public int getTotal() {
            return total;
        }

        public List<TopicCountInfoListBean> getTopicCountInfoList() {
            // A null list yields a fresh ArrayList that is not stored, so items added to that
            // returned list are lost.
            return topicCountInfoList == null ? new ArrayList<TopicCountInfoListBean>() : topicCountInfoList;
        }

        public static class TopicCountInfoListBean {
            private int count;
            private String topicName;
            @Setter
            @Getter
            private String icon;
            private String flowSchema;

            public String getFlowSchema() {
                return flowSchema;
            }

            /**
             * True only when ObjectUtils.isNotEmpty accepts icon; an entry built by either
             * constructor has a null icon until setIcon is called.
             */
            public boolean shouldShowMovement() {
                return ObjectUtils.isNotEmpty(icon);
            }

            /**
             * Sets flowSchema to "" so entries built this way never report a null schema.
             */
            public TopicCountInfoListBean(int count, String topicName) {
                this.count = count;
                this.topicName = topicName;
                flowSchema = "";
            }

            /**
             * count stays 0, so getTopicCount formats zero; a null flowSchema passed here is kept
             * as null.
             */
            public TopicCountInfoListBean(String topicName, String flowSchema) {
                this.topicName = topicName;
                this.flowSchema = flowSchema;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj instanceof TopicCountInfoListBean) {
                    TopicCountInfoListBean tagInfo = (TopicCountInfoListBean) obj;
                    return (tagInfo.topicName != null && tagInfo.topicName.equals(topicName));
                }
                return super.equals(obj);
            }

            public int getCount() {
                return count;
            }

            /**
             * Returns the count as text formatted by ResourceUtils.formatCount, while getCount
             * returns the raw number.
             */
            public String getTopicCount() {
                return ResourceUtils.formatCount(count);
            }

            public String getTopicName() {
                return topicName == null ? "" : topicName;
            }
        }
    }

}
