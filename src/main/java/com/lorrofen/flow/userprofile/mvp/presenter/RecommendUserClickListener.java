package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

/**
 * Click listener that passes the recommended user bean and the view to
 * ItemUnLockedUserPresenter.openUserProfile; it keeps no presenter.
 */
final class RecommendUserClickListener implements View.OnClickListener {
    private final RecommendFollowResponse.Result.ListBean bean;

    private RecommendUserClickListener(RecommendFollowResponse.Result.ListBean bean) {
        this.bean = bean;
    }

    public static View.OnClickListener create(RecommendFollowResponse.Result.ListBean bean) {
        return new RecommendUserClickListener(bean);
    }

    @Override
    public void onClick(View v) {
        ItemUnLockedUserPresenter.openUserProfile(bean, v);
    }
}
