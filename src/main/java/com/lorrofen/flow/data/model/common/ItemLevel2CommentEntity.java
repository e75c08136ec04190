/*
 * Second-level comment model that holds the author and reply-target details, like state, mentions
 * and status, and is Serializable and uses Lombok @Data for accessors, equals and hashCode. It can
 * be built empty, copied from another instance, or converted from an ItemCommentEntity. Its avatar
 * getters prefer a set URL over a stored path, and the like-detail getter never returns null.
 */
package com.lorrofen.flow.data.model.common;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 二级评论Item
 */
@Data
@NoArgsConstructor
public class ItemLevel2CommentEntity implements Serializable {
    //评论id
    private String commentId;
    //父级 评论id
    private String parentCommentId;
    //头像
    private String avatarPath;
    //头像url
    private String avatarUrl;
    //评论内容
    private String content;
    //评论用户昵称
    private String nickName;
    //评论用户Id
    private long userId;
    //回复的用户Id
    private long replyTo;
    //回复的用户头像
    private String replyToAvatarPath;
    //回复的用户头像url
    private String replyToAvatarUrl;
    //回复的用户昵称
    private String replyToNickName;
    //被回复的用户的账号认证标识
    private int replyToOfficialFlag;
    //被回复的用户的VIP标识
    private int replyToVipFlag;
    //评论人的账号认证标识
    private int userOfficialFlag;
    //评论人的VIP标识
    private int userVipFlag;
    //是否显示点赞列表相关数据
    private boolean isLightCell;
    // 点赞信息
    private CommentLikeDetail commentLikeDetail;
    //评论uuid
    private String uuid;
    //评论内容对应的FeedId
    private String feedId;
    //touch_user_detail_list
    private List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList;
    //节点状态
    private int commentStatus;

    /**
     * Copies only part of the fields; parentCommentId, avatarUrl, replyToAvatarUrl, uuid, feedId
     * and commentStatus keep their defaults, and a null source leaves every field at its default.
     * The avatar paths are read from the fields, not the getters, so no URL prefix is added. The
     * mention list and the like detail are the same objects as in the source, so changing them
     * also changes the source.
     */
    public ItemLevel2CommentEntity(ItemLevel2CommentEntity itemLevel2CommentEntity) {
        if (null != itemLevel2CommentEntity) {
            this.avatarPath = itemLevel2CommentEntity.avatarPath;
            this.commentId = itemLevel2CommentEntity.commentId;
            this.content = itemLevel2CommentEntity.content;
            this.nickName = itemLevel2CommentEntity.nickName;
            this.userId = itemLevel2CommentEntity.userId;
            this.replyTo = itemLevel2CommentEntity.replyTo;
            this.replyToAvatarPath = itemLevel2CommentEntity.replyToAvatarPath;
            this.replyToNickName = itemLevel2CommentEntity.replyToNickName;
            this.replyToOfficialFlag = itemLevel2CommentEntity.replyToOfficialFlag;
            this.replyToVipFlag = itemLevel2CommentEntity.replyToVipFlag;
            this.userOfficialFlag = itemLevel2CommentEntity.userOfficialFlag;
            this.userVipFlag = itemLevel2CommentEntity.userVipFlag;
            this.isLightCell = itemLevel2CommentEntity.isLightCell;
            this.touchUserDetailList = itemLevel2CommentEntity.touchUserDetailList;
            this.commentLikeDetail = itemLevel2CommentEntity.commentLikeDetail;
        }
    }

    /**
     * Both parentCommentId and commentId take the source's comment id, so the new entity points at
     * that comment as its own parent. A null source gives an all-default entity.
     */
    public ItemLevel2CommentEntity(ItemCommentEntity itemCommentEntity) {
        if (null != itemCommentEntity) {
            this.parentCommentId = itemCommentEntity.getCommentId();
            this.avatarPath = itemCommentEntity.getAvatarPath();
            this.commentId = itemCommentEntity.getCommentId();
            this.content = itemCommentEntity.getContent();
            this.nickName = itemCommentEntity.getNickName();
            this.userId = itemCommentEntity.getUserId();
            this.replyTo = itemCommentEntity.getReplyTo();
            this.replyToAvatarPath = itemCommentEntity.getReplyToAvatarPath();
            this.replyToNickName = itemCommentEntity.getReplyToNickName();
            this.replyToOfficialFlag = itemCommentEntity.getReplyToOfficialFlag();
            this.replyToVipFlag = itemCommentEntity.getReplyToVipFlag();
            this.userOfficialFlag = itemCommentEntity.getUserOfficialFlag();
            this.userVipFlag = itemCommentEntity.getUserVipFlag();
        }
    }

    /**
     * Lombok's generated equals calls canEqual on the other object, so two objects are equal only
     * if both are this type.
     */
    public boolean canEqual(Object o) {
        return o instanceof ItemLevel2CommentEntity;
    }

    /**
     * 获取 评论用户头像 path
     *
     * @return path
     */
    public String getAvatarPath() {
        // Returns avatarPath when avatarUrl is null or empty; otherwise adds the fixed "&%*"
        // prefix to the URL, so avatarUrl "a.png" gives "&%*a.png".
        return TextUtils.isEmpty(avatarUrl) ? avatarPath : "&%*" + avatarUrl;
    }

    /**
     * 获取 被评论用户头像 path
     *
     * @return path
     */
    public String getReplyToAvatarPath() {
        // Same rule for the reply target: a non-empty replyToAvatarUrl "b.png" yields "&%*b.png",
        // otherwise replyToAvatarPath is returned.
        return TextUtils.isEmpty(replyToAvatarUrl) ? replyToAvatarPath : "&%*" + replyToAvatarUrl;
    }

    /**
     * Like state for one comment; with no values set it reads as not liked with a total of 0.
     */
    @Data
    public static class CommentLikeDetail implements Serializable {
        // 点击状态（true ： 已点赞， false: 未点赞）
        private boolean commentLikeFlag;
        // 点赞数目
        private int commentLikeTotal;

        public boolean canEqual(Object o) {
            return o instanceof CommentLikeDetail;
        }
    }

    /**
     * 获取 CommentLikeDetail
     *
     * @return 点赞信息，为空时返回新的实例
     */
    public CommentLikeDetail getCommentLikeDetail() {
        // A missing detail yields a fresh empty instance that is not stored, so changes made to it
        // are lost unless it is passed back to the setter.
        return null == commentLikeDetail ? new CommentLikeDetail() : commentLikeDetail;
    }
}
