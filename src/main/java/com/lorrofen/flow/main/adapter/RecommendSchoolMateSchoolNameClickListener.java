package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;

/**
 * Click handler for the row's school name. It keeps the same adapter and bean as the others and
 * differs only in the adapter method it calls.
 */
final class RecommendSchoolMateSchoolNameClickListener implements View.OnClickListener {

    private final RecommendSchoolMateAdapter adapter;

    private final RecommendSchoolResponse.Result.ListBean bean;

    private RecommendSchoolMateSchoolNameClickListener(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        return new RecommendSchoolMateSchoolNameClickListener(adapter, bean);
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
