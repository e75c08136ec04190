/*
 * Holds a sign-in result built through the Lombok builder: a registered flag, profile fields, a
 * code and a nested UserInfoDataEntity.
 */
package com.lorrofen.flow.data.model.login.response;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class WeixinLoginData {

    private int registered;
    private String avatarUrl;
    private String nickname;
    private int sex;
    private String code;
    private UserInfoDataEntity userDetail;
}
