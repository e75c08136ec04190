/*
 * A single shared click listener that routes any view click to the static
 * CityFeedFragment.onCityFeedClick. It holds no fragment, so one instance serves every view.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

final class CityFeedClickListener implements View.OnClickListener {

    private static final CityFeedClickListener INSTANCE = new CityFeedClickListener();

    private CityFeedClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        CityFeedFragment.onCityFeedClick(view);
    }
}
