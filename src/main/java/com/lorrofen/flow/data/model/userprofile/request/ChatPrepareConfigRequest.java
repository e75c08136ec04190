/*
 * Identifies a remote user and the local user whose chat setup is being prepared.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ChatPrepareConfigRequest extends CommonRequest {
    private long remoteId;
    private long userId;

    /**
     * The constructor takes the fields in declaration order, which is the form the Lombok
     * builder's build() calls.
     */
    public ChatPrepareConfigRequest(long remoteId, long userId) {
        this.remoteId = remoteId;
        this.userId = userId;
    }
}
