/*
 * Response envelope whose data wraps a single int ret, with Lombok generating accessors for both
 * classes.
 */
package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class SimpleNumberResponse extends CommonResponse {

    @Data
    public static class SimpleNumberData {
        private int ret;
    }
    /**
     * 返回数据
     */
    private SimpleNumberData data;
}
