package com.lorrofen.flow.bibi.data;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description 真同Bibi发布角色数据
 */
@Data
public class SchoolBibiRoleData implements Serializable {

    //角色名称
    private String roleName;

    //角色ID
    private int roleId;

    //角色头像
    private String roleAvatar;

    //学校名
    private String schoolName;
}
