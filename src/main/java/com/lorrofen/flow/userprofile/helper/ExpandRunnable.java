/*
 * Wraps a RecommendUserAnimator in a Runnable so its expand step can be posted or scheduled for
 * later; each run calls expand on the animator captured at creation.
 */
package com.lorrofen.flow.userprofile.helper;

final class ExpandRunnable implements Runnable {

    private final RecommendUserAnimator animator;

    private ExpandRunnable(RecommendUserAnimator recommendUserAnimator) {
        this.animator = recommendUserAnimator;
    }

    public static Runnable create(RecommendUserAnimator recommendUserAnimator) {
        return new ExpandRunnable(recommendUserAnimator);
    }

    @Override
    public void run() {
        this.animator.expand();
    }
}
