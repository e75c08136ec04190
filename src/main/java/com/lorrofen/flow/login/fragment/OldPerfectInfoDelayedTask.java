/*
 * Runnable that, when run, reloads the avatar image through the fragment held by the given closure
 * object.
 */
package com.lorrofen.flow.login.fragment;

final class OldPerfectInfoDelayedTask implements Runnable {
    private final OldPerfectInfoFragmentClosure owner;

    private OldPerfectInfoDelayedTask(OldPerfectInfoFragmentClosure owner) {
        this.owner = owner;
    }

    public static Runnable create(OldPerfectInfoFragmentClosure owner) {
        return new OldPerfectInfoDelayedTask(owner);
    }

    @Override
    public void run() {
        // The fragment is read from the owner at run time, not when the task is created.
        this.owner.fragment.loadAvatarImage();
    }
}
