package com.lorrofen.flow.userprofile.helper;

final class RefreshRunnable implements Runnable {

    private final RecommendUserAnimator animator;

    private RefreshRunnable(RecommendUserAnimator recommendUserAnimator) {
        this.animator = recommendUserAnimator;
    }

    public static Runnable create(RecommendUserAnimator recommendUserAnimator) {
        return new RefreshRunnable(recommendUserAnimator);
    }

    @Override
    public void run() {
        this.animator.expand();
    }
}
