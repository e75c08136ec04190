/*
 * Models a ranking response. The outer class carries one CurrentTagRankData, which holds paging,
 * rank lists and the caller's own entry, plus an ActivityDetail whose ShareConfig describes
 * sharing. Lombok's @Data supplies accessors, equals and hashCode, while the hand-written canEqual
 * methods and the two image getters take the place of the generated ones.
 */
package com.lorrofen.flow.data.model.rank.response;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class CurrentTagRankDataResponse extends CommonResponse {
    //排行数据
    private CurrentTagRankData data;

    /**
     * Lombok's generated equals asks the other object's canEqual, so only instances of this class
     * can compare equal to it.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof CurrentTagRankDataResponse;
    }

    @Data
    public static class CurrentTagRankData {
        //当前请求的标签
        private String requestTag;
        //当前排行页码
        private int page;
        //当前排行页面大小
        private int pageSize;
        //当前排行总数
        private int totalCount;
        //活动详情
        private ActivityDetail activityDetail;
        //排行数据
        private List<ItemStarRankDetailEntity> feedLikeRanks;
        //用户动态ID
        private String feedId;
        //点赞小红花的头像边框
        private String avatarBorderLikeUnit;
        //点赞小红花（不包含个人）单元图片
        private String likeNumIcon;
        //点赞小红花（不包含个人）单元图片Url
        private String likeNumIconUrl;
        //分享按钮文案
        private String shareButtonText;
        //自己的排名数据
        private ItemStarRankDetailEntity userResult;
        //用户当前选择的标签
        private String tagStr;
        //达人排行周榜概览数据
        private String talentOverview;
        //小红花周榜概览数据
        private String redOverview;
        //小红花周榜排行数据
        private List<ItemStarRankDetailEntity> redRanks;

        public boolean canEqual(Object o) {
            return o instanceof CurrentTagRankData;
        }

        //有Url时返回带前缀的Url，否则返回图片
        public String getLikeNumIcon() {
            // Lombok does not generate this getter because it already exists, so callers get the
            // resolved value: a null or empty likeNumIconUrl falls back to likeNumIcon, while a
            // url of "a.png" yields "&%*a.png".
            return TextUtils.isEmpty(likeNumIconUrl) ? likeNumIcon : "&%*" + likeNumIconUrl;
        }
    }

    @Data
    public static class ActivityDetail {
        //查看帮助点赞数
        private int helpLikeCount;
        //查看帮助文案
        private String helpSlogan;
        //当前用户排名
        private int myRank;
        //自己的点赞数量
        private int likeCount;
        //活动分享配置
        private ShareConfig shareConfig;

        public boolean canEqual(Object o) {
            return o instanceof ActivityDetail;
        }
    }

    @Data
    public static class ShareConfig {
        //分享标题
        private String shareTitle;
        //分享链接
        private String shareUrl;
        //分享小程序链接
        private String shareMiniPath;
        //分享图片
        private String sharePhoto;
        //分享图片URL
        private String sharePhotoUrl;
        //分享类型
        private int type;
        //分享的入口
        private int shareType;
        //分享描述语
        private String description;

        public boolean canEqual(Object o) {
            return o instanceof ShareConfig;
        }

        //有Url时返回带前缀的Url，否则返回图片
        public String getSharePhoto() {
            // Same rule as getLikeNumIcon: a non-empty sharePhotoUrl wins, prefixed with the same
            // three-character marker, and otherwise sharePhoto is returned unchanged.
            return TextUtils.isEmpty(sharePhotoUrl) ? sharePhoto : "&%*" + sharePhotoUrl;
        }
    }
}
