package com.lorrofen.flow.data.event;

/**
 * <p>
 *     绑定手机号
 * </p>
 */

public class BindPhonePasswordSuccessEvent {
    /**
     * Public and unset by any constructor, so it stays false unless the sender assigns it.
     */
    public boolean modifySuccess;
}
