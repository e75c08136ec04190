/*
 * Holds two numeric ids and two optional strings, with Lombok-generated accessors and equality.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@Data
public class UserBasicProfileRequest {

    private long uid;

    private long loginUserId;

    private String feedExposureId;

    private String feedId;

    /**
     * Sets only the ids; the two strings stay null until their setters are called.
     */
    public UserBasicProfileRequest(long uid, long loginUserId) {
        this.uid = uid;
        this.loginUserId = loginUserId;
    }
}
