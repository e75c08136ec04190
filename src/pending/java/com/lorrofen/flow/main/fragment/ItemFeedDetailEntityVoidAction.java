/*
 * Opens the share dialog for a feed entity fixed at creation. It builds a FeedShareHelper for the
 * fragment's activity with ItemFeedDetailStringAction as the collect listener. It then shows the
 * dialog through a new ShareController, with the state-update and removal callbacks of the same
 * fragment.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.ShareController;

final class ItemFeedDetailEntityVoidAction implements rx.functions.Action1 {

  private final ItemFeedDetailFragment fragment;
  private final ItemFeedDataEntity entity;

  private ItemFeedDetailEntityVoidAction(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    this.fragment = fragment;
    this.entity = entity;
  }

  @Override
  public void call(Object ignored) {
    FeedShareHelper.Builder builder = FeedShareHelper.createBuilder(this.fragment.getActivity(), this.entity);
    builder.setOnCollectListener(ItemFeedDetailStringAction.create(this.fragment));
    // The arguments are, in order, the feed-state updater, the built share configuration, and the
    // removal listener that finishes the activity.
    ShareController.newInstance().showShareDialog(ItemFeedDetailStringFlagAction.create(this.fragment), builder.build(), ItemFeedDetailTextAction.create(this.fragment));
  }

  public static rx.functions.Action1 create(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    return new ItemFeedDetailEntityVoidAction(fragment, entity);
  }
}
