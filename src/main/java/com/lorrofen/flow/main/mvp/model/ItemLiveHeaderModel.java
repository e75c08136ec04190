/*
 * Model for the live header row of type LIVE_HEADER. Lombok's @Data generates its getters,
 * setters, equals, hashCode and toString from the two fields.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.FollowPageLiveResponse;

import lombok.Data;

@Data
public class ItemLiveHeaderModel extends FeedDataModel {
    private FollowPageLiveResponse liveResponse;
    private boolean showDistance;

    public ItemLiveHeaderModel(FollowPageLiveResponse liveResponse, boolean showDistance) {
        super(FeedDataType.LIVE_HEADER);
        this.liveResponse = liveResponse;
        this.showDistance = showDistance;
    }
}
