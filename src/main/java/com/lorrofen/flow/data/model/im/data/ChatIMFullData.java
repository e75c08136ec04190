/*
 * Serializable chat message: sender avatar, ID and nickname plus a nested media body.
 */
package com.lorrofen.flow.data.model.im.data;

import java.io.Serializable;

import lombok.Data;

/**
 *     这里只创建了Media类型的数据。复杂类型未创建
 * */
@Data
public class ChatIMFullData implements Serializable {
    private String avatar;
    private long userId;
    private String nickName;
    private ChatMediaData body;
}
