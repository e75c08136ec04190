/*
 * Click listener that hands the clicked view and its brand detail fragment to the fragment's
 * static lambda$onTitleBarChanged$2.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

final class BrandDetailSecondClickListener implements View.OnClickListener {

    private final BrandDetailFragment fragment;

    private BrandDetailSecondClickListener(BrandDetailFragment brandDetailFragment) {
        this.fragment = brandDetailFragment;
    }

    /**
     * Each create call returns a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(BrandDetailFragment brandDetailFragment) {
        return new BrandDetailSecondClickListener(brandDetailFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BrandDetailFragment.lambda$onTitleBarChanged$2(fragment, view);
    }
}
