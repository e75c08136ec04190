/*
 * Extends the common response with a data block carrying a ret flag and a phone string.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class PostTokenResponse extends CommonResponse {
    private PostTokenData data;

    @Data
    public class PostTokenData {
        private boolean ret;
        private String phone;
    }
}
