/*
 * Request body pairing client info with a paged query made of the current user id, a page number
 * and a latitude/longitude position.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.ClientRequest;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SameCityFeedRequest {

    private ClientRequest client;
    private Request request;

    @Data
    @AllArgsConstructor
    public static class Request {
        private long curUserId;
        private int pageNo;
        private double latitude;
        private double longitude;
    }

}
