package com.lorrofen.flow.commonui.stateLayout;

/**
 * What a StateLayout shows under a comment: nothing (no more replies), loading, more to expand,
 * all shown (collapse), or a failed load (retry). The value is what a comment keeps of its state.
 */
public enum CoreState {
    SATE_NON(0),
    SATE_LOADING(1),
    SATE_COMPLETE(2),
    SATE_EMPTY(3),
    SATE_ERROR(4);

    private final int value;

    CoreState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value gives SATE_NON.
     */
    public static CoreState get(int value) {
        for (CoreState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return SATE_NON;
    }
}
