/*
 * Carries a single boolean in a nested data object on top of CommonResponse.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class FeedLikeResponse extends CommonResponse {

    private FeedLikeData data;

    @Data
    public static class FeedLikeData {
        /**
         * Defaults to false when never set.
         */
        private boolean coverLikeFlag;
    }
}
