/*
 * Passes a result string and the captured square image view to the static
 * RecommendTalentAdapter.loadPhoto.
 */
package com.lorrofen.flow.main.adapter;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;

final class RecommendTalentSquareImageCallback implements ResultListener {

    private final SquareImageView view;

    private RecommendTalentSquareImageCallback(SquareImageView view) {
        this.view = view;
    }

    public static ResultListener create(SquareImageView view) {
        return new RecommendTalentSquareImageCallback(view);
    }

    @Override
    public void onResult(String e) {
        // The view is fixed at creation, so every result for this callback goes to that one view.
        RecommendTalentAdapter.loadPhoto(view, e);
    }
}
