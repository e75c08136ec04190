/*
 * Response envelope whose data wraps a single boolean ret, with Lombok @Data supplying accessors
 * on both classes.
 */
package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

/**
 * 简单的ResponseEntity，用于只返回ret字段的请求
 */
@Data
public class SimpleBooleanResponse extends CommonResponse {


    /**
     * data结构示例
     */
    @Data
    public static class Result {

        private boolean ret;
    }
    /**
     * 返回数据
     */
    private Result data;
}
