package com.lorrofen.flow.commonui.stateLayout;

/**
 * What a state shows besides its text: the number of replies left to show.
 */
public class StateConfig {

    private final int count;

    StateConfig(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
