/*
 * Keeps the local picture order in the publish data in step with a drag layout. The presenter
 * installs one listener per layout through create. When the layout goes back to the draggable
 * state, the items' current order is read and stored.
 */
package com.lorrofen.flow.bibi.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.bibi.data.SchoolBibiPublishData;
import com.heaven7.android.dragflowlayout.DragFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the drag item to half alpha while it is dragged. Back in the draggable state it restores
 * full alpha and writes the new order back to the publish data.
 */
final class PublishDragStateListener implements DragFlowLayout.OnDragStateChangeListener {

    private final SchoolBibiPublishData publishData;

    /**
     * Instances come only from create, which returns the library interface type.
     */
    private PublishDragStateListener(SchoolBibiPublishData publishData) {
        this.publishData = publishData;
    }

    public static DragFlowLayout.OnDragStateChangeListener create(SchoolBibiPublishData publishData) {
        return new PublishDragStateListener(publishData);
    }

    @Override
    public void onDragStateChange(DragFlowLayout layout, int state) {
        final View view = layout.getDragItemView();
        if (state == DragFlowLayout.DRAG_STATE_DRAGGABLE) {
            view.setAlpha(1);
            // The list is raw, so it is cast below. The presenter fills the layout only with
            // DraggablePhotoItem objects.
            final List allItems = layout.getDragItemManager().getItems();
            final List<String> sortedPathList = new ArrayList<>();
            for (SchoolBibiPublishTopPresenter.DraggablePhotoItem item : (List<SchoolBibiPublishTopPresenter.DraggablePhotoItem>) allItems) {
                String photoPath = item.getPhotoPath();
                // Items with an empty path render as the add-photo tile, so they are left out of
                // the saved order.
                if (!TextUtils.isEmpty(photoPath)) {
                    sortedPathList.add(photoPath);
                }
            }
            // Replaces the whole list. For example, items [a, b, add-tile] dragged into [b, a,
            // add-tile] store [b, a].
            publishData.setLocalPicPathList(sortedPathList);
        }
        if (state == DragFlowLayout.DRAG_STATE_DRAGGING) {
            view.setAlpha(0.5f);
        }
    }
}
