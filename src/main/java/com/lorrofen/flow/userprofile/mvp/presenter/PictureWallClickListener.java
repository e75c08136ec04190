/*
 * Click handler for one picture wall cell. It opens the collection list page with the collect
 * title, the clicked feed's id and user id, and the model's next value.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.activity.CollectionListPageActivity;
import com.lorrofen.flow.userprofile.mvp.model.ItemCollectionWallModel;

final class PictureWallClickListener implements View.OnClickListener {
  private final PictureWallPresenter presenter;
  private final ItemFeedDataEntity itemFeedDataEntity;
  private final ItemCollectionWallModel model;

  private PictureWallClickListener(final PictureWallPresenter presenter, final ItemFeedDataEntity itemFeedDataEntity, final ItemCollectionWallModel model) {
    this.presenter = presenter;
    this.itemFeedDataEntity = itemFeedDataEntity;
    this.model = model;
  }

  public static View.OnClickListener create(final PictureWallPresenter presenter, final ItemFeedDataEntity itemFeedDataEntity, final ItemCollectionWallModel model) {
    return new PictureWallClickListener(presenter, itemFeedDataEntity, model);
  }

  @Override
  public void onClick(final View view) {
    // Everything is read when the click happens. The context comes from the presenter's view, and
    // the ids come from the feed entity captured at bind time.
    CollectionListPageActivity.startCollectionListPage(this.presenter.view.getContext(), ResourceUtils.getString(R.string.text_collect), this.itemFeedDataEntity.getFeedId(), this.itemFeedDataEntity.getUserId(), model.getNext());
  }

}
