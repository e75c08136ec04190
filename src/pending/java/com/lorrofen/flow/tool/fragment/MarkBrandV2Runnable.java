/*
 * When run, sets up the brand tags on the fragment's video tag container. The listener ignores
 * plain tag clicks and asks the fragment to confirm deletion on a long press.
 */
package com.lorrofen.flow.tool.fragment;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * Deferred task that calls back into the brand fragment when run.
 */
final class MarkBrandV2Runnable implements Runnable {
    private final MarkBrandV2Fragment fragment;

    private MarkBrandV2Runnable(MarkBrandV2Fragment markBrandV2Fragment) {
        this.fragment = markBrandV2Fragment;
    }

    public static Runnable create(MarkBrandV2Fragment markBrandV2Fragment) {
        return new MarkBrandV2Runnable(markBrandV2Fragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.videoTagContainer.initTags(true, true, new DragTagViewGroup.TagClickListener() {
            @Override
            public void onTagClick(DragTagViewGroup tag, ItemFeedDataEntity.BrandTag tagModel) {
            }

            @Override
            public void onTagLongPress(DragTagViewGroup tag) {
                // The pressed tag and the same container are passed, so confirmDeleteTag acts on
                // the tag that was long-pressed.
                fragment.confirmDeleteTag(fragment.videoTagContainer, tag);
            }
        });
    }
}
