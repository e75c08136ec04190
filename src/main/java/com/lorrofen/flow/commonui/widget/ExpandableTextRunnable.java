/*
 * Runnable that calls the owning CustomExpandableTextView's applyOriginalText each time it runs,
 * adding no checks of its own.
 */
package com.lorrofen.flow.commonui.widget;

final class ExpandableTextRunnable implements Runnable {

    private final CustomExpandableTextView owner;

    private ExpandableTextRunnable(CustomExpandableTextView owner) {
        this.owner = owner;
    }

    public static Runnable create(CustomExpandableTextView owner) {
        return new ExpandableTextRunnable(owner);
    }

    @Override
    public void run() {
        owner.applyOriginalText();
    }
}
