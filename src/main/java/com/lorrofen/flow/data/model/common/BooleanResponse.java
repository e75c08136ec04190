/*
 * Response whose only own payload is one primitive boolean, which defaults to false.
 */
package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

/**
 * 用于只需返回true或false,而没其他字段信息返回的场景
 */
@Data
public class BooleanResponse extends CommonResponse {
    private boolean data;
}
