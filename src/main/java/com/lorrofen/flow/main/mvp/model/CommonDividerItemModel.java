/*
 * Serializable row model holding only a divider size, set once in the constructor and exposed
 * read-only.
 */
package com.lorrofen.flow.main.mvp.model;

import java.io.Serializable;

public class CommonDividerItemModel implements Serializable {

    private int dividerSize;

    public int getDividerSize() {
        return dividerSize;
    }

    public CommonDividerItemModel(int dividerSize) {
        this.dividerSize = dividerSize;
    }
}
