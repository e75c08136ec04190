/*
 * Holds a place ID and a page number, both final, so each page fetched needs a new request.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class ActivePeopleListRequest extends CommonRequest {

    private final String placeId;
    private final int page;


    public String getPlaceId() {
        return placeId;
    }

    public int getPage() {
        return page;
    }

    public ActivePeopleListRequest(String placeId, int page) {
        this.placeId = placeId;
        this.page = page;
    }
}
