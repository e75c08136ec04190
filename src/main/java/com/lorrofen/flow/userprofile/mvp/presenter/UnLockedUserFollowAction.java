/*
 * Rx action that captures a presenter and a recommended-user bean and forwards each emission to
 * ItemUnLockedUserPresenter.onFollowClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

final class UnLockedUserFollowAction implements rx.functions.Action1 {
    private final ItemUnLockedUserPresenter presenter;
    private final RecommendFollowResponse.Result.ListBean bean;

    private UnLockedUserFollowAction(ItemUnLockedUserPresenter presenter, RecommendFollowResponse.Result.ListBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    public static rx.functions.Action1 create(ItemUnLockedUserPresenter presenter, RecommendFollowResponse.Result.ListBean bean) {
        return new UnLockedUserFollowAction(presenter, bean);
    }

    @Override
    public void call(Object o) {
        // The item is cast to Void, so the source must emit Void values; any other type fails the
        // cast.
        ItemUnLockedUserPresenter.onFollowClick(presenter, bean, (Void) o);
    }
}
