/*
 * Forwards a result string and the captured square view to the static
 * RecommendSchoolMateAdapter.loadPhoto.
 */
package com.lorrofen.flow.main.adapter;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;

final class RecommendSchoolMateSquareImageCallback implements ResultListener {

    private final SquareImageView view;

    private RecommendSchoolMateSquareImageCallback(SquareImageView view) {
        this.view = view;
    }

    public static ResultListener create(SquareImageView view) {
        return new RecommendSchoolMateSquareImageCallback(view);
    }

    @Override
    public void onResult(String e) {
        // Only the view is kept, so loadPhoto receives no row data beyond the string.
        RecommendSchoolMateAdapter.loadPhoto(view, e);
    }
}
