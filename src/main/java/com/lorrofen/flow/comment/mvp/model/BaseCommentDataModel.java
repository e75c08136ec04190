/*
 * Tags each row of a comment list with a fixed view-type code, which a multi-item adapter reads
 * through getItemType. Subclasses pass one of the constants below to the constructor and add their
 * own payload.
 */
package com.lorrofen.flow.comment.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseCommentDataModel implements MultiItemEntity,Serializable {

    /**
     * Codes run from 0 to 14 with no gaps. The adapter picks a row layout by matching these
     * values, so a new code must not reuse an existing one.
     */
    public static final int LEVEL_1 = 0;//一级回复
    public static final int LEVEL_2 = 1;//二级回复
    public static final int LEVEL_2_HEADER = 2;//二级回复Header
    public static final int ITEM_HIGH_LIGHT = 3;//高赞评论
    public static final int ITEM_HOT_VIDEO_CONTENT = 4;//热门视频
    public static final int ITEM_HOT_VIDEO_INFO = 5;//热门视频信息
    public static final int ITEM_SEND_COMMENT = 6;//留言板
    public static final int ITEM_LOOK_AFTER = 7;//再看看
    public static final int ITEM_BIBI_FEED_INFO = 8;//BIBI信息
    public static final int ITEM_BIBI_FEED_COMMENT_DESC = 9;//BIBI评论描述
    public static final int ITEM_FEED_PHOTO_PRESENTER = 10;// 图片详情
    public static final int ITEM_FEED_VIDEO_PRESENTER = 11;// 老的视频详情
    public static final int ITEM_FEED_CONTENT_PRESENTER = 12;// 视频详情Header
    public static final int ITEM_EMPTY_COMMENT = 13;// 空评论
    public static final int ITEM_FEED_NEW_VIDEO_PRESENTER = 14;// 新的视频详情

    private final int type;

    @Override
    public int getItemType() {
        return type;
    }

    public BaseCommentDataModel(int type) {
        this.type = type;
    }
}
