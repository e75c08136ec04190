/*
 * Click listener for a feed item's location: it logs a location click carrying the feed's
 * identifiers, then opens the location detail screen for that feed's place id and name.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.activity.LocationDetailActivity;

final class ContentModelClickListener implements View.OnClickListener {

    private final ItemFeedContentModel model;

    private ContentModelClickListener(ItemFeedContentModel model) {
        this.model = model;
    }

    public static View.OnClickListener create( ItemFeedContentModel model) {
        return new ContentModelClickListener(model);
    }

    @Override
    public void onClick(View v) {
        // The first argument is "city" only for CITY_SINGLE and "mark" for every other page type;
        // the last value is the page type's enum ordinal, so reordering FeedPageType changes what
        // gets logged.
        FlowUBCClick.locationClick(model.getFeedPageType() == FeedPageType.CITY_SINGLE ? "city" : "mark",
                model.getItemFeedData().getFeedId(), model.getItemFeedData().getFeedType(),
                model.getItemFeedData().getUserId(), model.getFeedPageType().ordinal());
        // Logging runs first, so the click is already recorded even if starting the activity
        // throws.
        LocationDetailActivity.startLocationDetail(model.getItemFeedData().getPlaceId(), model.getItemFeedData().getPlaceName());
    }
}
