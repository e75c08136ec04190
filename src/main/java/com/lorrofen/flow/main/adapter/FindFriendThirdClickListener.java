/*
 * Opens the profile of a recommended user with the id, name, avatar and recommendation log info of
 * the bean bound at creation.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

/**
 * Third per-row handler. It captures the adapter and bean like its siblings and routes to
 * FindFriendAdapter.openProfile.
 */
final class FindFriendThirdClickListener implements View.OnClickListener {

    private final FindFriendAdapter adapter;

    private final RecommendFollowResponse.Result.ListBean bean;

    private FindFriendThirdClickListener(FindFriendAdapter adapter, RecommendFollowResponse.Result.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(FindFriendAdapter adapter, RecommendFollowResponse.Result.ListBean bean) {
        return new FindFriendThirdClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        // The four getters run at click time, so any change made to the bean after binding shows
        // up here. The row or position is not consulted.
        adapter.openProfile(bean.getUserId(), bean.getUserName(), bean.getAvatar(), bean.getRecoLogInfo());
    }
}
