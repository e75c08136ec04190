package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;

/**
 * Avatar click handler of a schoolmate row, one of five per-row handlers. Each is bound to one bean
 * at creation and reaches a different adapter method.
 */
final class RecommendSchoolMateAvatarClickListener implements View.OnClickListener {

    private final RecommendSchoolMateAdapter adapter;

    private final RecommendSchoolResponse.Result.ListBean bean;

    private RecommendSchoolMateAvatarClickListener(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        return new RecommendSchoolMateAvatarClickListener(adapter, bean);
    }

    /**
     * The bean is fixed, so the handler acts on the row as it was bound, not on what the holder
     * shows now.
     */
    @Override
    public void onClick(View view) {
        RecommendSchoolMateAdapter.onAvatarClick(adapter, bean, view);
    }
}
