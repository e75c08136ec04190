package com.lorrofen.flow.login.fragment;

/**
 * Runnable that runs a step on its owner; built to be posted and run later.
 */
final class OldPerfectInfoDelayedTask implements Runnable {
    private final OldPerfectInfoFragment$1 owner;

    private OldPerfectInfoDelayedTask(OldPerfectInfoFragment$1 owner) {
        this.owner = owner;
    }

    public static Runnable create(OldPerfectInfoFragment$1 owner) {
        return new OldPerfectInfoDelayedTask(owner);
    }

    @Override
    public void run() {
        // The step runs when the task is executed, not when it is created.
        OldPerfectInfoFragment$1.access$9600(this.owner);
    }
}
