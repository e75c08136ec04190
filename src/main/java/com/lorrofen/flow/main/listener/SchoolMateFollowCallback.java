/*
 * Applies a follow result, passed as a Boolean, to a schoolmate recommendation bean as the
 * followed flag and a 1 or 0 relation, then redraws the row.
 */
package com.lorrofen.flow.main.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;

final class SchoolMateFollowCallback implements rx.functions.Action1 {
    private final RecommendSchoolResponse.Result.ListBean bean;
    private final BaseQuickAdapter adapter;
    private final int position;


    private SchoolMateFollowCallback(RecommendSchoolResponse.Result.ListBean bean, BaseQuickAdapter adapter, int position) {
        this.bean = bean;
        this.adapter = adapter;
        this.position = position;
    }

    public static rx.functions.Action1 create(RecommendSchoolResponse.Result.ListBean bean, BaseQuickAdapter adapter, int position) {
        return new SchoolMateFollowCallback(bean, adapter, position);
    }

    @Override
    public void call(Object o) {
        Boolean hasFollowed = (Boolean) o;
        bean.setHasFollowed(hasFollowed);
        bean.setFollowRelation(hasFollowed ? 1 : 0);
        // Writes back at the position captured at click time; unlike FollowStateCallback, it does
        // not look the bean up again.
        adapter.setData(position, bean);

    }
}
