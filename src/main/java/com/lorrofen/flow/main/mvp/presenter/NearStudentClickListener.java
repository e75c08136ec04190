/*
 * Click listener that passes a tap to NearStudentPresenter's static onNearStudentClick with the
 * presenter and nearby-student result captured at creation and the tapped view; the result is
 * fixed, so a reused listener acts on the item it was made for.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;

final class NearStudentClickListener implements View.OnClickListener {

    private final NearStudentPresenter presenter;
    private final ShowNearStudentResponse.DataResult result;

    private NearStudentClickListener(NearStudentPresenter presenter,
                                      ShowNearStudentResponse.DataResult result) {
        this.presenter = presenter;
        this.result = result;
    }

    public static View.OnClickListener create(NearStudentPresenter presenter,
                                                ShowNearStudentResponse.DataResult result) {
        return new NearStudentClickListener(presenter, result);
    }

    @Override
    public void onClick(View view) {
        NearStudentPresenter.onNearStudentClick(presenter, result, view);
    }
}
