/*
 * Holds one top-level comment as parsed by Gson and passed through Java serialization, with Lombok
 * generating the accessors, equals, hashCode and the no-arg constructor. Like state and the nested
 * page of level-2 replies live in two nested holder classes. Two copy constructors build an entry
 * from another top-level comment or by promoting a level-2 reply. The two avatar getters replace
 * the generated ones so that a non-empty URL takes priority over the stored path.
 */
package com.lorrofen.flow.data.model.common;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ItemCommentEntity implements Serializable {
    private String avatarPath;
    private String avatarUrl;
    /**
     * Gson reads the id from either the "commentId" or the "_id" key, but writes only "commentId".
     */
    @SerializedName(value = "commentId", alternate = "_id")
    private String commentId;
    private String content;
    private String nickName;
    private long userId;
    // 评论回复的用户
    private long replyTo;
    private String replyToAvatarPath;
    private String replyToAvatarUrl;
    private String replyToNickName;
    private int replyToOfficialFlag;
    private int replyToVipFlag;
    private int userOfficialFlag;
    private int userVipFlag;
    private boolean isLightCell;
    private CommentLikeDetail commentLikeDetail;
    private String uuid;
    private String feedId;
    private List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList;
    /**
     * Maps the JSON key "subsetComment" to the nested reply page; the field stays null when the
     * key is absent.
     */
    @SerializedName("subsetComment")
    private Level2Comment level2Comment;

    @Data
    public static class CommentLikeDetail implements Serializable {
        private boolean commentLikeFlag;
        private int commentLikeTotal;
    }

    @Data
    public static class Level2Comment implements Serializable {
        @SerializedName("subsetList")
        private List<ItemLevel2CommentEntity> level2CommentList;
        @SerializedName("count")
        private int totalCount;
        /**
         * Being transient, state is skipped by both Java serialization and Gson's default
         * handling, so it comes back as 0 after every deserialization.
         */
        private transient int state;
        private int replyCount;
        private long bibiMoreNext;
        private long bibiMorePreNext;
        private long bibiMoreStopNext;

        /**
         * True while the total reported in "count" exceeds the replies already held: totalCount 5
         * with currentCount 3 gives true, while 5 with 5 gives false.
         */
        public boolean hasReplyCommentCount(int currentCount) {
            return totalCount > currentCount;
        }
    }

    public ItemCommentEntity(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Shallow copy that reads fields directly rather than through the overridden getters;
     * touchUserDetailList and commentLikeDetail end up shared with the source, so changes to them
     * show through both objects. A null source leaves every field at its default.
     */
    public ItemCommentEntity(ItemCommentEntity other) {
        if (other == null) {
            return;
        }

        this.avatarPath = other.avatarPath;
        this.commentId = other.commentId;
        this.content = other.content;
        this.nickName = other.nickName;
        this.userId = other.userId;
        this.replyTo = other.replyTo;
        this.replyToAvatarPath = other.replyToAvatarPath;
        this.replyToNickName = other.replyToNickName;
        this.replyToOfficialFlag = other.replyToOfficialFlag;
        this.replyToVipFlag = other.replyToVipFlag;
        this.userOfficialFlag = other.userOfficialFlag;
        this.userVipFlag = other.userVipFlag;
        this.isLightCell = other.isLightCell;
        this.touchUserDetailList = other.touchUserDetailList;
        this.commentLikeDetail = other.commentLikeDetail;
    }

    /**
     * Promotes a level-2 reply into this type. The mention list is shared with the reply, while
     * the like detail is rebuilt as this class's own nested type. A null reply leaves every field
     * at its default.
     */
    public ItemCommentEntity(ItemLevel2CommentEntity level2Comment) {
        if (level2Comment == null) {
            return;
        }
        this.avatarPath = level2Comment.getAvatarPath();
        this.commentId = level2Comment.getCommentId();
        this.content = level2Comment.getContent();
        this.nickName = level2Comment.getNickName();
        this.userId = level2Comment.getUserId();
        this.replyTo = level2Comment.getReplyTo();
        this.replyToAvatarPath = level2Comment.getReplyToAvatarPath();
        this.replyToNickName = level2Comment.getReplyToNickName();
        this.replyToOfficialFlag = level2Comment.getReplyToOfficialFlag();
        this.replyToVipFlag = level2Comment.getReplyToVipFlag();
        this.userOfficialFlag = level2Comment.getUserOfficialFlag();
        this.userVipFlag = level2Comment.getUserVipFlag();
        this.isLightCell = level2Comment.isLightCell();
        this.touchUserDetailList = level2Comment.getTouchUserDetailList();
        // Unlike the other fields, this is dereferenced right away: a level-2 comment with no like
        // detail leaves commentLikeDetail unset.
        ItemLevel2CommentEntity.CommentLikeDetail likeDetailLevel2Comment = level2Comment.getCommentLikeDetail();
        if (likeDetailLevel2Comment == null) {
            return;
        }
        ItemCommentEntity.CommentLikeDetail likeDetail = new ItemCommentEntity.CommentLikeDetail();
        likeDetail.setCommentLikeFlag(likeDetailLevel2Comment.isCommentLikeFlag());
        likeDetail.setCommentLikeTotal(likeDetailLevel2Comment.getCommentLikeTotal());
        this.commentLikeDetail = likeDetail;
    }

    /**
     * Overrides the Lombok getter: a null or empty avatarUrl falls back to avatarPath, otherwise
     * the URL is returned behind a fixed marker, so an avatarUrl of "a.png" yields "&%*a.png".
     */
    public String getAvatarPath() {
        return TextUtils.isEmpty(avatarUrl) ? avatarPath : "&%*" + avatarUrl;
    }

    /**
     * Same rule for the replied-to user, so callers get either the plain path or the marked URL.
     */
    public String getReplyToAvatarPath() {
        return TextUtils.isEmpty(replyToAvatarUrl) ? replyToAvatarPath : "&%*" + replyToAvatarUrl;
    }
}
