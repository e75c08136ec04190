package com.lorrofen.flow.live.mvp.model;

import com.lorrofen.flow.data.model.live.type.LiveIdentityType;

/**
 * The anchor's identity state that the authority view shows.
 */
public class AuthorityApplyEvent {

    private final LiveIdentityType identityType;

    public AuthorityApplyEvent(LiveIdentityType identityType) {
        this.identityType = identityType;
    }

    public LiveIdentityType getIdentityType() {
        return identityType;
    }
}
