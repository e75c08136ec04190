/*
 * Sends a user id with an int switch for phone-number lookup privacy. The value is kept exactly as
 * given.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 禁止通过手机号将我找到
 */
public class LimitFindMeByPhoneNoRequest extends CommonRequest{
    private long userId;
    private int privacyHidePhone;

    public long getUserId() {
        return userId;
    }

    public int getPrivacyHidePhone() {
        return privacyHidePhone;
    }

    /**
     * privacyHidePhone is not validated, so only the values the receiving side accepts should be
     * passed.
     */
    public LimitFindMeByPhoneNoRequest(long userId, int privacyHidePhone) {
        this.userId = userId;
        this.privacyHidePhone = privacyHidePhone;
    }
}
