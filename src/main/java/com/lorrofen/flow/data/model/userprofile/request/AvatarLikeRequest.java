/*
 * Carries an avatar path together with a target user id for an avatar-like call. Both fields are
 * final, so a request cannot be changed after it is built.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class AvatarLikeRequest extends CommonRequest{
    private final String avatarPath;
    private final long targetUserId;

    public AvatarLikeRequest(String avatarPath, long targetUserId) {
        this.avatarPath = avatarPath;
        this.targetUserId = targetUserId;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public long getTargetUserId() {
        return targetUserId;
    }
}
