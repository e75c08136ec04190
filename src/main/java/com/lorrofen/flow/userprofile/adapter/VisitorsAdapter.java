/*
 * Shows visitor rows that are either unlocked or locked. Each row's visitor type ordinal selects
 * the matching view and presenter. Both create methods decode the number the same way, so their
 * casts line up.
 */
package com.lorrofen.flow.userprofile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.userprofile.mvp.model.BaseVisitorModel;
import com.lorrofen.flow.userprofile.mvp.presenter.ItemUnLockedUserPresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.LockedUserPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ItemLockedUserView;
import com.lorrofen.flow.userprofile.mvp.view.ItemUnLockedUserView;

public class VisitorsAdapter extends BaseRecycleAdapter<BaseVisitorModel> {

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider = null;
        // viewType is a VisitorModelType ordinal. An ordinal outside the enum throws, and an
        // unhandled constant yields null.
        switch (BaseVisitorModel.VisitorModelType.values()[viewType]) {
            case TYPE_UNLOCK_USER:
                viewProvider = ItemUnLockedUserView.inflate(parent);
                break;
            case TYPE_LOCKED:
                viewProvider = ItemLockedUserView.inflate(parent);
                break;
        }
        return viewProvider;
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BasePresenter presenter = null;
        // The presenter matches the view that createItemHolder inflated for the same type, which
        // keeps the casts valid.
        switch (BaseVisitorModel.VisitorModelType.values()[viewType]) {
            case TYPE_UNLOCK_USER:
                presenter = new ItemUnLockedUserPresenter((ItemUnLockedUserView) itemView);
                break;
            case TYPE_LOCKED:
                presenter = new LockedUserPresenter((ItemLockedUserView) itemView);
                break;
        }
        return presenter;
    }

    @Override
    protected int notifyItemsChangedFrom(int position) {
        // Returns the row's visitor type ordinal, the number both create methods turn back into a
        // VisitorModelType.
        return dataList.get(position).getType().ordinal();
    }
}
