/*
 * Opens a place view for the bound feed entity, choosing by the fragment's page type. On the
 * SCHOOL page it calls openSchoolNearby with the entity; on every other page it starts
 * LocationDetailActivity with the entity's place id and name.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.activity.LocationDetailActivity;

final class ItemFeedDetailShareAction implements rx.functions.Action1 {

  private final ItemFeedDetailFragment fragment;
  private final ItemFeedDataEntity entity;

  private ItemFeedDetailShareAction(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    this.fragment = fragment;
    this.entity = entity;
  }

  @Override
  public void call(Object ignored) {
    // Reference comparison is sound here because enum constants are singletons.
    if (this.fragment.pageType == FeedPageType.SCHOOL) {
        this.fragment.openSchoolNearby(this.entity);
    } else {
        LocationDetailActivity.startLocationDetail(this.entity.getPlaceId(), this.entity.getPlaceName());
    }
  }

  public static rx.functions.Action1 create(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    return new ItemFeedDetailShareAction(fragment, entity);
  }
}
