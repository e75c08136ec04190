/*
 * Carries one of two payloads, and the constructor used decides which: a feed id to scroll to, or
 * a page of recommended feed data to load. Type records which form was built, and pageNum is set
 * in both forms.
 */
package com.lorrofen.flow.data.event;

import com.lorrofen.flow.data.model.main.response.RecommendFeedMixDataListResponse;

/**
 * <p>
 *     FeedDetailsFragment显示之前将数据放置到RecommendFeedChannelFragment中
 * </p>
 */

public class RecommendFeedScrollToPositionEvent {
    private int pageNum;
    private String feedId;
    private Type type;
    private RecommendFeedMixDataListResponse.RecommendFeedData recommendFeedData;

    public int getPageNum() {
        return pageNum;
    }

    public String getFeedId() {
        return feedId;
    }

    public Type getType() {
        return type;
    }

    public RecommendFeedMixDataListResponse.RecommendFeedData getRecommendFeedData() {
        return recommendFeedData;
    }

    public enum Type{
        SCROLL_POSITION, LOAD_DATA
    }


    /**
     * LOAD_DATA form: feedId stays null.
     */
    public RecommendFeedScrollToPositionEvent(int pageNum, RecommendFeedMixDataListResponse.RecommendFeedData recommendFeedData){
        this.pageNum=pageNum;
        this.recommendFeedData=recommendFeedData;
        this.type=Type.LOAD_DATA;
    }

    /**
     * SCROLL_POSITION form: recommendFeedData stays null. The arguments come feedId first and
     * pageNum second, which is the reverse of the other constructor's order.
     */
    public RecommendFeedScrollToPositionEvent(String feedId,int pageNum){
        this.pageNum=pageNum;
        this.feedId=feedId;
        this.type=Type.SCROLL_POSITION;
    }
}
