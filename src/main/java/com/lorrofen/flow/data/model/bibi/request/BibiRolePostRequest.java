package com.lorrofen.flow.data.model.bibi.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Getter;
import lombok.Setter;

/**
 * @desc bibi 选择身份，匿名身份带昵称
 */
@Getter
@Setter
public class BibiRolePostRequest extends CommonRequest {
    private int roleId;
    private String nickName;

    public BibiRolePostRequest(int roleId) {
        this.roleId = roleId;
    }
}
