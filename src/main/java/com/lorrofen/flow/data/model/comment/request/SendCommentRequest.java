/*
 * Describes one comment to post on a feed: its text, the feed, the author, an optional replied-to
 * user, the mentioned users and a uuid. The two constructors differ in where the reply target and
 * uuid come from. exposeId and replyCommentId are the only fields with setters, so they are the
 * only ones that can change after construction.
 */
package com.lorrofen.flow.data.model.comment.request;

import com.lorrofen.flow.data.model.common.CommonRequest;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

import java.util.List;
import java.util.UUID;

public class SendCommentRequest extends CommonRequest {
    private String content;
    private String feedId;//feed id
    private long replyTo;// 回复用户 id
    private long userId;// 当前用户 id
    private String uuid;
    private List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList;
    private String exposeId;
    private String replyCommentId;

    public String getContent() {
        return content;
    }

    public String getFeedId() {
        return feedId;
    }

    public long getReplyTo() {
        return replyTo;
    }

    public long getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public List<ItemPrepareSendFeedData.AtFriendInfo> getTouchUserDetailList() {
        return touchUserDetailList;
    }

    public String getExposeId() {
        return exposeId;
    }

    public void setExposeId(String exposeId) {
        this.exposeId = exposeId;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    /**
     * The caller supplies the uuid, so passing the same value to two requests gives them the same
     * uuid; nothing here checks it for null.
     */
    public SendCommentRequest(String content, String feedId, long replyTo, long userId, List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList, String uuid) {
        this.content = content;
        this.feedId = feedId;
        this.replyTo = replyTo;
        this.userId = userId;
        this.touchUserDetailList = touchUserDetailList;
        this.uuid = uuid;
    }

    /**
     * replyTo stays at the long default 0, and no setter exists to change it later, so this form
     * suits a comment that replies to no user.
     */
    public SendCommentRequest(String content, String feedId, long userId, List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList) {
        this.content = content;
        this.feedId = feedId;
        this.userId = userId;
        // Each instance gets a fresh random version-4 UUID string, so two requests built with
        // identical arguments still carry different uuids.
        this.uuid = UUID.randomUUID().toString();
        this.touchUserDetailList = touchUserDetailList;
    }
}
