/*
 * Carries one of two payloads, and the constructor used decides which: a feed id to scroll to, or
 * a list of feed items to load. The type field records which form was built, so receivers should
 * branch on getType before reading the other fields. The fields the chosen form does not use stay
 * null or false; pageSize is the only field set in both forms.
 */
package com.lorrofen.flow.data.event;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import rx.functions.Action1;

/**
 * <p>
 *     FeedDetailsFragment显示之前将数据放置到CityFeedChannelFragment中
 * </p>
 */

public class CityFeedScrollToPositionEvent {
    private String feedId;
    private List<ItemFeedDataEntity> dataList;
    private boolean isRefresh;
    private final int pageSize;
    private Action1<Void> action1;
    private final Type type;

    public String getFeedId() {
        return feedId;
    }

    public List<ItemFeedDataEntity> getDataList() {
        return dataList;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public Action1<Void> getAction1() {
        return action1;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Type getType() {
        return type;
    }

    public enum Type{
        SCROLL_POSITION, LOAD_DATA
    }


    /**
     * SCROLL_POSITION form: dataList and action1 stay null and isRefresh stays false.
     */
    public CityFeedScrollToPositionEvent(String feedId, int pageSize) {
        this.feedId = feedId;
        this.pageSize = pageSize;
        this.type = Type.SCROLL_POSITION;
    }

    /**
     * LOAD_DATA form: feedId stays null.
     */
    public CityFeedScrollToPositionEvent(List<ItemFeedDataEntity> dataList, boolean isRefresh, int pageSize, Action1<Void> action1) {
        this.dataList = dataList;
        this.isRefresh = isRefresh;
        this.pageSize = pageSize;
        this.action1 = action1;
        this.type = Type.LOAD_DATA;
    }
}
