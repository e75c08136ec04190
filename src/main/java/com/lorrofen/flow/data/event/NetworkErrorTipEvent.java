/*
 * Carries one tip message string, set by the constructor and read through getTipMessage; null is
 * not rejected.
 */
package com.lorrofen.flow.data.event;

/**
 * <p>
 *     网络错误提示
 * </p>
 */

public class NetworkErrorTipEvent {

    private String tipMessage;

    public String getTipMessage() {
        return tipMessage;
    }

    public NetworkErrorTipEvent(String tipMessage) {
        this.tipMessage = tipMessage;
    }
}
