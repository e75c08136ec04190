/*
 * Card operation codes 3 to 7, read as ints through getValue, with no lookup from an int back to a
 * constant.
 */
package com.lorrofen.flow.data.model.type;

public enum OptCardType {
    NEXT(3),

    LEFT_SLIDE(4),

    RIGHT_SLIDE(5),

    LIKE(6),

    PULL_BACK(7);

    private int value;

    public int getValue() {
        return value;
    }

    OptCardType(int value) {
        this.value = value;
    }
}
