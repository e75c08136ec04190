/*
 * Phone-binding request, where Lombok @Data generates getters and setters for phone number, area
 * code and password.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Data;

@Data
public class BindPhoneRequest extends CommonRequest {

    private String phoneNum;
    private String areaCode;
    private String password;
}
