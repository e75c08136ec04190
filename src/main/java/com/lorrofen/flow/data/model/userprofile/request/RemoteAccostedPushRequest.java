/*
 * Carries the remote user id for an accosted-push call.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class RemoteAccostedPushRequest extends CommonRequest{
    private long remoteId;


    /**
     * This constructor is package-private, so outside callers use builder().remoteId(id).build().
     */
    RemoteAccostedPushRequest(long remoteId) {
        this.remoteId = remoteId;
    }
}
