/*
 * Generic response wrapper adding an untyped payload to the shared response fields.
 */
package com.lorrofen.flow.data.model.frontend.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

/**
 * 前端通用数据
 * */
@Data
public class CommonFrontEndResponse extends CommonResponse{
    private Object data;
}
