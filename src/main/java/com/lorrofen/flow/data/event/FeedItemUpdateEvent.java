/*
 * Wraps one ItemFeedDataEntity in a public, non-final field, so any code holding the event can
 * reassign it.
 */
package com.lorrofen.flow.data.event;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * <p>
 *     刷新Feed数据
 * </p>
 */

public class FeedItemUpdateEvent {
    public ItemFeedDataEntity feedDataEntity;
    public FeedItemUpdateEvent(ItemFeedDataEntity feedDataEntity){
        this.feedDataEntity=feedDataEntity;
    }

}
