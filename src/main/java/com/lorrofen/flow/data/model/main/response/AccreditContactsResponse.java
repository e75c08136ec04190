/*
 * Server reply whose payload is a nested result holding one boolean, ret. Lombok builds the
 * accessors and equality, and callSuper false leaves inherited CommonResponse fields out of
 * equals.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class AccreditContactsResponse extends CommonResponse {
    private AccreditContactsResult data;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof AccreditContactsResponse;
    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class AccreditContactsResult {
        private boolean ret;

        /**
         * Lombok's generated equals calls this, so only AccreditContactsResult instances can
         * compare equal.
         */
        public boolean canEqual(Object o) {
            return o instanceof AccreditContactsResult;
        }
    }
}
