/*
 * Runs after a recommended user is marked not interested. It removes that user's row from the
 * adapter, then reports the removal with the user id, the listener's source type and the bean's
 * recommendation log info.
 */
package com.lorrofen.flow.main.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.statistics.StatisticsReporter;

final class RemoveItemCallback implements rx.functions.Action1 {
    private final FindRecommendFriendListener listener;
    private final BaseQuickAdapter adapter;
    private final int position;
    private final RecommendFollowResponse.Result.ListBean bean;

    private RemoveItemCallback(FindRecommendFriendListener listener, BaseQuickAdapter adapter, int position, RecommendFollowResponse.Result.ListBean bean) {
        this.listener = listener;
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    public static rx.functions.Action1 create(FindRecommendFriendListener listener, BaseQuickAdapter adapter, int position, RecommendFollowResponse.Result.ListBean listBean) {
        return new RemoveItemCallback(listener, adapter, position, listBean);
    }

    @Override
    public void call(Object o) {
        // Looks up the bean's current index, since rows may have moved since click time.
        int current = adapter.getData().indexOf(bean);
        // A row already gone from the list is skipped, rather than removing whatever now sits at
        // the old index.
        if (current >= 0) {
            adapter.remove(current);
        }
        // Reported even when the row was not found in the list.
        StatisticsReporter.reportEventWithTextAlt(bean.getUserId(), listener.sourceType, bean.getRecoLogInfo());
    }
}
