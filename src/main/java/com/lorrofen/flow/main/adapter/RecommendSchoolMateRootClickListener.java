package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;

/**
 * Click handler for the row's root view. It has the same captured values as the avatar handler but
 * routes to RecommendSchoolMateAdapter.onRootClick, so views in one row can behave differently.
 */
final class RecommendSchoolMateRootClickListener implements View.OnClickListener {

    private final RecommendSchoolMateAdapter adapter;

    private final RecommendSchoolResponse.Result.ListBean bean;

    private RecommendSchoolMateRootClickListener(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        return new RecommendSchoolMateRootClickListener(adapter, bean);
    }

    /**
     * Acts on the bean captured at bind time; rebinding the view needs a new listener for clicks
     * to follow the new data.
     */
    @Override
    public void onClick(View view) {
        RecommendSchoolMateAdapter.onRootClick(adapter, bean, view);
    }
}
