/*
 * Carries a single flag, hasReadNew, as a public mutable field.
 */
package com.lorrofen.flow.data.event;

public class SubjectDrawFeedReadEvent {

    public boolean hasReadNew;

    public SubjectDrawFeedReadEvent(boolean hasReadNew) {
        this.hasReadNew = hasReadNew;
    }

}
