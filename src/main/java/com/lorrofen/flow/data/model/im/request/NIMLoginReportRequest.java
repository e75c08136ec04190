/*
 * Request body carrying a description and an integer error code, both set together by the only
 * constructor.
 */
package com.lorrofen.flow.data.model.im.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Data;

@Data
public class NIMLoginReportRequest extends CommonRequest {

    private String desc;

    private int errorCode;

    public NIMLoginReportRequest(String desc, int errorCode) {
        this.desc = desc;
        this.errorCode = errorCode;
    }
}
