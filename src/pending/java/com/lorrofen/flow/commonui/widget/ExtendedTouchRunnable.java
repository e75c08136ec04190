package com.lorrofen.flow.commonui.widget;

/**
 * Runnable that runs a step the owner set up in its constructor.
 */
final class ExtendedTouchRunnable implements Runnable {

    private final ExtendedTouchLayout owner;

    private ExtendedTouchRunnable(ExtendedTouchLayout owner) {
        this.owner = owner;
    }

    public static Runnable create(ExtendedTouchLayout owner) {
        return new ExtendedTouchRunnable(owner);
    }

    @Override
    public void run() {
        owner.notifyLongPressIfTouching();
    }
}
