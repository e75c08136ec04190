/*
 * Response whose data payload is the user info entity itself, with no wrapper object.
 */
package com.lorrofen.flow.data.model.login.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class LoginResponse extends CommonResponse{
    private UserInfoDataEntity data;
}
