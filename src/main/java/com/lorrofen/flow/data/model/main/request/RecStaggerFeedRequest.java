/*
 * Feed request whose Lombok all-args constructor takes feedId, channelId, page, lat and lon in
 * declaration order; it has only getters.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class RecStaggerFeedRequest extends CommonRequest {

    private String feedId;
    private int channelId;
    /**
     * Here page is a long, not an int as in the other paged requests.
     */
    private long page;
    private double lat;
    private double lon;

}
