/*
 * Request for one page of detail about a place, identified by placeId. A place info bean from the
 * detail response can be attached afterwards. The class declares no getters.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;

public class LocationDetailRequest extends CommonRequest {

    private int page;
    private String placeId;
    /**
     * Null until setSimpleFeedPlace is called. The type is nested inside LocationDetailResponse,
     * so this request depends on that response model.
     */
    private LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean simpleFeedPlace;

    public void setSimpleFeedPlace(LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean simpleFeedPlace) {
        this.simpleFeedPlace = simpleFeedPlace;
    }

    public LocationDetailRequest(int page, String placeId) {
        this.page = page;
        this.placeId = placeId;
    }
}
