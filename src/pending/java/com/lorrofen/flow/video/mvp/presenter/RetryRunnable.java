/*
 * Rebinds the brand tags on the presenter's view each time it runs, and wires tag clicks to the
 * brand feed detail page.
 */
package com.lorrofen.flow.video.mvp.presenter;
import com.lorrofen.flow.utils.SimplePageNavigator;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * Runnable that runs access$11100 on the captured presenter whenever it is posted.
 */
final class RetryRunnable implements Runnable {
    private final ItemFeedVideoContentPresenter presenter;

    private RetryRunnable(ItemFeedVideoContentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(ItemFeedVideoContentPresenter presenter) {
        return new RetryRunnable(presenter);
    }

    @Override
    public void run() {
        // Each run builds a new click listener, so repeated posts rebind the tags with an
        // equivalent handler.
        this.presenter.view.getBrandTagContainer().bindTags(false, true,
                new DragTagViewGroup.OnTagClickListener() {
                    @Override
                    public void onTagClick(DragTagViewGroup group, ItemFeedDataEntity.BrandTag tag) {
                        // Only the tag's brand name is used to open the detail page; the group
                        // argument is ignored.
                        SimplePageNavigator.openBrandFeedDetail(tag.getBrandName());
                    }

                    @Override
                    public void onBlankClick(DragTagViewGroup group) {
                    }
                });
    }
}
