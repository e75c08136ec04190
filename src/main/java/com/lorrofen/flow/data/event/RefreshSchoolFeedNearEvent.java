/*
 * Carries one int type, fixed at construction, with no constants defined here for its values.
 */
package com.lorrofen.flow.data.event;

public class RefreshSchoolFeedNearEvent {
    private int type;

    public int getType() {
        return type;
    }

    public RefreshSchoolFeedNearEvent(int type) {
        this.type = type;
    }
}
