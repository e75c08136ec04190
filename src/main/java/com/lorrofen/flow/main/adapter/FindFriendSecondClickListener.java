/*
 * Passes a recommended user's id, name, avatar and recommendation log info to the adapter's
 * profile opener when the bound view is clicked.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

/**
 * Second per-row handler. It has the same captured adapter and bean as the first and routes to
 * FindFriendAdapter.openProfile.
 */
final class FindFriendSecondClickListener implements View.OnClickListener {

    private final FindFriendAdapter adapter;

    private final RecommendFollowResponse.Result.ListBean bean;

    private FindFriendSecondClickListener(FindFriendAdapter adapter, RecommendFollowResponse.Result.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(FindFriendAdapter adapter, RecommendFollowResponse.Result.ListBean bean) {
        return new FindFriendSecondClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        // All four values come from the bean captured at creation and are read on each click. A
        // recycled view therefore keeps opening this bean's profile until a new listener replaces
        // this one.
        adapter.openProfile(bean.getUserId(), bean.getUserName(), bean.getAvatar(), bean.getRecoLogInfo());
    }
}
