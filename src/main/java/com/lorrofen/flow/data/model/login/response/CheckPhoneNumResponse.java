/*
 * Response that wraps a single boolean outcome inside its data payload.
 */
package com.lorrofen.flow.data.model.login.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class CheckPhoneNumResponse extends CommonResponse {
    private Result data;

    @Data
    public static class Result{
        /**
         * Primitive boolean, so it reads false when never set.
         */
        private boolean ret;

    }
}
