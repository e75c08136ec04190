package com.mobile.auth.gatewayauth.model;

/**
 * What the device offers for the one-tap login: whether it can be asked over the mobile network,
 * and the masked number the carrier reports (null when none was reported).
 */
public class InitResult {

    private final boolean can4GAuth;
    private final String simPhoneNumber;

    public InitResult(boolean can4GAuth, String simPhoneNumber) {
        this.can4GAuth = can4GAuth;
        this.simPhoneNumber = simPhoneNumber;
    }

    public boolean isCan4GAuth() {
        return can4GAuth;
    }

    public String getSimPhoneNumber() {
        return simPhoneNumber;
    }
}
