/*
 * Receives a follow result as a Boolean and stores it on the captured recommendation bean, both as
 * the followed flag and as a 1 or 0 relation. It then redraws the row that currently holds that
 * bean.
 */
package com.lorrofen.flow.main.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

final class FollowStateCallback implements rx.functions.Action1 {
    private final RecommendFollowResponse.Result.ListBean bean;
    private final BaseQuickAdapter adapter;
    private final int position;

    private FollowStateCallback(RecommendFollowResponse.Result.ListBean bean, BaseQuickAdapter adapter, int position) {
        this.bean = bean;
        this.adapter = adapter;
        this.position = position;
    }

    public static rx.functions.Action1 create(RecommendFollowResponse.Result.ListBean bean, BaseQuickAdapter adapter, int position) {
        return new FollowStateCallback(bean, adapter, position);
    }

    @Override
    public void call(Object o) {
        Boolean hasFollowed = (Boolean) o;
        bean.setHasFollowed(hasFollowed);
        bean.setFollowRelation(hasFollowed ? 1 : 0);
        // Rewrites the row that currently holds this bean, if it is still in the list.
        int index = adapter.getData().indexOf(bean);
        // indexOf compares with equals; a bean no longer in the list is still updated but not
        // redrawn.
        if (index >= 0) {
            adapter.setData(index, bean);
        }

    }
}
