/*
 * Picture wall row tagged FeedPictureType.SEND_FEED_GUIDE that carries only a top and a bottom
 * margin, both final and so fixed at construction; its inherited itemFeedData stays null.
 */
package com.lorrofen.flow.userprofile.mvp.model;

/**
 * +++++++++++++++++++++++++++++++++++++++
 * Description: 发布引导Layout模型
 * +++++++++++++++++++++++++++++++++++++++
 */
public class ItemSeedFeedGuideModel extends PictureWallModel {

    private final int marginTop;
    private final int marginBottom;

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public ItemSeedFeedGuideModel(int marginTop, int marginBottom) {
        super(FeedPictureType.SEND_FEED_GUIDE);
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
    }

}
