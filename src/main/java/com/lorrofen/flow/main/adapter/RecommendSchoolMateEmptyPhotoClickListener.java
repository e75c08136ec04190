package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;

/**
 * Click handler for the empty-photo placeholder. Like its siblings it captures the adapter and bean
 * once and routes to RecommendSchoolMateAdapter.onEmptyPhotoClick.
 */
final class RecommendSchoolMateEmptyPhotoClickListener implements View.OnClickListener {

    private final RecommendSchoolMateAdapter adapter;

    private final RecommendSchoolResponse.Result.ListBean bean;

    private RecommendSchoolMateEmptyPhotoClickListener(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        return new RecommendSchoolMateEmptyPhotoClickListener(adapter, bean);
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
