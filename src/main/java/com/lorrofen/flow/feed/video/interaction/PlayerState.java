/*
 * Four player display states, each with a fixed integer code from 0 to 3 returned by getType.
 */
package com.lorrofen.flow.feed.video.interaction;

public enum PlayerState {
    PLAYER_STATE_INFO(0),
    PLAYER_STATE_CONTROL(1),
    PLAYER_STATE_IMMERSE(2),
    PLAYER_STATE_INTERACTION(3);
    int type;

    PlayerState(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
