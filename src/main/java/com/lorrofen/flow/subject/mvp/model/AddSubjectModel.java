/*
 * Mutable holder for one subject choice. It stores the search-list position, the target send page,
 * a keyword, an enabled flag and a topic info object with its name. The two-arg constructor is the
 * only way to set the topic info and name. Everything else is set through setters, and position
 * stays at -1 until one is set.
 */
package com.lorrofen.flow.subject.mvp.model;

import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;

public class AddSubjectModel {

    /**
     * 搜索主题列表中的position
     */
    private int position = -1;

    /**
     * 往哪个发送页面 发送主题
     */
    private From source;

    /**
     * Stays null until setKeyword is called.
     */
    private String keyword;

    /**
     * Defaults to false.
     */
    private boolean enabled;

    private SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean topicInfo;

    private String topicName;

    public String getTopicName() {
        return topicName;
    }

    public SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean getTopicInfo() {
        return topicInfo;
    }

    public AddSubjectModel() {
    }

    /**
     * topicInfo and topicName have no setters, so the no-arg constructor leaves both null for
     * good.
     */
    public AddSubjectModel(SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean topicInfo, String topicName) {
        this.topicInfo = topicInfo;
        this.topicName = topicName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The two source pages that source can name.
     */
    public enum From {
        SEARCH_TOPIC,
        SEND_TOPIC;
    }

    public void setSource(From source) {
        this.source = source;
    }

    public From getSource() {
        return source;
    }
}
