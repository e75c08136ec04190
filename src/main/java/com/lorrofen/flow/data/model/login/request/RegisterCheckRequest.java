/*
 * Request carrying a single session id string, supplied to the constructor and exposed read-only.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class RegisterCheckRequest extends CommonRequest {

    public String getSessionId() {
        return sessionId;
    }

    private String sessionId;

    public RegisterCheckRequest(String sessionId) {
        this.sessionId = sessionId;
    }
}
