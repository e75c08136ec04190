/*
 * Holds one entry of the like rank: the person's like count and rank, avatar and nickname, school
 * name, recommendation text, avatar-border and like-icon data, and creation-heat figures. Lombok's
 * @Data generates accessors for the fields, except for getters written here by hand, which Lombok
 * does not replace. Each hand-written image getter prefers a URL field over its plain counterpart.
 * The nested classes also implement Serializable, so the whole entry can be serialized together.
 */
package com.lorrofen.flow.data.model.rank.response;

import android.text.TextUtils;

import java.io.Serializable;

import lombok.Data;

@Data
public class ItemStarRankDetailEntity implements Serializable {
    /**
     * 个人 点赞数 文字
     */
    private String likeCountStr;
    /**
     * 个人 点赞数
     */
    private int likeCount;
    /**
     * 个人 当前排名
     */
    private int rank;
    /**
     * 头像、昵称
     */
    private SimplePersonDetail simplePersonDetail;
    /**
     * 推荐语
     */
    private String recommendDesc;
    /**
     * 学校信息
     */
    private SchoolSimpleInfoData schoolSimpleInfo;
    /**
     * 头像边框描述文案
     */
    private String avatarBorderDesc;
    /**
     * 头像边框
     */
    private String avatarBorderImg;
    /**
     * 头像边框图片地址
     */
    private String avatarBorderImgUrl;
    /**
     * 头像边框点赞值
     */
    private int avatarBorderValue;
    /**
     * 头像边框 升级时间
     */
    private long upgradeTime;
    /**
     * 头像边框点赞值 点赞单位
     */
    private String avatarBorderLikeUnit;
    /**
     * 点赞数图标
     */
    private String likeNumIcon;
    /**
     * 点赞数图标 Url
     */
    private String likeNumIconUrl;
    /**
     * 创作热度文字
     */
    private String talentStr;
    /**
     * 创作热度数值
     */
    private int talentCount;


    /**
     * 有图标地址时返回带 "&%*" 前缀的地址，否则返回图标
     */
    public String getLikeNumIcon() {
        // TextUtils.isEmpty treats null and "" alike, so a URL of "a.png" yields "&%*a.png", while
        // a null or empty URL falls back to likeNumIcon, which may itself be null.
        return TextUtils.isEmpty(likeNumIconUrl)?likeNumIcon:"&%*" + likeNumIconUrl;
    }

    /**
     * 有边框地址时返回带 "&%*" 前缀的地址，否则返回边框
     */
    public String getAvatarBorderImg() {
        return TextUtils.isEmpty(avatarBorderImgUrl)?avatarBorderImg:"&%*" + avatarBorderImgUrl;
    }

    @Data
    public static class SimplePersonDetail implements Serializable {
        /**
         * 头像
         */
        private String avatarPath;
        /**
         * 头像地址
         */
        private String avatarUrl;
        /**
         * 用户 ID
         */
        private long userId;
        /**
         * vip 标识
         */
        private int vipFlag;
        /**
         * vip 等级
         */
        private int vipLv;
        /**
         * 关注关系
         */
        private int followRelation;
        /**
         * 用户名称
         */
        private String nickName;
        /**
         * 头像边框
         */
        private String avatarBorderPath;
        /**
         * 头像边框地址
         */
        private String avatarBorderUrl;
        /**
         * 是否 vip 用户
         */
        public boolean isVipUser() {
            // Only vipLv decides this: a level of exactly 1 gives true and any other value gives
            // false; vipFlag is not read.
            return vipLv == 1;
        }
        public String getAvatarPath() {
            // Uses the same URL-first rule as getLikeNumIcon, here for the avatar and, below, its
            // border.
            return TextUtils.isEmpty(avatarUrl)?avatarPath:"&%*" + avatarUrl;
        }
        public String getAvatarBorderPath() {
            return TextUtils.isEmpty(avatarBorderUrl)?avatarBorderPath:"&%*" + avatarBorderUrl;
        }

    }

    @Data
    public static class SchoolSimpleInfoData implements Serializable {
        private String name;
    }
}
