/*
 * Builds the items of a list of emoji sections, mapping each item's type to a view and a matching
 * presenter. The type's ordinal is the RecyclerView view type, so createItemHolder and
 * createItemBinder turn it back into the enum with values() and build the pair for it. Both kinds
 * of presenter receive the same click callback.
 */
package com.lorrofen.flow.widget.keyboard;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.widget.keyboard.mvp.presenter.AllEmojiPresenter;
import com.lorrofen.flow.widget.keyboard.mvp.presenter.OftenUsedEmojiPresenter;
import com.lorrofen.flow.widget.keyboard.mvp.model.BottomEmojiDataModel;
import com.lorrofen.flow.widget.keyboard.mvp.view.AllBottomEmojiView;
import com.lorrofen.flow.widget.keyboard.mvp.view.OftenUsedEmojiView;

public class BottomEmojiAdapter extends BaseRecycleAdapter<BottomEmojiDataModel>{
    private Callback2<String> clickListener;

    /**
     * Presenters get the callback when they are created, so it must be set before binding; a later
     * call doesn't reach presenters already made.
     */
    public void setClickListener(Callback2<String> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider view = null;
        // An ordinal outside the enum throws ArrayIndexOutOfBoundsException, and a type with no
        // case here leaves the result null.
        switch (BottomEmojiDataModel.Type.values()[viewType]) {
            case ITEM_ALL_EMOJI:
                view = AllBottomEmojiView.inflate(parent);
                break;
            case OFTEN_USED_EMOJI:
                view = OftenUsedEmojiView.inflate(parent);
                break;
        }
        return view;
    }

    @Override
    protected BasePresenter createItemBinder(View mView, int viewType) {
        BasePresenter binder = null;
        switch (BottomEmojiDataModel.Type.values()[viewType]) {
            case ITEM_ALL_EMOJI:
                // The cast relies on createItemHolder having built an AllBottomEmojiView for this
                // same view type.
                AllEmojiPresenter allEmojiPresenter = new AllEmojiPresenter((AllBottomEmojiView) mView);
                binder = allEmojiPresenter;
                allEmojiPresenter.setEmojiListener(clickListener);
                break;
            case OFTEN_USED_EMOJI:
                OftenUsedEmojiPresenter presenter = new OftenUsedEmojiPresenter((OftenUsedEmojiView) mView);
                binder = presenter;
                presenter.setEmojiListener(clickListener);
                break;
        }
        return binder;
    }

    @Override
    protected int getViewTypeForPosition(int position) {
        // View types are enum ordinals, so reordering the Type constants renumbers them here and
        // in both switches together.
        return dataList.get(position).getType().ordinal();
    }
}
