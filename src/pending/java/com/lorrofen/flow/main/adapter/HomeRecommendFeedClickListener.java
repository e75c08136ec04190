/*
 * Click listener that passes each clicked view, together with the captured
 * HomeRecommendFeedBinder, to HomeRecommendFeedBinder.onItemClick.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

final class HomeRecommendFeedClickListener implements View.OnClickListener {

    private final HomeRecommendFeedBinder adapter;

    private HomeRecommendFeedClickListener(HomeRecommendFeedBinder adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(HomeRecommendFeedBinder adapter) {
        return new HomeRecommendFeedClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        HomeRecommendFeedBinder.onItemClick(adapter, view);
    }
}
