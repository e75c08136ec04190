package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

/**
 *  base response entity for simple common data{ret}
 */
@Data
public class NewCommonSimpleResponse extends CommonResponse {

    /**
     * 简单ret
     */
    @Data
    public static class NewCommonSimpleData {
        private boolean ret;
    }

    /**
     * Null until set or filled from a response; callers must check it before reading ret.
     */
    private NewCommonSimpleData data;
}
