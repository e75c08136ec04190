/*
 * Forwards each click to LegalPageFragment.onPageClick with the clicked view, keeping only the
 * fragment reference.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

final class LegalPageClickListener implements View.OnClickListener {
    private final LegalPageFragment fragment;

    private LegalPageClickListener(LegalPageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With the constructor private, this is the only way to build one; each call returns a new
     * listener bound to the given fragment.
     */
    public static View.OnClickListener create(LegalPageFragment fragment) {
        return new LegalPageClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onPageClick(view);
    }
}
