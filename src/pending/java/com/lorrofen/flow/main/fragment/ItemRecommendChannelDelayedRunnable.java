package com.lorrofen.flow.main.fragment;

/**
 * Runnable wrapping a DelayedTask so it can be posted for later execution; the task is captured
 * once and reused on every run.
 */
final class ItemRecommendChannelDelayedRunnable implements Runnable {

    private final ItemRecommendChannelFragment.DelayedTask fragment;

    private ItemRecommendChannelDelayedRunnable(ItemRecommendChannelFragment.DelayedTask delayedTask) {
        this.fragment = delayedTask;
    }

    public static Runnable create(ItemRecommendChannelFragment.DelayedTask delayedTask) {
        return new ItemRecommendChannelDelayedRunnable(delayedTask);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Field is named fragment but holds the DelayedTask, which the static handler receives as
        // its owner.
        ItemRecommendChannelFragment.DelayedTask.lambda$runDelay$0(fragment);
    }
}
