/*
 * Rx action that holds only a recommended-user bean and hands each emission to the static
 * ItemUnLockedUserPresenter.handleToggleUserState.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

final class UnLockedUserToggleAction implements rx.functions.Action1 {
    private final RecommendFollowResponse.Result.ListBean bean;

    private UnLockedUserToggleAction(RecommendFollowResponse.Result.ListBean bean) {
        this.bean = bean;
    }

    public static rx.functions.Action1 create(RecommendFollowResponse.Result.ListBean bean) {
        return new UnLockedUserToggleAction(bean);
    }

    @Override
    public void call(Object isFollow) {
        // The item is cast to Boolean, so the source must emit Boolean values.
        ItemUnLockedUserPresenter.handleToggleUserState(bean, (Boolean) isFollow);
    }
}
