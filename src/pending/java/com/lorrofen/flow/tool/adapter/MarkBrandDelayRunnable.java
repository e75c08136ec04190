/*
 * Deferred task that, when run, sets up the tag views of the captured container view and sends
 * each tag removal back to the captured adapter for confirmation.
 */
package com.lorrofen.flow.tool.adapter;

import com.lorrofen.flow.widget.brand.DragTagContainerView;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * Runnable that hands the captured container view back to the adapter when it is run, for posting
 * with a delay.
 */
final class MarkBrandDelayRunnable implements Runnable {
    private final MarkBrandViewPagerAdapter adapter;
    private final DragTagContainerView containerView;

    /**
     * Private, so instances come only through create.
     */
    private MarkBrandDelayRunnable(MarkBrandViewPagerAdapter adapter, DragTagContainerView containerView) {
        this.adapter = adapter;
        this.containerView = containerView;
    }

    public static Runnable create(MarkBrandViewPagerAdapter adapter, DragTagContainerView containerView) {
        return new MarkBrandDelayRunnable(adapter, containerView);
    }

    @Override
    public void run() {
        // Both flags are passed as true on every run, so repeated runs set up the tags the same
        // way.
        containerView.initTagViews(true, true,
                new DragTagViewGroup.OnTagActionListener() {
                    // Tag clicks do nothing here; only removals reach the adapter.
                    @Override
                    public void onTagClick(DragTagViewGroup viewGroup, ItemFeedDataEntity.BrandTag tag) {
                    }

                    @Override
                    public void onTagRemove(DragTagViewGroup viewGroup) {
                        // Hands the adapter both the captured container and the group that
                        // reported the removal.
                        adapter.confirmTagDeletion(containerView, viewGroup);
                    }
                });
    }
}
