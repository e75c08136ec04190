/*
 * Carries a private-show flag and its time as a long in a nested data object on top of
 * CommonResponse.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class FeedPrivateResponse extends CommonResponse {

    private FeedPrivateData data;

    @Data
    public static class FeedPrivateData {
        private boolean privateShow;
        /**
         * Defaults to 0 when never set; this class fixes no unit.
         */
        private long privateShowTime;
    }
}
