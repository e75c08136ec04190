/*
 * Reports a result as an int type and an int error code, with an optional string code. WX_LOGIN
 * and WX_SHARE are defined here as type values, but the constructors accept any int.
 */
package com.lorrofen.flow.data.event;

/**
 * <p>
 *     微信登录、分享结果通知
 * </p>
 */

public class MonitorStateEvent {
    private int type;
    private int errorCode;
    private String code;
    public static final int WX_LOGIN = 608;
    public static final int WX_SHARE = 607;

    public int getType() {
        return type;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCode() {
        return code;
    }

    /**
     * The two-argument form leaves code null.
     */
    public MonitorStateEvent(int type, int errorCode) {
        this.type = type;
        this.errorCode = errorCode;
    }


    public MonitorStateEvent(int type, int errorCode, String code) {
        this.type = type;
        this.errorCode = errorCode;
        this.code = code;
    }

    /**
     * Prints errorCode under the label "code" and leaves the string code field out of the output.
     */
    @Override
    public String toString() {
        return "MonitorStateEvent{" +
                "type=" + type +
                ", code=" + errorCode +
                '}';
    }
}
