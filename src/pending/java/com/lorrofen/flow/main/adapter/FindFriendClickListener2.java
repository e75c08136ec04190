/*
 * Click listener that forwards clicks to FindFriendAdapter.onFollowClick along with the adapter
 * and list item captured when it was created.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

final class FindFriendClickListener2 implements View.OnClickListener {

    private final FindFriendAdapter adapter;
    private final RecommendFollowResponse.Result.ListBean bean;

    /**
     * Instances are made only through create, which returns the plain View.OnClickListener type.
     */
    private FindFriendClickListener2(FindFriendAdapter adapter, RecommendFollowResponse.Result.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(FindFriendAdapter adapter, RecommendFollowResponse.Result.ListBean bean) {
        return new FindFriendClickListener2(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        FindFriendAdapter.onFollowClick(adapter, bean, view);
    }
}
