/*
 * Supplies list rows for notification messages of two kinds, follow cells and reply cells.
 * getItemType turns each model's cell type into its ordinal, and createView and createViewHolder
 * turn that number back into the enum with values()[viewType] to build the matching view and then
 * its presenter, so both switches must pair the same view class with the same presenter.
 * Follow-cell presenters receive the listener stored by setCellListener when they are created.
 */
package com.lorrofen.flow.userprofile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.listener.OnRelationChangedListener;
import com.lorrofen.flow.commonui.framework.mvp.BasePresenter;
import com.lorrofen.flow.commonui.framework.mvp.HasItemView;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.userprofile.mvp.model.NotifyMessageModel;
import com.lorrofen.flow.userprofile.mvp.presenter.ItemFollowCellPresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.ItemMessageReplyPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ItemMessageReplyView;
import com.lorrofen.flow.userprofile.mvp.view.ItemSimpleListCellView;

public class NotifyMessageListAdapter extends BaseRecycleAdapter<NotifyMessageModel> {

    /**
     * Passed to each follow-cell presenter at creation, so it must be set before rows are built; a
     * later change does not reach presenters already made.
     */
    private OnRelationChangedListener cellListener;

    public void setCellListener(OnRelationChangedListener cellListener) {
        this.cellListener = cellListener;
    }

    @Override
    protected HasItemView createView(ViewGroup parent, int viewType) {
        HasItemView viewHolder = null;
        // viewType is a CellType ordinal from getItemType; a cell type not named in this switch
        // leaves the result null.
        switch (NotifyMessageModel.CellType.values()[viewType]) {
            case ITEM_FOLLOW_CELL:
                viewHolder = ItemSimpleListCellView.inflate(parent);
                break;
            case ITEM_WITH_REPLY:
                viewHolder = ItemMessageReplyView.inflate(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    protected BasePresenter createViewHolder(View itemView, int viewType) {
        BasePresenter viewHolder = null;
        switch (NotifyMessageModel.CellType.values()[viewType]) {
            case ITEM_FOLLOW_CELL:
                // The cast holds because createView inflates ItemSimpleListCellView for this same
                // type.
                viewHolder = new ItemFollowCellPresenter((ItemSimpleListCellView) itemView);
                ((ItemFollowCellPresenter) viewHolder).setCellListener(cellListener);
                break;
            case ITEM_WITH_REPLY:
                viewHolder = new ItemMessageReplyPresenter((ItemMessageReplyView) itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    protected int getItemType(int position) {
        // Rows of the same cell type share one view type, so they can reuse each other's views.
        return dataList.get(position).getMessageCellType().ordinal();
    }
}
