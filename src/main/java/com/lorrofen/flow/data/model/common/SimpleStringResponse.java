/*
 * Response envelope whose data is a nested Result holding one string ret, so callers read it
 * through getData().getRet().
 */
package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

/**
 * 简单的String类型的ResponseEntity，用于只返回String ret字段的请求
 */
@Data
public class SimpleStringResponse extends CommonResponse {


    /**
     * data结构示例
     */
    @Data
    public static class Result {

        private String ret;
    }
    /**
     * 返回数据
     */
    private Result data;
}
