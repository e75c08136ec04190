/*
 * Reports a chat partner, giving the remote id, the reporting user id and a free-text reason.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ChatReportRequest extends CommonRequest{
    private long remoteId;
    private long userId;
    private String reason;

    /**
     * This constructor is package-private, so code outside this package must create instances
     * through builder().
     */
    ChatReportRequest(long remoteId, long userId, String reason) {
        this.remoteId = remoteId;
        this.userId = userId;
        this.reason = reason;
    }
}
