/*
 * Response envelope where data itself is a plain string rather than a nested object.
 */
package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

/**
 * 简单的String类型的ResponseEntity，用于只返回String data字段的请求
 */
@Data
public class SimpleStringDataResponse extends CommonResponse {

    private String data;
}
