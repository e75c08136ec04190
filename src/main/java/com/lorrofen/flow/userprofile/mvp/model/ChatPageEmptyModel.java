/*
 * Serializable holder for an empty chat page that records only the isUserSelf flag given at
 * construction.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import java.io.Serializable;

public class ChatPageEmptyModel implements Serializable {

    private boolean isUserSelf;

    public boolean isUserSelf() {
        return isUserSelf;
    }

    public ChatPageEmptyModel(boolean isUserSelf) {
        this.isUserSelf = isUserSelf;
    }

}
