/*
 * Holds a count and a checked flag, set only through the constructors; the one-argument
 * constructor leaves checked false.
 */
package com.lorrofen.flow.collect.event;

public class SelectionState
{
    private int count;
    private boolean checked;

    public int getCount() {
        return this.count;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public SelectionState(int count) {
        this.count = count;
    }

    public SelectionState(int count, boolean checked) {
        this.count = count;
        this.checked = checked;
    }
}
