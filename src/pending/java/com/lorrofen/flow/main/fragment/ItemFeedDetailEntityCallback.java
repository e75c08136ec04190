/*
 * Receives a loaded feed entity for the detail page and acts only while the fragment has an
 * activity and is added. It stores the entity, gives it to commentAdapter, binds it to the views
 * unless the page type is RECOMMEND, and starts loading comments for its feed id.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.data.model.type.FeedPageType;

final class ItemFeedDetailEntityCallback implements Callback2 {

  private final ItemFeedDetailFragment fragment;

  private ItemFeedDetailEntityCallback(ItemFeedDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object entity) {
    // A result arriving after the fragment is detached is dropped whole, so none of the steps
    // below touch it.
    if (this.fragment.getActivity() != null && this.fragment.isAdded()) {
        this.fragment.feedEntity = ((ItemFeedDataEntity) entity);
        this.fragment.commentAdapter.setFeedData(this.fragment.feedEntity);
        if (!this.fragment.pageType.equals(FeedPageType.RECOMMEND)) {
            this.fragment.bindFeedData(((ItemFeedDataEntity) entity));
        }
        this.fragment.loadComments(((ItemFeedDataEntity) entity).getFeedId());
    }
  }

  public static Callback2 create(ItemFeedDetailFragment fragment) {
    return new ItemFeedDetailEntityCallback(fragment);
  }
}
