package com.lorrofen.flow.main.fragment;

/**
 * Runnable wrapping the fragment's load listener so it can be posted for later execution; the
 * listener is captured once and reused on every run.
 */
final class ItemRecommendChannelDelayedRunnable implements Runnable {

    private final ItemRecommendChannelHelperListener listener;

    private ItemRecommendChannelDelayedRunnable(ItemRecommendChannelHelperListener listener) {
        this.listener = listener;
    }

    public static Runnable create(ItemRecommendChannelHelperListener listener) {
        return new ItemRecommendChannelDelayedRunnable(listener);
    }

    @Override
    public void run() {
        ItemRecommendChannelHelperListener.stopLoadingAndReport(listener);
    }
}
