/*
 * Runnable that, when run, passes its DelayedRunnable owner to DelayedRunnable.handleRun.
 * Instances come only from of, since the constructor is private.
 */
package com.lorrofen.flow.login.fragment;

final class PerfectInfoDelayedTask implements Runnable {
    private final PerfectInfoFragment.DelayedRunnable owner;

    private PerfectInfoDelayedTask(PerfectInfoFragment.DelayedRunnable owner) {
        this.owner = owner;
    }

    public static Runnable of(PerfectInfoFragment.DelayedRunnable owner) {
        return new PerfectInfoDelayedTask(owner);
    }

    @Override
    public void run() {
        PerfectInfoFragment.DelayedRunnable.handleRun(owner);
    }
}
