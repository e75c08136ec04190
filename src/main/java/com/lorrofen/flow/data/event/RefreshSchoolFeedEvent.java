/*
 * Carries one int type, set once at construction; its possible values are not defined here.
 */
package com.lorrofen.flow.data.event;

public class RefreshSchoolFeedEvent {
    private int type;

    public int getType() {
        return type;
    }

    public RefreshSchoolFeedEvent(int type) {
        this.type = type;
    }
}
