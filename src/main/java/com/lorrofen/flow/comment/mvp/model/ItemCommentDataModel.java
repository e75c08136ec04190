/*
 * Wraps one ItemCommentEntity as a comment-list row, together with flags that a row binder reads.
 * The comment and its timestamp flag are fixed at construction. The sending state, feed timestamp,
 * topic lists and school flag are filled in later through setters, and until then they are false,
 * 0 or null.
 */
package com.lorrofen.flow.comment.mvp.model;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;

import java.util.List;

public class ItemCommentDataModel extends BaseCommentDataModel{

    private List<String> joinTopicList;
    private long feedTimestamp;

    private ItemCommentEntity itemComment;
    public ItemCommentEntity getItemComment() {
        return itemComment;
    }

    private boolean showCommentTimestamp;
    public boolean isShowCommentTimestamp() {
        return showCommentTimestamp;
    }

    private boolean isCommentHeader;
    public boolean isCommentHeader() {
        return isCommentHeader;
    }


    private boolean isSending;
    public boolean isSending() {
        return isSending;
    }
    public void setSending(boolean sending) {
        isSending = sending;
    }

    public long getFeedTimestamp() {
        return feedTimestamp;
    }
    public void setFeedTimestamp(long feedTimestamp) {
        this.feedTimestamp = feedTimestamp;
    }

    public List<RecChannelFeedResponse.RecoTopic> getSpecialTopics() {
        return specialTopics;
    }
    public void setSpecialTopics(List<RecChannelFeedResponse.RecoTopic> specialTopics) {
        this.specialTopics = specialTopics;
    }

    public List<String> getJoinTopicList() {
        return joinTopicList;
    }

    public void setJoinTopicList(List<String> joinTopicList) {
        this.joinTopicList = joinTopicList;
    }

    /**
     * Declared after its getter and setter, which Java allows. It stays null until
     * setSpecialTopics is called.
     */
    private List<RecChannelFeedResponse.RecoTopic> specialTopics;

    //标识评论来源于校园radio，默认是false
    private boolean fromSchoolBibi;

    public boolean isFromSchoolBibi() {
        return fromSchoolBibi;
    }

    public void setFromSchoolBibi(boolean fromSchoolBibi) {
        this.fromSchoolBibi = fromSchoolBibi;
    }

    /**
     * Builds a top-level row: the type is always LEVEL_1, and the caller decides whether the row
     * is drawn as the comment header.
     */
    public ItemCommentDataModel(ItemCommentEntity itemComment, boolean showCommentTimestamp, boolean isCommentHeader) {
        super(BaseCommentDataModel.LEVEL_1);
        this.itemComment = itemComment;
        this.showCommentTimestamp = showCommentTimestamp;
        this.isCommentHeader = isCommentHeader;
    }

    /**
     * Lets a subclass choose its own type code, as ItemHighlightCommentModel does with
     * ITEM_HIGH_LIGHT. isCommentHeader is not set on this path and stays false.
     */
    public ItemCommentDataModel(int type, ItemCommentEntity itemComment, boolean showCommentTimestamp) {
        super(type);
        this.itemComment = itemComment;
        this.showCommentTimestamp = showCommentTimestamp;
    }
}
