/*
 * Serializable user summary: avatar path, gender, nickname, numeric user id and role, with Lombok
 * accessors.
 */
package com.lorrofen.flow.data.model.bibi.common;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description bibi 中用户信息
 */
@Data
public class BibiUserInfo implements Serializable {

    private String avatarPath;
    private String gender;
    private String nickName;
    private long userId;
    private int role;

}
