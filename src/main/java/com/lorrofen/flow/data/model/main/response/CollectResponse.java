/*
 * Server reply to a collect action, carrying the feed id, the originating user id and a first-time
 * flag, with Lombok equality that skips CommonResponse fields.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class CollectResponse extends CommonResponse {
    private CollectData data;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof CollectResponse;
    }

    @Data
    public static class CollectData {
        private String feedId;
        private long fromUserId;
        /**
         * For this boolean field, Lombok names the accessors isFirstTime() and setFirstTime().
         */
        private boolean isFirstTime;

        public boolean canEqual(Object o) {
            return o instanceof CollectData;
        }
    }
}
