/*
 * Adds to CommonResponse a payload with a boolean result and a text description.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality compares only the data field, not the inherited ones.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class BlackListResponse extends CommonResponse {

    private BlackListData data;

    @EqualsAndHashCode
    @Data
    public static class BlackListData {

        private String desc;
        private boolean ret;
    }
}
