/*
 * Request whose only field is a fixed version string. The field has no accessor and always holds
 * "1".
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class RegisterRecordRequest extends CommonRequest{
    /**
     * 网络请求参数，注册策略，目前写死
     */
    private String version = "1";
}
