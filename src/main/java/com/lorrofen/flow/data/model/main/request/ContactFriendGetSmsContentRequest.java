/*
 * Carries only the target phone number, set once in the constructor, with no accessor in this
 * class.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 用户之间发送ＴＡ时发送短信的短息实体
 */

public class ContactFriendGetSmsContentRequest extends CommonRequest {
    private String targetPhone;

    public ContactFriendGetSmsContentRequest(String targetPhone) {
        this.targetPhone = targetPhone;
    }
}
