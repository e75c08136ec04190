package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

/**
 * First of three click handlers per row, each bound to one bean at creation; all three call
 * FindFriendAdapter.openProfile.
 */
final class FindFriendClickListener implements View.OnClickListener {

    private final FindFriendAdapter adapter;

    private final RecommendFollowResponse.Result.ListBean bean;

    private FindFriendClickListener(FindFriendAdapter adapter, RecommendFollowResponse.Result.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(FindFriendAdapter adapter, RecommendFollowResponse.Result.ListBean bean) {
        return new FindFriendClickListener(adapter, bean);
    }

    /**
     * Acts on the captured bean; rebinding the view needs a new listener so clicks follow the new
     * bean.
     */
    @Override
    public void onClick(View view) {
        adapter.openProfile(bean.getUserId(), bean.getUserName(), bean.getAvatar(), bean.getRecoLogInfo());
    }
}
