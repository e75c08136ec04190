/*
 * Click listener for one special-follow row that holds the presenter, model, row position and user
 * entity from the moment it is built, and hands them, along with the tapped view, to
 * ItemSpecialFollowPresenter.onItemClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.CommonUserListEntity;
import com.lorrofen.flow.userprofile.mvp.model.ItemSpecialFollowModel;

final class ItemSpecialFollowClickListener implements View.OnClickListener {
    private final ItemSpecialFollowPresenter presenter;
    private final ItemSpecialFollowModel model;
    /**
     * The position is fixed when the listener is built at bind time, so a row must be bound again
     * to report a new position.
     */
    private final int position;
    private final CommonUserListEntity userEntity;

    private ItemSpecialFollowClickListener(ItemSpecialFollowPresenter presenter, ItemSpecialFollowModel model, int position, CommonUserListEntity userEntity) {
        this.presenter = presenter;
        this.model = model;
        this.position = position;
        this.userEntity = userEntity;
    }

    public static View.OnClickListener create(ItemSpecialFollowPresenter presenter, ItemSpecialFollowModel model, int position, CommonUserListEntity userEntity) {
        return new ItemSpecialFollowClickListener(presenter, model, position, userEntity);
    }

    @Override
    public void onClick(View v) {
        // All tap logic lives in the presenter's static method; this class only carries the
        // captured arguments.
        ItemSpecialFollowPresenter.onItemClick(presenter, model, position, userEntity, v);
    }
}
