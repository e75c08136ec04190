/*
 * Lookup table from a PlayerState ordinal to a fixed case number 1 to 4, assigned by constant
 * name, so the numbers stay the same even if the enum's constants are reordered.
 */
package com.lorrofen.flow.feed.video.mvp.presenter;

import com.lorrofen.flow.feed.video.interaction.PlayerState;

public final class PlayerStateOrdinalMap {
    /**
     * Sized to the enum, so any constant not assigned below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$lorrofen$flow$feed$video$interaction$PlayerState = new int[PlayerState.values().length];

    static {
        $SwitchMap$com$lorrofen$flow$feed$video$interaction$PlayerState[PlayerState.PLAYER_STATE_INFO.ordinal()] = 1;
        $SwitchMap$com$lorrofen$flow$feed$video$interaction$PlayerState[PlayerState.PLAYER_STATE_IMMERSE.ordinal()] = 2;
        $SwitchMap$com$lorrofen$flow$feed$video$interaction$PlayerState[PlayerState.PLAYER_STATE_CONTROL.ordinal()] = 3;
        $SwitchMap$com$lorrofen$flow$feed$video$interaction$PlayerState[PlayerState.PLAYER_STATE_INTERACTION.ordinal()] = 4;
    }
}
