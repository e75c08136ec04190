/*
 * Wires the eleven child views of an ItemFavoritesCollectListView to its fields and clears them
 * again. bind looks up each view by resource id in source through the Finder, casts it to the
 * field's type and stores it straight on target. unbind nulls the same eleven fields. The two
 * methods must stay in step: a field set in bind but not cleared in unbind keeps its view
 * reachable after unbinding.
 */
package com.lorrofen.flow.collect.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFavoritesCollectListView$$ViewBinder<T extends com.lorrofen.flow.collect.view.ItemFavoritesCollectListView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when source has no view with this id, and the description string
        // names the field in that error. castView then throws if the found view is not of the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.image_delete_favorites, "field 'imageDelete'");
        target.imageDelete = finder.castView(view, R.id.image_delete_favorites, "field 'imageDelete'");
        view = finder.findRequiredView(source, R.id.text_favorites_name, "field 'favoritesName'");
        target.favoritesName = finder.castView(view, R.id.text_favorites_name, "field 'favoritesName'");
        view = finder.findRequiredView(source, R.id.text_total_feed_count, "field 'textTotalFeedCount'");
        target.textTotalFeedCount = finder.castView(view, R.id.text_total_feed_count, "field 'textTotalFeedCount'");
        view = finder.findRequiredView(source, R.id.layout_photo_container, "field 'photosContainer'");
        target.photosContainer = finder.castView(view, R.id.layout_photo_container, "field 'photosContainer'");
        view = finder.findRequiredView(source, R.id.layout_first, "field 'layoutFirst'");
        target.layoutFirst = finder.castView(view, R.id.layout_first, "field 'layoutFirst'");
        view = finder.findRequiredView(source, R.id.layout_second, "field 'layoutSecond'");
        target.layoutSecond = finder.castView(view, R.id.layout_second, "field 'layoutSecond'");
        view = finder.findRequiredView(source, R.id.layout_third, "field 'layoutThird'");
        target.layoutThird = finder.castView(view, R.id.layout_third, "field 'layoutThird'");
        view = finder.findRequiredView(source, R.id.image_first, "field 'firstImage'");
        target.firstImage = finder.castView(view, R.id.image_first, "field 'firstImage'");
        view = finder.findRequiredView(source, R.id.image_second, "field 'secondImage'");
        target.secondImage = finder.castView(view, R.id.image_second, "field 'secondImage'");
        view = finder.findRequiredView(source, R.id.image_third, "field 'thirdImage'");
        target.thirdImage = finder.castView(view, R.id.image_third, "field 'thirdImage'");
        // maskView is declared as a plain View, so the found view is stored without a castView
        // step.
        view = finder.findRequiredView(source, R.id.view_mask, "field 'maskView'");
        target.maskView = view;
    }

    @Override
    public void unbind(T target) {
        target.imageDelete = null;
        target.favoritesName = null;
        target.textTotalFeedCount = null;
        target.photosContainer = null;
        target.layoutFirst = null;
        target.layoutSecond = null;
        target.layoutThird = null;
        target.firstImage = null;
        target.secondImage = null;
        target.thirdImage = null;
        target.maskView = null;
    }
}
