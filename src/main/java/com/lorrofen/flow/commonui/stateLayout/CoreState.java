package com.lorrofen.flow.commonui.stateLayout;

/**
 * The states of a reply block's footer, stored as their values on the comment data.
 */
public enum CoreState {
    /** No replies: the footer is hidden. */
    SATE_NON(0),
    /** More replies can be shown. */
    SATE_COMPLETE(1),
    SATE_LOADING(2),
    /** All replies are shown: they can be collapsed. */
    SATE_EMPTY(3),
    /** Loading failed: it can be retried. */
    SATE_ERROR(4);

    private final int value;

    CoreState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The state stored as value; unknown values are SATE_NON. */
    public static CoreState get(int value) {
        for (CoreState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return SATE_NON;
    }
}
