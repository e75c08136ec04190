/*
 * Base for the rows of the post-settings screen. Each subclass passes one SendFeedPreviewType to
 * the constructor, and that type, read through getSendFeedPreviewType, tells the rows apart. The
 * feed data lives in a protected field that subclasses assign directly.
 */
package com.lorrofen.flow.tool.mvp.model.preview;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

import java.io.Serializable;

/**
 * @Description 动态发表设置, 数据model
 */
public abstract class SendFeedPreviewModel implements Serializable {

    /**
     * 设置页面Model类型
     */
    public enum SendFeedPreviewType {
        ITEM_SEND_CONTENT,//发表内容
        ITEM_SEND_SHARE,//分享功能
        ITEM_SEND_ADD_MUSIC,//增加音乐选项
        ITEM_SEND_ADD_ADDRESS,//增加地址
        ITEM_SEND_FLAG_LABEL,//推荐标签
        ITEM_SEND_LONG_VIDEO_WATCH,//关注提示
        ITEM_SEND_LONG_VIDEO_INFO,//长视频发表数据
        ITEM_SEND_RELATION_GOODS,//商品绑定
        ITEM_SEND_SAVE_TO_ALBUM//保存到相册
    }

    private SendFeedPreviewType sendFeedPreviewType;
    protected SendFeedInfoData sendFeedInfoData;

    public SendFeedPreviewType getSendFeedPreviewType() {
        return sendFeedPreviewType;
    }

    public SendFeedInfoData getSendFeedInfoData() {
        return sendFeedInfoData;
    }

    public void setSendFeedInfoData(SendFeedInfoData sendFeedInfoData) {
        this.sendFeedInfoData = sendFeedInfoData;
    }

    /**
     * Package-private, so subclasses must sit in this package; the type has no setter and stays
     * fixed for the object's life.
     */
    SendFeedPreviewModel(SendFeedPreviewType sendFeedPreviewType) {
        this.sendFeedPreviewType = sendFeedPreviewType;
    }

}
