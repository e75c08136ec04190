package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

/**
 * Adapts an rx four-argument callback to a static method of SubjectFeedListFragment; the arguments
 * are cast to their expected types.
 */
final class SubjectFeedItemAction implements rx.functions.Action4 {
  private final SubjectFeedListFragment fragment;

  private SubjectFeedItemAction(SubjectFeedListFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action4 create(SubjectFeedListFragment fragment) {
    return new SubjectFeedItemAction(fragment);
  }

  @Override
  public void call(Object model, Object bindData, Object v, Object data) {
    SubjectFeedListFragment.lambda$initRecyclerView$9(this.fragment, (ItemFeedDataEntity)model,
        (String)bindData, (Boolean)v, (FeedPageType)data);
  }
}
