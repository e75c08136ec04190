package com.lorrofen.flow.collect.fragment;

import android.view.View;

/**
 * Forwards clicks to DetailStaggeredFragment.access$9900 along with the clicked view. Each
 * instance is tied to one fragment.
 */
final class DetailStaggeredViewClickListener implements View.OnClickListener {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredViewClickListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredViewClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        DetailStaggeredFragment.access$9900(this.fragment, view);
    }

}
