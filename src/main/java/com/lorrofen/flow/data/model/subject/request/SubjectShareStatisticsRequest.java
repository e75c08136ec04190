/*
 * Extends CommonRequest to describe a share event: channel, topic name and user id are set once in
 * the constructor and only read through getters.
 */
package com.lorrofen.flow.data.model.subject.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class SubjectShareStatisticsRequest extends CommonRequest {
    private int shareChannel;
    private String topicName;
    private long userId;

    public int getShareChannel() {
        return shareChannel;
    }

    public String getTopicName() {
        return topicName;
    }

    public long getUserId() {
        return userId;
    }

    public SubjectShareStatisticsRequest(int shareChannel, String topicName, long userId) {
        this.shareChannel = shareChannel;
        this.topicName = topicName;
        this.userId = userId;
    }
}
