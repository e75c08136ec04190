/*
 * Plain Lombok data holder for a user's id, avatar, nickname and flags.
 */
package com.lorrofen.flow.data.model.common;

import lombok.Data;

@Data
public class SimpleUserEntity {
    private String avatarPath;
    private long userId;
    private int vipFlag;
    private int followRelation;
    private String nickName;
}
