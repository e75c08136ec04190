/*
 * Fills a feed photo view's brand tag container with a tag list and shows the tags. A tag click
 * opens the brand feed detail page.
 */
package com.lorrofen.flow.main.adapter;

import com.lorrofen.flow.main.mvp.view.ItemFeedPhotoView;

import java.util.List;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.utils.SimplePageNavigator;

final class FeedPicRunnable implements Runnable {

    private final FeedPicAdapter adapter;

    private final ItemFeedPhotoView view;

    /**
     * This is a raw List, so no element type is checked here, and setTagModels receives it as is.
     */
    private final List list;

    private FeedPicRunnable(FeedPicAdapter adapter, ItemFeedPhotoView view, List list) {
        this.adapter = adapter;
        this.view = view;
        this.list = list;
    }

    public static Runnable create(FeedPicAdapter adapter, ItemFeedPhotoView view, List list) {
        return new FeedPicRunnable(adapter, view, list);
    }

    @Override
    public void run() {
        // The models are set before showTags, so the tags shown come from this list.
        view.getBrandTagContainer().setTagModels(list);
        view.getBrandTagContainer().showTags(false, true, new DragTagViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(DragTagViewGroup group, ItemFeedDataEntity.BrandTag tag) {
                // Only the tag's brand name is passed on, and the group argument is ignored.
                SimplePageNavigator.openBrandFeedDetail(tag.getBrandName());
            }
            // A click on the group itself, outside a tag, does nothing.
            @Override
            public void onGroupClick(DragTagViewGroup group) {
            }
        });
    }
}
