/*
 * Routes view clicks to one BrandDetailFragment: the listener keeps the fragment given to create
 * and passes it, with the clicked view, to the static BrandDetailFragment.handleClick.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

/**
 * 点击事件监听
 */
final class BrandDetailClickListener implements View.OnClickListener {

    private final BrandDetailFragment arg$1;

    private BrandDetailClickListener(BrandDetailFragment detailFragment) {
        arg$1 = detailFragment;
    }

    public static View.OnClickListener create(BrandDetailFragment detailFragment) {
        return new BrandDetailClickListener(detailFragment);
    }

    @Override
    public void onClick(View v) {
        BrandDetailFragment.handleClick(arg$1, v);
    }
}
