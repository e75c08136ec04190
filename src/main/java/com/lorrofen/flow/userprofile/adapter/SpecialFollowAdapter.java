/*
 * Shows a single-type list of special-follow rows. Each row's presenter reports a selection, the
 * adapter redraws that row, and then it notifies an optional listener. Binding goes straight to
 * each holder's presenter.
 */
package com.lorrofen.flow.userprofile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.mvp.model.ItemSpecialFollowModel;
import com.lorrofen.flow.userprofile.mvp.presenter.ItemSpecialFollowPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ItemSpecialFollowView;

public class SpecialFollowAdapter extends BaseRecycleAdapter<ItemSpecialFollowModel> {

    /**
     * Package-private and may stay null, in which case selections only refresh the row.
     */
    Callback2<Void> itemChangeListener;

    public void setItemChangeListener(Callback2<Void> listener) {
        this.itemChangeListener = listener;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        return ItemSpecialFollowView.inflate(parent);
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        ItemSpecialFollowPresenter presenter = new ItemSpecialFollowPresenter((ItemSpecialFollowView) itemView);
        // refresh the selected item, then tell the listener
        presenter.setSelectListener(position -> {
            notifyItemChanged(position);
            if (itemChangeListener != null) {
                itemChangeListener.call(null);
            }
        });
        return presenter;
    }

    @Override
    protected int notifyItemsChangedFrom(int position) {
        // Every row reports type 0, which fits createItemHolder ignoring viewType and always
        // inflating the same view.
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Holders without a presenter are skipped. Otherwise the item at this position is bound
        // together with its position.
        if (holder.presenter != null) {
            bindPresenter(holder.presenter, getItem(position), position);
        }
    }
}
