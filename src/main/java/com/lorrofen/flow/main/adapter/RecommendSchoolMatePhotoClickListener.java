/*
 * Sends a click on a schoolmate row's photo to a static adapter method, together with the clicked
 * view.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecommendSchoolResponse;

/**
 * Click handler for a row's photo. It has the same captured adapter and bean and routes to
 * RecommendSchoolMateAdapter.onPhotoClick.
 */
final class RecommendSchoolMatePhotoClickListener implements View.OnClickListener {

    private final RecommendSchoolMateAdapter adapter;

    private final RecommendSchoolResponse.Result.ListBean bean;

    private RecommendSchoolMatePhotoClickListener(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(RecommendSchoolMateAdapter adapter, RecommendSchoolResponse.Result.ListBean bean) {
        return new RecommendSchoolMatePhotoClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        // The adapter and bean are passed explicitly because onPhotoClick is static. The clicked
        // view goes with them, so that method knows both the row and the view that fired.
        RecommendSchoolMateAdapter.onPhotoClick(adapter, bean, view);
    }
}
