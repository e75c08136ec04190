/*
 * Wraps a list of chat session ids. Lombok @Getter generates getSessionIds.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

import lombok.Getter;

@Getter
public class ChatMessageRelationRequest extends CommonRequest {
    private List<String> sessionIds;

    public ChatMessageRelationRequest(List<String> sessionIds) {
        // Keeps the caller's list reference, so later changes to that list show up in this
        // request.
        this.sessionIds = sessionIds;
    }
}
