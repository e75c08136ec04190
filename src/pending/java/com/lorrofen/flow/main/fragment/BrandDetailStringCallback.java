/*
 * Passes each string result to a BrandDetailFragment: the listener keeps the fragment given to
 * create and calls the static handleResult with it and the received type string.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.ResultListener;

final class BrandDetailStringCallback implements ResultListener {

    private final BrandDetailFragment arg$1;

    private BrandDetailStringCallback(BrandDetailFragment detailFragment) {
        arg$1 = detailFragment;
    }

    public static ResultListener create(BrandDetailFragment detailFragment) {
        return new BrandDetailStringCallback(detailFragment);
    }

    @Override
    public void onResult(String type) {
        BrandDetailFragment.handleResult(arg$1, type);
    }
}
