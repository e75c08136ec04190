/*
 * Models a basic user profile reply whose data is a UserInfoDataEntity.
 */
package com.lorrofen.flow.data.model.login.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class UserBasicProfileResponse extends CommonResponse {


    private UserInfoDataEntity data;
}
