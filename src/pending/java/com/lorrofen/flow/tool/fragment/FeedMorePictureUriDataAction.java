/*
 * Applies a crop result to the multi-picture filter screen. Given the cropped Uri and its edit
 * data, it records both in the fragment's sendFeedInfo, shows the edit views again, slides the
 * angle and ratio view out, pushes the result to moreFilterPresenter and reapplies the item's
 * filter type. It reads the fragment's currentOriginPath, currentPosition and applyToAll, so those
 * must describe the picture being edited when call runs.
 */
package com.lorrofen.flow.tool.fragment;

import android.net.Uri;

import com.lorrofen.flow.tool.data.FeedPictureEditData;

import rx.functions.Action2;
import android.view.View;

/**
 * Adapts the fragment's handler to RxJava's two-argument action, casting the untyped pair back to
 * Uri and edit data.
 */
final class FeedMorePictureUriDataAction implements Action2 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureUriDataAction(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static Action2 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureUriDataAction(feedMorePictureFilterFragment);
    }

    @Override // rx.functions.Action2
    public void call(Object uri, Object editData) {
        // The argument order is fixed: the Uri comes first and the edit data second, and a swapped
        // pair fails the casts.
        Uri cropUri = (Uri) uri;
        FeedPictureEditData editItem = (FeedPictureEditData) editData;
        this.fragment.sendFeedInfo.setCropPicturePath(cropUri.getPath());
        // The edit data is stored under currentOriginPath, the same key the filter type list uses
        // at the end.
        this.fragment.sendFeedInfo.getFeedPictureEditDataList().put(this.fragment.currentOriginPath, editItem);
        // The edited file path goes to the entry at currentPosition, the same index passed to
        // updateCropResult below.
        this.fragment.sendFeedInfo.getCropPicturePaths().get(this.fragment.currentPosition).setEditFilePath(cropUri.getPath());
        this.fragment.setEditViewsVisibility(View.VISIBLE);
        this.fragment.editFeedPictureAngleRatioView.clearAnimation();
        this.fragment.editFeedPictureAngleRatioView.startAnimation(this.fragment.slideOutAnimation);
        this.fragment.moreFilterPresenter.setActive(true);
        this.fragment.moreFilterPresenter.updateCropResult(cropUri, editItem, this.fragment.currentPosition);
        this.fragment.moreFilterPresenter.setBatchMode(this.fragment.applyToAll);
        // With applyToAll every item is refreshed, otherwise only the current one; setBatchMode
        // above gets the same flag.
        if (this.fragment.applyToAll) {
            this.fragment.moreFilterPresenter.refreshAllItems();
        } else {
            this.fragment.moreFilterPresenter.refreshCurrentItem();
        }
        // The filter type is read from the edit data, applied to the presenter, written back
        // unchanged and saved under the origin path.
        this.fragment.filterType = editItem.getFilterAlphaData().getFilterType();
        this.fragment.moreFilterPresenter.applyFilterType(this.fragment.filterType);
        editItem.getFilterAlphaData().setFilterType(this.fragment.filterType);
        this.fragment.sendFeedInfo.getFilterTypeList().put(this.fragment.currentOriginPath, this.fragment.filterType);
    }
}
