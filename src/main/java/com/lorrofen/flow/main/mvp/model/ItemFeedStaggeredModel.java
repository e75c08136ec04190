/*
 * Backs a feed card in a staggered grid with the FEED_STAGGER data type. It is built in one of
 * three ways: from a recommended feed with its channel and recommendation time, from a feed on a
 * given page type, or from a post still being sent. Every constructor ends by computing the card
 * height from the feed entity through UserUtils.calcFeedItemHeight, so the height is fixed at
 * creation. The status starts as NORMAL and can be changed later through setFeedStatus.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.utils.UserUtils;

public class ItemFeedStaggeredModel extends FeedDataModel {

    /**
     * Only the pending-post constructor overrides this default; setFeedStatus changes it
     * afterwards.
     */
    private FeedStatus feedStatus = FeedStatus.NORMAL;

    private ItemFeedDataEntity itemFeedData;
    private RecChannelsResponse.Channel channel;
    private long recoTimestamp;
    private int feedHeight;

    private FeedPageType feedPageType;

    private ItemPrepareSendFeedData prepareSendFeedData;

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public RecChannelsResponse.Channel getChannel() {
        return channel;
    }

    public long getRecoTimestamp() {
        return recoTimestamp;
    }

    public int getFeedHeight() {
        return feedHeight;
    }

    public FeedPageType getFeedPageType() {
        return feedPageType;
    }

    /**
     * Leaves feedPageType and prepareSendFeedData null.
     */
    public ItemFeedStaggeredModel(ItemFeedDataEntity itemFeedData, RecChannelsResponse.Channel channel, long recoTimestamp) {
        super(FeedDataType.FEED_STAGGER);
        this.itemFeedData = itemFeedData;
        this.channel = channel;
        this.recoTimestamp = recoTimestamp;
        this.feedHeight = UserUtils.calcFeedItemHeight(itemFeedData);
    }

    /**
     * Leaves channel null and recoTimestamp at 0.
     */
    public ItemFeedStaggeredModel(ItemFeedDataEntity itemFeedData, FeedPageType feedPageType) {
        super(FeedDataType.FEED_STAGGER);
        this.itemFeedData = itemFeedData;
        this.feedPageType = feedPageType;
        this.feedHeight = UserUtils.calcFeedItemHeight(itemFeedData);
    }

    /**
     * Builds a local feed entity from the signed-in user's info and the pending post data, so the
     * card can be sized and shown like any other feed; channel stays null and recoTimestamp 0.
     */
    public ItemFeedStaggeredModel(FeedStatus feedStatus, ItemPrepareSendFeedData prepareSendFeedData, FeedPageType feedPageType) {
        super(FeedDataType.FEED_STAGGER);
        this.feedStatus = feedStatus;
        this.prepareSendFeedData = prepareSendFeedData;
        UserInfoDataEntity userInfo = FlowApplication.getUserInfoDataProvider().getUserInfoData();
        itemFeedData = new ItemFeedDataEntity(userInfo, prepareSendFeedData);
        this.feedPageType = feedPageType;
        // Must run after itemFeedData is assigned two lines above, since the height is computed
        // from that entity.
        this.feedHeight = UserUtils.calcFeedItemHeight(itemFeedData);
    }

    public FeedStatus getFeedStatus() {
        return feedStatus;
    }

    public void setFeedStatus(FeedStatus feedStatus) {
        this.feedStatus = feedStatus;
    }

    public ItemPrepareSendFeedData getPrepareSendFeedData() {
        return prepareSendFeedData;
    }

    /**
     * NORMAL for published feeds; SENDING and FAIL are for posts made through the pending-post
     * constructor.
     */
    public enum FeedStatus {
        NORMAL,
        SENDING,
        FAIL
    }
}
