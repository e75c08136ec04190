package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;

/**
 * Third per-row handler. It keeps the same adapter and bean as the others and differs only in the
 * adapter method it calls.
 */
final class RecommendSchoolMateThirdClickListener implements View.OnClickListener {

    private final RecommendSchoolMateAdapter adapter;

    private final RecommendSchoolResponse.Result.ListBean bean;

    private RecommendSchoolMateThirdClickListener(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        return new RecommendSchoolMateThirdClickListener(adapter, bean);
    }

    /**
     * Acts on the captured bean; reusing this listener after the holder shows a different bean
     * would act on the old one.
     */
    @Override
    public void onClick(View view) {
        RecommendSchoolMateAdapter.onSchoolNameClick(adapter, bean, view);
    }
}
