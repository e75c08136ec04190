/*
 * Logs a location click and opens the place detail screen for an interaction video item. The steps
 * match ContentClickListener but work on ItemFeedInteractionVideoContentModel, and every feed
 * field is read from the model at click time.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.activity.LocationDetailActivity;

final class InteractionVideoClickListener implements View.OnClickListener {
   private final ItemFeedInteractionVideoContentModel model;

   private InteractionVideoClickListener(ItemFeedInteractionVideoContentModel model) {
      this.model = model;
   }

   public static View.OnClickListener create(ItemFeedInteractionVideoContentModel model) {
      return new InteractionVideoClickListener(model);
   }

   @Override
   public void onClick(View view) {
      // CITY_SINGLE maps to "city" and FOLLOW to "mark"; any other page type leaves the source at
      // its empty initial value.
      String source = "";
      if (model.getFeedPageType() == FeedPageType.CITY_SINGLE) {
          source = "city";
      } else if (model.getFeedPageType() == FeedPageType.FOLLOW) {
          source = "mark";
      }
      // The page type goes in as its enum ordinal, so adding or reordering FeedPageType constants
      // shifts the logged numbers.
      FlowUBCClick.locationClick(source, model.getItemFeedData().getFeedId(), model.getItemFeedData().getFeedType(),
          model.getItemFeedData().getUserId(), model.getFeedPageType().ordinal());
      LocationDetailActivity.startLocationDetail(model.getItemFeedData().getPlaceId(), model.getItemFeedData().getPlaceName());
   }
}
