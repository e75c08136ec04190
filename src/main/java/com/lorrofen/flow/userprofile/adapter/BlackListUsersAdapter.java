package com.lorrofen.flow.userprofile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.mvp.model.BlackListUsersModel;
import com.lorrofen.flow.userprofile.mvp.presenter.BlackListUserPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ItemBlackListUserView;

/**
 * The blocked users; each row's remove button goes to the listener.
 */
public class BlackListUsersAdapter extends BaseRecycleAdapter<BlackListUsersModel> {

    private Callback2<UserInfoDataEntity> listener;

    /**
     * Set before rows are created: each presenter takes the listener when it is built.
     */
    public void setListener(Callback2<UserInfoDataEntity> listener) {
        this.listener = listener;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        return ItemBlackListUserView.inflate(parent);
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BlackListUserPresenter presenter = new BlackListUserPresenter((ItemBlackListUserView) itemView);
        presenter.setListener(listener);
        return presenter;
    }
}
