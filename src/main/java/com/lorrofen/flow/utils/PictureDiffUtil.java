package com.lorrofen.flow.utils;

import android.support.v7.util.DiffUtil;

import com.lorrofen.flow.userprofile.mvp.model.PictureWallModel;

import java.util.List;

/**
 * Diffs cached picture-wall rows against freshly loaded ones, matched through their feed data.
 */
public class PictureDiffUtil extends DiffUtil.Callback {

    private List<PictureWallModel> oldItems;
    private List<PictureWallModel> newItems;

    public PictureDiffUtil(List<PictureWallModel> oldItems, List<PictureWallModel> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    /**
     * Returns the size of the old list.
     *
     * @return The size of the old list.
     */

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so diffing from or to null gives all inserts or all
        // removals.
        return oldItems != null ? oldItems.size() : 0;
    }

    /**
     * Returns the size of the new list.
     * @return The size of the new list.
     */

    @Override
    public int getNewListSize() {
        return newItems != null ? newItems.size() : 0;
    }

    /**
     * Called by the DiffUtil to decide whether two object represent the same Item.
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list
     * @return True if the two items represent the same object or false if they are different.
     */

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        PictureWallModel oldItem = oldItems.get(oldItemPosition);
        PictureWallModel newItem = newItems.get(newItemPosition);

        // Identity is the user id alone, so two rows from the same user are treated as the same
        // item and may be paired arbitrarily. Any null feed data counts as a different item.
        if(null != oldItem && null != newItem
                && null != oldItem.getItemFeedData() && null != newItem.getItemFeedData()
                && oldItem.getItemFeedData().getUserId() == newItem.getItemFeedData().getUserId()) {
            return true;
        }

        return false;
    }

    /**
     * Called by the DiffUtil when it wants to check whether two items have the same data.
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list
     * @return True if the contents of the items are the same or false if they are different.
     */

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PictureWallModel oldItem = oldItems.get(oldItemPosition);
        PictureWallModel newItem = newItems.get(newItemPosition);

        // Contents are compared by the first photo only; changes to later photos or to other
        // fields do not trigger a rebind. An empty photo list counts as different contents.
        if(null != oldItem && null != newItem
                && null != oldItem.getItemFeedData() && null != newItem.getItemFeedData()
                && !oldItem.getItemFeedData().getFeedPhotos().isEmpty()
                && !newItem.getItemFeedData().getFeedPhotos().isEmpty()
                && oldItem.getItemFeedData().getFeedPhotos().get(0).equals(newItem.getItemFeedData().getFeedPhotos().get(0))) {
            return true;
        }

        return false;

    }
}
