package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;

/**
 * Fourth per-row handler. Like its siblings it captures the adapter and bean once and routes to a
 * different adapter method.
 */
final class RecommendSchoolMateFourthClickListener implements View.OnClickListener {

    private final RecommendSchoolMateAdapter adapter;

    private final RecommendSchoolResponse.Result.ListBean bean;

    private RecommendSchoolMateFourthClickListener(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        return new RecommendSchoolMateFourthClickListener(adapter, bean);
    }

    /**
     * Acts on the captured bean, so the view must get a new listener each time it is bound to a
     * different bean.
     */
    @Override
    public void onClick(View view) {
        RecommendSchoolMateAdapter.onEmptyPhotoClick(adapter, bean, view);
    }
}
