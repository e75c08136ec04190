package com.mobile.auth.gatewayauth.model;

/**
 * One monitored step of a login: whether it succeeded, the failure result, and when it ended.
 */
public class MonitorStruct {

    private boolean success;
    private String failRet;
    private long endTime;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFailRet() {
        return failRet;
    }

    public void setFailRet(String failRet) {
        this.failRet = failRet;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
